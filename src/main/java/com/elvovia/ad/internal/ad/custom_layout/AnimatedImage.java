/*
 * Holds the data for an animated image: whether it loops, the list of frame asset references, and
 * the interval between frames in milliseconds, all stored unchecked.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import android.support.annotation.NonNull;

import com.elvovia.ad.internal.ad.AssetRef;

import java.util.List;

public final class AnimatedImage {
    public final boolean loop;
    @NonNull public final List<AssetRef> frames;
    public final int frameIntervalMs;

    public AnimatedImage(boolean loop, @NonNull List<AssetRef> frames, int frameIntervalMs) {
        this.loop = loop;
        this.frames = frames;
        this.frameIntervalMs = frameIntervalMs;
    }
}
