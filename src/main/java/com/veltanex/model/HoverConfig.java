/*
 * Holds hover items as an ordered key list plus a map from key to item, so callers walk the list
 * for order and look each item up in the map.
 */
package com.veltanex.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ホバーアイテムの設定（キーの順番とキーごとのアイテム）
 */
public class HoverConfig {

    /** 設定されたキーの順番 */
    private final ArrayList<String> itemKeys;
    /** キーごとのアイテム */
    private final HashMap<String, HoverItem> itemMap;

    /**
     * Keeps the caller's collections without copying, so later changes to them show here too.
     */
    public HoverConfig(ArrayList<String> itemKeys, HashMap<String, HoverItem> itemMap) {
        this.itemKeys = itemKeys;
        this.itemMap = itemMap;
    }

    public ArrayList<String> getItemKeys() {
        return itemKeys;
    }

    public HashMap<String, HoverItem> getItemMap() {
        return itemMap;
    }
}
