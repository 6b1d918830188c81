/*
 * Lists the three ad formats, VIDEO_REWARD, W320_H180 and CUSTOM_LAYOUT, as enum constants.
 */
package com.elvovia.ad;

/** 広告フォーマット */
public enum FiveAdFormat {
    VIDEO_REWARD,
    W320_H180,
    CUSTOM_LAYOUT
}
