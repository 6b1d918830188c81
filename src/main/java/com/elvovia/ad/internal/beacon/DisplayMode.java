/*
 * Two display modes, each tagged with an integer value, 0 or 1.
 */
package com.elvovia.ad.internal.beacon;

public enum DisplayMode {
    NORMAL(0),
    FULL_SCREEN(1),
    ;
    public final int value;
    DisplayMode(int value) {
        this.value = value;
    }
}
