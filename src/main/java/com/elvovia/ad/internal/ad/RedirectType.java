/*
 * Redirect behaviours numbered 0 to 4. fromCode finds the constant with a matching code by a
 * linear scan and throws UnknownEnumException otherwise. The code field is package-private, so
 * only this package reads it.
 */
package com.elvovia.ad.internal.ad;

import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.exception.UnknownEnumException;

/** 遷移動作の種別 */
public enum RedirectType {
    /** ブラウザに遷移 */
    REDIRECT_IN_BROWSER(0),
    /** WebViewに遷移 */
    REDIRECT_IN_WEBVIEW(1),
    /** beaconとして遷移 */
    BEACON(2),
    /** アプリに遷移 */
    REDIRECT_TO_APP(3),
    /** 遷移無し */
    NONE(4),
    ;

    final int code;

    RedirectType(int code) {
        this.code = code;
    }

    public static RedirectType fromCode(int code) throws UnknownEnumException {
        for (RedirectType r : values()) {
            if (r.code == code) {
                return r;
            }
        }
        throw new UnknownEnumException(
                ErrorCode.ENUM_UNKNOWN_SDK_REDIRECT_TYPE,
                code);
    }
}
