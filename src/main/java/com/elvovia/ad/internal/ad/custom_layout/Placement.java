/*
 * Positions one CustomLayoutObject inside a layout with left, top, width and height integers and a
 * zIndex, plus an optional CustomLayoutBehavior; no value is range-checked.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class Placement {
    @NonNull public final CustomLayoutObject object;
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    public final int zIndex;
    /**
     * Null is allowed here; a CustomLayoutBehavior that is present always has its conditions set,
     * defaulting to ALWAYS.
     */
    @Nullable public final CustomLayoutBehavior behavior;

    public Placement(
            @NonNull CustomLayoutObject object,
            int left,
            int top,
            int width,
            int height,
            int zIndex,
            @Nullable CustomLayoutBehavior behavior
    ) {
        this.object = object;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.zIndex = zIndex;
        this.behavior = behavior;
    }
}
