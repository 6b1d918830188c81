/*
 * Wraps an optional Rect; a Bounds may exist with rect left null.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import android.support.annotation.Nullable;

public final class Bounds {
    @Nullable public final Rect rect;

    public Bounds(@Nullable Rect rect) {
        this.rect = rect;
    }
}
