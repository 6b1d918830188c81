/*
 * Holds one key/value string pair attached to a beacon, with value equality over both strings so
 * duplicate pairs match in collections.
 */
package com.elvovia.ad.internal.ad.beacon;

import android.support.annotation.NonNull;

public final class BeaconParam {
    @NonNull public final String key;
    @NonNull public final String value;

    public BeaconParam(@NonNull String key, @NonNull String value) {
        this.key = key;
        this.value = value;
    }

    @Override public boolean equals(Object other) {
        if (!(other instanceof BeaconParam)) {
            return false;
        }

        // In this block, other is known to be BeaconParam type.
        BeaconParam otherParam = (BeaconParam) other;
        return this.key.equals(otherParam.key) &&
                this.value.equals(otherParam.value);
    }

    /**
     * Combines both strings as the key hash times 31 plus the value hash, which keeps it
     * consistent with equals.
     */
    @Override public int hashCode() {
        return key.hashCode() * 31 + value.hashCode();
    }
}
