/*
 * Lists the click actions a custom layout can declare, coded 0 to 7 with NONE as 0.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.exception.UnknownEnumException;

public enum ClickType {
    NONE(0),
    PAUSE_RESUME(1),
    REDIRECT(2),
    PLAY_IN_FULLSCREEN(3),
    TOGGLE_SOUND(4),
    REPLAY(5),
    CLOSE(6),
    OPEN_URL(7);

    /**
     * Package-private, so code outside this package cannot read the numeric code.
     */
    final int code;

    ClickType(int code) {
        this.code = code;
    }

    /**
     * Unknown codes throw UnknownEnumException with ENUM_UNKNOWN_CUSTOM_LAYOUT_CLICK_TYPE.
     */
    public static ClickType fromCode(int code) throws UnknownEnumException {
        for (ClickType ty : ClickType.values()) {
            if (ty.code == code) {
                return ty;
            }
        }
        throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_CUSTOM_LAYOUT_CLICK_TYPE, code);
    }
}
