/*
 * Bundles an ad check's outcome: the response type, plus a cached ad and a new ad key, either of
 * which may be null depending on the response.
 */
package com.elvovia.ad.internal.ad_check;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.elvovia.ad.internal.ad.Ad2;
import com.elvovia.ad.internal.ad.AdKey;

public final class AdCheckResult {
    @NonNull public final AdCheckType responseType;
    @Nullable public final Ad2 cachedAd;
    @Nullable public final AdKey newAd;

    public AdCheckResult(@NonNull AdCheckType responseType,
                         @Nullable Ad2 cachedAd,
                         @Nullable AdKey newAd) {
        this.responseType = responseType;
        this.cachedAd = cachedAd;
        this.newAd = newAd;
    }
}
