/*
 * Lists the kinds of time window a layout behavior's TimeRange can use, coded 1 to 5.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.exception.UnknownEnumException;

public enum TimeRangeType {
    ALL_TIME(1),
    AFTER_VIEW_THROUGH(2),
    BEFORE_VIEW_THROUGH(3),
    START_END(4),
    START_MS_TO_BEFORE_VIEW_THROUGH(5);

    final int code;

    TimeRangeType(int code) {
        this.code = code;
    }

    /**
     * Scans all five constants; a code outside 1 to 5 throws UnknownEnumException with
     * ENUM_UNKNOWN_TIME_RANGE_TYPE.
     */
    public static TimeRangeType fromCode(int code) throws UnknownEnumException {
        for (TimeRangeType type : TimeRangeType.values()) {
            if (type.code == code) {
                return type;
            }
        }
        throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_TIME_RANGE_TYPE, code);
    }
}
