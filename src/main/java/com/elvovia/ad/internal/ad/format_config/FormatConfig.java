/*
 * Holds one format's settings: a type code, a maximum ad count, a list of asset references and a
 * format name.
 */
package com.elvovia.ad.internal.ad.format_config;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.elvovia.ad.internal.ad.AssetRef;

import java.util.ArrayList;
import java.util.List;

public final class FormatConfig {
    public final int formatType;
    public final int maxAdCount;
    @Nullable public final List<AssetRef> ads;
    @NonNull public final String formatName;
    @NonNull private final String emptyTag;

    public FormatConfig(int formatType, int maxAdCount,
                        @Nullable List<AssetRef> ads, @NonNull String formatName) {
        this.emptyTag = "";
        this.formatType = formatType;
        this.maxAdCount = maxAdCount;
        // A null list is replaced by a new empty ArrayList, so ads is never null after
        // construction; a non-null list is stored as given.
        if(ads != null) {
            this.ads = ads;
        }
        else {
            this.ads = new ArrayList<>();
        }
        this.formatName = formatName;
    }
}
