/*
 * Lists text alignments coded 1 to 3; TextStyle falls back to CENTER when given null.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.exception.UnknownEnumException;

public enum TextGravity {
    CENTER(1), START(2), END(3);

    final int code;

    TextGravity(int code) {
        this.code = code;
    }

    /**
     * Codes other than 1, 2 or 3, including 0, throw UnknownEnumException.
     */
    public static TextGravity fromCode(int code) throws UnknownEnumException {
        for (TextGravity g : TextGravity.values()) {
            if (g.code == code) {
                return g;
            }
        }
        throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_TEXT_GRAVITY, code);
    }
}
