/*
 * Parses hover detail settings (url, button color and text, display area, start time) from a JSON
 * object in the constructor and exposes them read-only. Unlike HoverButtonInfo, missing strings
 * become empty rather than null, the button text falls back to a fixed label, and a bad area index
 * falls back to RIGHT_BOTTOM instead of UNDEFINED.
 */
package com.veltanex.model;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * ホバーの詳細情報
 */
public class HoverDetailInfo implements Serializable {

    // URL
    private String url;

    // ボタンカラー
    private String buttonColor;

    // ボタンテキスト
    private String buttonText;

    // 表示するエリア
    private Area area;

    // 表示開始時間
    private Integer after;

    /**
     * コンストラクタ
     * @param json JSONObject
     */
    public HoverDetailInfo(JSONObject json) {

        if (json != null) {
            // optString without a fallback returns an empty string for a missing key, so url and
            // buttonColor are non-null whenever json is.
            url = json.optString("url");
            buttonColor = json.optString("bc");
            buttonText = json.optString("btn_text");
            // optInt returns 0 for a missing key and the value is boxed, so after is null only
            // when json is null.
            after = json.optInt("after");
            // TextUtils.isEmpty is true for null and for an empty string, covering a missing
            // btn_text; whitespace-only text is kept as sent.
            if (TextUtils.isEmpty(buttonText)) {
                buttonText = "詳しくはこちら";
            }

            try {
                // An index outside 0..5 throws and is caught, giving RIGHT_BOTTOM; ordinal 0,
                // UNDEFINED, is still accepted when sent explicitly.
                area = Area.values()[json.optInt("area", Area.RIGHT_BOTTOM.ordinal())];
            } catch (Exception e) {
                area = Area.RIGHT_BOTTOM;
            }

            Log.d("SugarAdHoverDetailInfo", " - area=" + area + " after=" + after + " url=" + url + " bc=" + buttonColor + " " +
                    "btn_text=" + buttonText);
        }
    }

    /**
     * url取得
     * @return String
     */
    public String getUrl() {
        return url;
    }

    /**
     * ボタンカラー取得
     * @return String
     */
    public String getButtonColor() {
        return buttonColor;
    }

    /**
     * ボタンテキスト取得
     * @return String
     */
    public String getButtonText() {
        return buttonText;
    }

    /**
     * 表示エリア取得
     * @return Area
     */
    public Area getArea() {
        return area;
    }

    /**
     * 表示開始時間取得
     * @return Integer
     */
    public Integer getAfter() {
        return after;
    }

    /**
     * 表示エリア定義
     */
    public enum Area {
        /** 未定義 */
        UNDEFINED,
        /** 右下 */
        RIGHT_BOTTOM,
        /** 左下 */
        LEFT_BOTTOM,
        /** 左上 */
        LEFT_TOP,
        /** 右上 */
        RIGHT_TOP,
        /** フル画面 */
        FULL_SCREEN
    }

}
