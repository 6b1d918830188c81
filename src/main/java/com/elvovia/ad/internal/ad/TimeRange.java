/*
 * Immutable start and end pair; the constructor does not check their order.
 */
package com.elvovia.ad.internal.ad;

public final class TimeRange {
    public final long startMillis;
    public final long endMillis;
    public TimeRange(long start, long end) {
        this.startMillis = start;
        this.endMillis = end;
    }
}
