// Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that the registry doesn't serve.
// NativeAd: a placement serves the content that the caller (a test, the example) registered for
// it; loadAd() answers on the main looper, with onError(NO_FILL) for a placement with none.
// The clickable views of registerViewForInteraction report onAdClicked until unregisterView() or destroy().
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registerViewForInteraction overloads here ignore their MediaView, AdIconView and ImageView
 * arguments and only wire click listeners, whereas the real SDK fills those views with the ad's
 * media and icon. loadAd(MediaCacheFlag) also ignores its flag, which the real SDK uses to choose
 * what media to cache. Content is shared by placement id, so every NativeAd loading the same id
 * sees the same Content object.
 */
public class NativeAd implements Ad {
    public enum AdCreativeType {
        IMAGE,
        VIDEO
    }

    public enum MediaCacheFlag {
        ALL
    }

    public static class Image {
        public final String url;

        public Image(String url) {
            this.url = url;
        }
    }

    public static class Content {
        public String title;
        public String body;
        public String advertiserName;
        public String callToAction;
        public Image icon;
        public Image adChoicesIcon;
        public AdCreativeType creativeType = AdCreativeType.IMAGE;
    }

    private static final Map<String, Content> PLACEMENTS = new HashMap<>();

    public static void register(String placementId, Content content) {
        PLACEMENTS.put(placementId, content);
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        // no image is downloaded here
    }

    private final String placementId;
    private AdListener listener;
    private Content content = new Content();
    private boolean loaded;
    private final List<View> registeredViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Content served = PLACEMENTS.get(placementId);
            if (served == null) {
                listener.onError(this, AdError.NO_FILL);
                return;
            }
            content = served;
            loaded = true;
            if (listener instanceof NativeAdListener) {
                ((NativeAdListener) listener).onMediaDownloaded(this);
            }
            listener.onAdLoaded(this);
        });
    }

    public void loadAd(MediaCacheFlag flag) {
        loadAd();
    }

    public Image getAdChoicesIcon() {
        return content.adChoicesIcon;
    }

    public Image getAdIcon() {
        return content.icon;
    }

    public String getAdCallToAction() {
        return content.callToAction;
    }

    public boolean hasCallToAction() {
        return content.callToAction != null && !content.callToAction.isEmpty();
    }

    public String getAdvertiserName() {
        return content.advertiserName;
    }

    public String getAdBodyText() {
        return content.body;
    }

    public String getAdTitle() {
        return content.title;
    }

    public String getAdBody() {
        return content.body;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        // ads here don't expire
        return false;
    }

    public AdCreativeType getAdCreativeType() {
        return content.creativeType;
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
        registerViewForInteraction(view, (List<View>) null);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView imageView) {
        registerViewForInteraction(view, (List<View>) null);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView imageView, List<View> clickableViews) {
        registerViewForInteraction(view, clickableViews);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView) {
        registerViewForInteraction(view, (List<View>) null);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
        registerViewForInteraction(view, clickableViews);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, List<View> clickableViews) {
        registerViewForInteraction(view, clickableViews);
    }

    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, (List<View>) null);
    }

    /** The given clickable views, or else the view itself, report clicks to the listener. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        for (View clickable : clickableViews != null ? clickableViews : Collections.singletonList(view)) {
            clickable.setOnClickListener(v -> listener.onAdClicked(this));
            registeredViews.add(clickable);
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    /** Frees the ad: its views stop reporting clicks and it no longer counts as loaded. */
    public void destroy() {
        unregisterView();
        loaded = false;
    }
}
