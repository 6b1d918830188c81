/*
 * Immutable reference to one asset URL with an optional label; the constructor is private, so
 * instances come only from the two static of methods.
 */
package com.elvovia.ad.internal.ad;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/** 静的な広告アセットの参照 */
public final class AssetRef {
    /** アセットのラベル */
    @Nullable public final String label;
    /** アセットのURL */
    @NonNull public final String url;
    /** アセットの最大サイズ(バイト数) */
    public final int maxSize;
    /** ラベルの有無 */
    public final boolean hasLabel;

    public static AssetRef of(String url) {
        return new AssetRef(url, null);
    }

    public static AssetRef of(String url, String label) {
        return new AssetRef(url, label);
    }

    private AssetRef(@NonNull String url, @Nullable String label) {
        this.url = url;
        this.label = label;
        // Every reference gets the same limit of 1024 cubed, which is 1,073,741,824 bytes; callers
        // cannot set it.
        this.maxSize = 1024*1024*1024;
        this.hasLabel = (label != null);
    }
}
