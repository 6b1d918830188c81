/*
 * Pairs a BeaconType with the URL string for it and an optional BeaconKey; all three fields are
 * final and set once without validation.
 */
package com.elvovia.ad.internal.ad.beacon;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class BeaconEntry {
    @NonNull public final BeaconType type;
    @NonNull public final String url;

    @Nullable public final BeaconKey measurement;

    public BeaconEntry(@NonNull BeaconType type, @NonNull String url, @Nullable BeaconKey measurement) {
        this.type = type;
        this.url = url;
        this.measurement = measurement;
    }
}
