/*
 * Impression modes with fixed integer values. fromValue maps 0, 1 and 2 back to constants and
 * throws JSONException for any other value, so an unknown value surfaces as a JSON error.
 */
package com.elvovia.ad.internal.ad;

import org.json.JSONException;

/** インプレッションの方式 */
public enum ImpressionTrigger {
    /** <p>なし</p> */
    NONE(0),
    /** <p>インプレッション計測を行う</p> */
    START(1),
    /** <p>ビュースルーカウント用のインプレッション計測を行う</p> */
    VIEW_THROUGH(2);

    public final int value;

    ImpressionTrigger(int value) {
        this.value = value;
    }

    public static ImpressionTrigger fromValue(int value) throws JSONException {
        switch (value) {
            case 0: return NONE;
            case 1: return START;
            case 2: return VIEW_THROUGH;
            default: throw new JSONException("Unsupported type: " + value);
        }
    }
}
