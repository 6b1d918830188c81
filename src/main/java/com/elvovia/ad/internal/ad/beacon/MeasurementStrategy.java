/*
 * Lists the three measurement strategies a BeaconKey can carry, coded 1 to 3; BeaconKey's hashCode
 * uses the code.
 */
package com.elvovia.ad.internal.ad.beacon;

import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.exception.UnknownEnumException;

public enum MeasurementStrategy {
    ACCUMULATION(1), SUCCESSION(2), MOVIE_POSITION(3);

    public final int code;

    MeasurementStrategy(int code) {
        this.code = code;
    }

    /**
     * Maps a code back to its constant by scanning values(); codes outside 1 to 3 throw
     * UnknownEnumException with ENUM_UNKNOWN_MEASUREMENT_STRATEGY.
     */
    public static MeasurementStrategy fromCode(int code) throws UnknownEnumException {
        for (MeasurementStrategy s : MeasurementStrategy.values()) {
            if (s.code == code) {
                return s;
            }
        }
        throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_MEASUREMENT_STRATEGY, code);
    }
}
