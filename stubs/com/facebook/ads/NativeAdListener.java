// Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that the registry doesn't serve.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
