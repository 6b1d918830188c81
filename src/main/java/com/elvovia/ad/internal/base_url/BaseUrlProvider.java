/*
 * Supplies URI builders for the ad, log, beacon and ad-check servers.
 */
package com.elvovia.ad.internal.base_url;

import android.net.Uri;

public interface BaseUrlProvider {
    Uri.Builder getAdBaseUrl();
    Uri.Builder getLogBaseUrl();
    Uri.Builder getBeaconBaseUrl();
    Uri.Builder getAdCheckBaseUrl();
}
