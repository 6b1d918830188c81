/*
 * Describes one named variant of a media's format setup: the ad formats it allows, an enabled flag
 * and a ratio.
 */
package com.elvovia.ad.internal.media_config;

import android.support.annotation.NonNull;

import com.elvovia.ad.FiveAdFormat;

import java.util.List;

public final class MediaFormatConfig {
    @NonNull public final String name;
    @NonNull public final List<FiveAdFormat> formats;
    public final boolean enabled;
    /**
     * ratio is stored exactly as passed; this constructor checks no range.
     */
    public final double ratio;
    public MediaFormatConfig(@NonNull String name,
                             @NonNull List<FiveAdFormat> formats,
                             boolean enabled,
                             double ratio) {
        this.name = name;
        this.formats = formats;
        this.enabled = enabled;
        this.ratio = ratio;
    }
}
