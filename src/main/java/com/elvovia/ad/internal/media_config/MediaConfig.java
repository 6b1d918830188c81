/*
 * Holds the settings for one media identifier, pairing a list of per-variant format configs with
 * media-wide flags and optional size and cache settings.
 */
package com.elvovia.ad.internal.media_config;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public final class MediaConfig {
    @NonNull public final String mediaId;
    @NonNull public final List<MediaFormatConfig> variants;
    /**
     * Unlike the other fields, enabled is not final, so code holding this object can switch it
     * after construction.
     */
    @NonNull public boolean enabled;
    @Nullable public final List<Integer> sizes;
    @Nullable public final ConfigHolder cacheConfig;
    public final boolean autoplay;
    public MediaConfig(@NonNull String mediaId,
                       @NonNull List<MediaFormatConfig> variants,
                       boolean enabled,
                       @Nullable List<Integer> sizes,
                       @Nullable ConfigHolder cacheConfig,
                       boolean autoplay) {
        this.mediaId = mediaId;
        this.variants = variants;
        this.enabled = enabled;
        this.sizes = sizes;
        this.cacheConfig = cacheConfig;
        this.autoplay = autoplay;
    }
}
