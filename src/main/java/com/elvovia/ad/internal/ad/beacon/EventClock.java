/*
 * Lists the two clocks a beacon measurement can run on, coded 1 and 2.
 */
package com.elvovia.ad.internal.ad.beacon;

import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.exception.UnknownEnumException;

public enum EventClock {
    MOVIE(1), REAL(2);

    public final int code;

    EventClock(int code) {
        this.code = code;
    }

    /**
     * Returns the constant whose code matches; any other value, including 0, throws
     * UnknownEnumException with ENUM_UNKNOWN_EVENT_CLOCK_TYPE.
     */
    public static EventClock fromCode(int code) throws UnknownEnumException {
        for (EventClock c : EventClock.values()) {
            if (c.code == code) {
                return c;
            }
        }
        throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_EVENT_CLOCK_TYPE, code);
    }
}
