// Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that the registry doesn't serve.
// MediaView: where an ad's media would play. Nothing plays here: a test plays the media events
// through the listener the app set.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class MediaView extends View {
    public MediaViewListener listener;
    private DefaultMediaViewVideoRenderer videoRenderer;
    private NativeAd nativeAd;

    public MediaView(Context context) {
        super(context);
    }

    public void setVideoRenderer(DefaultMediaViewVideoRenderer videoRenderer) {
        this.videoRenderer = videoRenderer;
    }

    public void setListener(MediaViewListener listener) {
        this.listener = listener;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
