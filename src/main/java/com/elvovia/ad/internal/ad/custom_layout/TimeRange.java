/*
 * Holds a TimeRangeType and optional start and end integers; either bound may be null, and the
 * constructor neither compares them nor checks them against the type.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class TimeRange {
    @NonNull public final TimeRangeType type;
    @Nullable public final Integer start;
    @Nullable public final Integer end;

    public TimeRange(@NonNull TimeRangeType type, @Nullable Integer start, @Nullable Integer end) {
        this.type = type;
        this.start = start;
        this.end = end;
    }
}
