/*
 * Holds one beacon as an immutable value: a BeaconType, an optional BeaconKey for how it is
 * measured, and an optional list of parameters, all stored unchecked.
 */
package com.elvovia.ad.internal.ad.beacon;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public final class Beacon {
    @NonNull public final BeaconType type;
    @Nullable public final BeaconKey measurement;
    @Nullable public final List<BeaconParam> params;

    public Beacon(
            @NonNull BeaconType type,
            @Nullable BeaconKey measurement,
            @Nullable List<BeaconParam> params
    ) {
        this.type = type;
        this.measurement = measurement;
        this.params = params;
    }
}
