/*
 * Maps the ad-check response codes 1, 2 and 3 to constants, and maps them back through fromCode.
 */
package com.elvovia.ad.internal.ad_check;

import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.exception.UnknownEnumException;

public enum AdCheckType {
    SHOW_NEW_AD(1),
    SHOW_CACHED_AD(2),
    NOT_SHOW(3);

    public final int code;

    AdCheckType(int code) {
        this.code = code;
    }

    /**
     * Searches values() one by one; an unmatched code such as 0 or 4 throws UnknownEnumException
     * with the code and the ad-check error kind.
     */
    public static AdCheckType fromCode(int code) throws UnknownEnumException {
        for(AdCheckType t : AdCheckType.values()) {
            if(t.code == code) {
                return t;
            }
        }
        throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_AD_CHECK_RESPONSE_TYPE, code);
    }
}
