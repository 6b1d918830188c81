/*
 * Holds a hover item's key and URL, both fixed at construction, plus a selected flag, which is the
 * one mutable field.
 */
package com.veltanex.model;

import java.net.URL;

/**
 * ホバーのアイテム
 */
public class HoverItem {

    /** キー */
    private final String key;
    /** URL */
    private final URL url;
    /** 選択状態 */
    private boolean selected;

    /**
     * The selected flag starts false, the Java default for a boolean field.
     */
    public HoverItem(String key, URL url) {
        this.key = key;
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public URL getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
