// Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that the registry doesn't serve.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);
    void onAdLoaded(Ad ad);
    void onAdClicked(Ad ad);
    void onLoggingImpression(Ad ad);
}
