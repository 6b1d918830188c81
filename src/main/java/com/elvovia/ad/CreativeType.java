/*
 * Lists the kinds of ad creative; MOVIE is its one constant.
 */
package com.elvovia.ad;

/** 広告クリエイティブの種別 */
public enum CreativeType {
    MOVIE
}
