/*
 * Describes one element of a custom layout: a required ObjectType plus optional text style, media
 * asset, bounds, format config, animation, state change and image resources, each stored as given
 * with no checks.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.elvovia.ad.internal.ad.AssetRef;
import com.elvovia.ad.internal.ad.format_config.FormatConfig;

// This class is immutable.
public final class CustomLayoutObject {
    @NonNull public final ObjectType type;

    /**
     * Each of these may be null whatever the type is, since nothing ties them to it, so readers
     * must null-check before use.
     */
    @Nullable public final TextStyle textStyle;
    @Nullable public final AssetRef media;
    @Nullable public final Bounds bounds;
    @Nullable public final FormatConfig format;
    @Nullable public final AnimatedImage animation;
    @Nullable public final StateChange transition;
    @Nullable public final ImageResources resources;

    public CustomLayoutObject(
            @NonNull ObjectType type,
            @Nullable TextStyle textStyle,
            @Nullable AssetRef media,
            @Nullable Bounds bounds,
            @Nullable FormatConfig format,
            @Nullable AnimatedImage animation,
            @Nullable StateChange transition,
            @Nullable ImageResources resources
    ) {
        this.type = type;
        this.textStyle = textStyle;
        this.media = media;
        this.bounds = bounds;
        this.format = format;
        this.animation = animation;
        this.transition = transition;
        this.resources = resources;
    }
}
