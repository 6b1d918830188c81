/*
 * Pairs two required asset references, from and to, for an object's transition; both are stored as
 * given.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import android.support.annotation.NonNull;

import com.elvovia.ad.internal.ad.AssetRef;

public final class StateChange {
    @NonNull public final AssetRef from;
    @NonNull public final AssetRef to;

    public StateChange(@NonNull AssetRef from, @NonNull AssetRef to) {
        this.from = from;
        this.to = to;
    }
}
