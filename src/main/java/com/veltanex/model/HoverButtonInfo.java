/*
 * Reads hover button settings from a JSON object once, in the constructor, and exposes them
 * through getters with no setters. Enum settings arrive as integer ordinals that index values(),
 * and any index outside the enum falls back to UNDEFINED.
 */
package com.veltanex.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * ホバーボタンの設定情報
 */
public class HoverButtonInfo implements Serializable {

    /** ボタンカラー */
    private String buttonColor;
    /** ボタンデザイン */
    private ButtonType buttonType;
    /** ボタンイメージ */
    private String buttonImage;
    /** ボタン表示位置 */
    private ButtonPosition buttonPosition;
    /** 表示開始秒数 */
    private int afterSeconds;
    /** "to" の値 */
    private int target;


    /**
     * コンストラクタ
     * @param json JSONObject
     */
    public HoverButtonInfo(JSONObject json) {
        // With a null json every field keeps its Java default: strings and enums stay null and
        // both ints are 0.
        if (json != null) {
            // The null fallback lets callers tell a missing color or image apart from an empty
            // string.
            buttonColor = json.optString("bc", null);
            try {
                // A missing key gives TYPE1's ordinal 1; an index such as 3 or -1 throws
                // ArrayIndexOutOfBoundsException and lands in the catch.
                buttonType = ButtonType.values()[json.optInt("btn_type", ButtonType.TYPE1.ordinal())];
            } catch (Exception e) {
                buttonType = ButtonType.UNDEFINED;
            }
            buttonImage = json.optString("btn_img", null);
            try {
                // A missing key gives RIGHT_BOTTOM's ordinal 1; 5 or more, or a negative number,
                // falls back to UNDEFINED below.
                buttonPosition = ButtonPosition.values()[json.optInt("btn_pos", ButtonPosition.RIGHT_BOTTOM.ordinal())];
            } catch (Exception e) {
                buttonPosition = ButtonPosition.UNDEFINED;
            }
            // -1 marks the start time as absent, which hasAfterSeconds reports as false; 0 counts
            // as present.
            afterSeconds = json.optInt("after", -1);
            // The default 0 makes isTargetOpen true; only an explicit 1 makes it false.
            target = json.optInt("to", 0);
        }
    }

    /**
     * 表示開始秒数の定義有無
     * @return 表示開始秒数の定義有無
     */
    public boolean hasAfterSeconds() { return afterSeconds >= 0; }

    /**
     * 表示開始秒数取得
     * @return 表示開始秒数
     */
    public int getAfterSeconds() { return afterSeconds; }

    /**
     * "to" の値が 1 以外か否か
     * @return 1 以外の場合に true
     */
    public boolean isTargetOpen() { return target != 1; }

    /**
     * ボタン表示位置取得
     * @return ButtonPosition
     */
    public ButtonPosition getButtonPosition() {
        return buttonPosition;
    }

    /**
     * ボタンイメージ取得
     * @return String
     */
    public String getButtonImage() {
        return buttonImage;
    }

    /**
     * ボタンデザイン取得
     * @return ButtonType
     */
    public ButtonType getButtonType() {
        return buttonType;
    }

    /**
     * ボタンカラー取得
     * @return String
     */
    public String getButtonColor() {
        return buttonColor;
    }

    /** ボタンデザイン定義 */
    public enum ButtonType { UNDEFINED, TYPE1, TYPE2 }

    /** ボタン表示位置 */
    public enum ButtonPosition { UNDEFINED,  RIGHT_BOTTOM, LEFT_BOTTOM, LEFT_TOP, RIGHT_TOP }
}
