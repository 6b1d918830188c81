/*
 * Lists the kinds of element a custom layout object can be, coded 1 to 7; CustomLayoutObject holds
 * one as its type.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.exception.UnknownEnumException;

public enum ObjectType {
    TEXT(1),
    IMAGE(2),
    MOVIE(3),
    HTML(4),
    ANIMATED_IMAGE(5),
    PROGRESS_BAR(6),
    COUNT_CIRCLE(7);

    public final int code;

    ObjectType(int code) {
        this.code = code;
    }

    /**
     * Scans values() for the code; 0 or anything above 7 throws UnknownEnumException with
     * ENUM_UNKNOWN_CUSTOM_LAYOUT_OBJECT_TYPE.
     */
    public static ObjectType fromCode(int code) throws UnknownEnumException {
        for (ObjectType ty : ObjectType.values()) {
            if (ty.code == code) {
                return ty;
            }
        }
        throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_CUSTOM_LAYOUT_OBJECT_TYPE, code);
    }
}
