/*
 * Lifetime policies with integer codes. fromCode scans every constant for a matching code and
 * throws UnknownEnumException with the lifetime error code when none matches; if two codes were
 * equal, the first declared would win.
 */
package com.elvovia.ad.internal.ad;

import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.exception.UnknownEnumException;

/** 広告の有効期限 */
public enum LifetimeType {
    /** サーバ指定の有効期限に基づいて広告の有効期限を決める */
    INSTRUCTURED_BY_SERVER(1),
    /** 一度インプレッションを打つと広告自体を無効にする */
    UNTIL_IMPRESSION(2),
    ;

    public final int code;

    LifetimeType(int code) {
        this.code = code;
    }

    public static LifetimeType fromCode(int code) throws UnknownEnumException {
        for(LifetimeType t : values()) {
            if (t.code == code) {
                return t;
            }
        }
        throw new UnknownEnumException(
                ErrorCode.ENUM_UNKNOWN_LIFETIME_TYPE,
                code);
    }
}
