/*
 * Identifies a beacon measurement by clock, strategy, duration in milliseconds and ratio, with
 * value equality so instances can act as map or set keys; equals and hashCode read the micro-unit
 * copy of the ratio, not the double.
 */
package com.elvovia.ad.internal.ad.beacon;

import android.support.annotation.NonNull;

public final class BeaconKey {
    @NonNull public final EventClock clock;
    @NonNull public final MeasurementStrategy strategy;
    public final long durationMs;
    public final double ratio;

    private final int ratioMicros;

    public BeaconKey(
            @NonNull EventClock clock,
            @NonNull MeasurementStrategy strategy,
            long durationMs,
            double ratio
    ) {
        this.clock = clock;
        this.strategy = strategy;
        this.durationMs = durationMs;
        this.ratio = ratio;
        // Save the ratio field in micro-unit so that it can be compared without weird floating
        // number issues.
        this.ratioMicros = (int) (ratio * 1e6);
    }

    @Override public boolean equals(Object other) {
        if (!(other instanceof BeaconKey)) {
            return false;
        }

        // In this block, other is known to be BeaconKey type.
        BeaconKey otherKey = (BeaconKey) other;
        return this.clock == otherKey.clock &&
                this.strategy == otherKey.strategy &&
                this.durationMs == otherKey.durationMs &&
                this.ratioMicros == otherKey.ratioMicros;
    }

    /**
     * Folds the same four values that equals compares, so equal keys hash alike; only the low 32
     * bits of durationMs count.
     */
    @Override public int hashCode() {
        final int prime = 2969;
        int result = this.clock.code + prime;
        result = result * prime + this.strategy.code;
        result = result * prime + (int) durationMs;
        result = result * prime + ratioMicros;
        return result;
    }
}
