/*
 * Enumerates beacon event types, each with a fixed integer code; the codes skip 6, 12 and 13.
 */
package com.elvovia.ad.internal.ad.beacon;

import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.exception.UnknownEnumException;

public enum BeaconType {
    IMPRESSION(1),
    VIEW_THROUGH(2),
    REDIRECT(3),
    PLAY_TIME(4),
    QUESTIONNAIRE(5),

    LOAD(7),
    CLOSE(8),

    PAUSE(9),
    RESUME(10),
    REPLAY(11),
    PROXY_SEND(14),
    ENTER_FULL_SCREEN(15),
    EXIT_FULL_SCREEN(16),
    SEEK(17),
    VIMP(18),
    OPEN_URL(19),
    READY(20),
    STALLED(21),
    RECOVERED(22);

    public final int code;

    BeaconType(int code) {
        this.code = code;
    }

    /**
     * Scans every constant for a matching code; any code not listed, such as 6, raises
     * UnknownEnumException carrying ENUM_UNKNOWN_BEACON_TYPE and the code.
     */
    public static BeaconType fromCode(int code) throws UnknownEnumException {
        for (BeaconType t : BeaconType.values()) {
            if (t.code == code) {
                return t;
            }
        }
        throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_BEACON_TYPE, code);
    }
}
