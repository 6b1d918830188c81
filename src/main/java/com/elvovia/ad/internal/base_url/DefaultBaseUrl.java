/*
 * Default provider that points each endpoint at its own https host under one example domain.
 */
package com.elvovia.ad.internal.base_url;

import android.net.Uri;

public final class DefaultBaseUrl implements BaseUrlProvider {
    /**
     * Each getter builds a new Uri.Builder on every call, so a caller can append paths or query
     * parameters without affecting later callers.
     */
    @Override
    public final Uri.Builder getAdBaseUrl() {
        return new Uri.Builder().scheme("https")
                .authority("ad.adserver.example");
    }

    @Override
    public final Uri.Builder getLogBaseUrl() {
        return new Uri.Builder().scheme("https")
                .authority("log.adserver.example");
    }

    @Override
    public final Uri.Builder getBeaconBaseUrl() {
        return new Uri.Builder().scheme("https")
                .authority("beacon.adserver.example");
    }

    @Override
    public final Uri.Builder getAdCheckBaseUrl() {
        return new Uri.Builder().scheme("https")
                .authority("adcheck.adserver.example");
    }
}
