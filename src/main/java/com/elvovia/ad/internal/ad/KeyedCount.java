package com.elvovia.ad.internal.ad;

import android.support.annotation.NonNull;

/** {@link AdKey} と紐づいた配信回数を表す */
public final class KeyedCount {
    /** 紐づくキー {@link AdKey} */
    @NonNull public final AdKey key;
    /** 配信回数 */
    public final int count;

    /** 一つの {@link KeyedCount} を作る */
    public KeyedCount(@NonNull AdKey key, int count) {
        // count is stored as given, with no range check.
        this.key = key;
        this.count = count;
    }
}
