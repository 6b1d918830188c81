/*
 * Player kinds with integer codes. fromCode scans every constant for a matching code and throws
 * UnknownEnumException with the player-type error code when none matches, so codes must stay
 * unique.
 */
package com.elvovia.ad.internal.ad;

import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.exception.UnknownEnumException;

/** ムービーのプレイヤーのタイプ */
public enum PlayerType {
    /** ファイル全部を読み込んでから再生する */
    FULL_CACHE_PLAYER(1),
    /** 一部を読み込んで再生しつつ、残りの部分をバックグランドキャッシュする */
    PARTIAL_CACHE_PLAYER(2),
    ;

    public final int code;

    PlayerType(int code) {
        this.code = code;
    }

    public static PlayerType fromCode(int code) throws UnknownEnumException {
        for (PlayerType r : values()) {
            if (r.code == code) {
                return r;
            }
        }
        throw new UnknownEnumException(
                ErrorCode.ENUM_UNKNOWN_MOVIE_PLAYER_TYPE,
                code);
    }
}
