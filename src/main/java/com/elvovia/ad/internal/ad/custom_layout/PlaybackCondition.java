/*
 * Lists the playback states a layout behavior can depend on, coded 0 to 2; CustomLayoutBehavior
 * uses ALWAYS when no condition is given.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.exception.UnknownEnumException;

public enum PlaybackCondition {
    ALWAYS(0), ONLY_WHEN_PLAYING(1), ONLY_WHEN_PAUSED(2);

    final int code;

    PlaybackCondition(int code) {
        this.code = code;
    }

    /**
     * Codes other than 0, 1 or 2 throw UnknownEnumException.
     */
    public static PlaybackCondition fromCode(int code) throws UnknownEnumException {
        for (PlaybackCondition pc : PlaybackCondition.values()) {
            if (pc.code == code) {
                return pc;
            }
        }
        throw new UnknownEnumException(
                ErrorCode.ENUM_UNKNOWN_CUSTOM_LAYOUT_PLAYBACK_CONDITION,
                code);
    }
}
