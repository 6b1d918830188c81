/*
 * Describes a whole custom layout: its width and height, the list of placed objects and the list
 * of click actions; both lists are kept as the references passed in.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import android.support.annotation.NonNull;

import java.util.List;

public final class CustomLayoutConfig {
    public final int width;
    public final int height;

    @NonNull public final List<Placement> placements;
    @NonNull public final List<ClickType> actions;

    public CustomLayoutConfig(
            int width,
            int height,
            @NonNull List<Placement> placements,
            @NonNull List<ClickType> actions
    ) {
        this.width = width;
        this.height = height;
        this.placements = placements;
        this.actions = actions;
    }
}
