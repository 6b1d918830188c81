/*
 * Lists the sound states a layout behavior can depend on, coded 0 to 2; CustomLayoutBehavior uses
 * ALWAYS when none is given.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.exception.UnknownEnumException;

public enum SoundCondition {
    ALWAYS(0), ONLY_WHEN_ENABLED(1), ONLY_WHEN_DISABLED(2);

    final int code;

    SoundCondition(int code) {
        this.code = code;
    }

    /**
     * Any code beyond 0 to 2 throws UnknownEnumException with
     * ENUM_UNKNOWN_CUSTOM_LAYOUT_SOUND_CONDITION.
     */
    public static SoundCondition fromCode(int code) throws UnknownEnumException {
        for (SoundCondition sc : SoundCondition.values()) {
            if (sc.code == code) {
                return sc;
            }
        }
        throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_CUSTOM_LAYOUT_SOUND_CONDITION, code);
    }
}
