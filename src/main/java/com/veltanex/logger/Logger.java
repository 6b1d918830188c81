/*
 * Writes hover warnings to the Android log at warning level under one fixed tag.
 */
package com.veltanex.logger;

import android.util.Log;

/**
 * ホバーのログ出力
 */
public class Logger {

    private static final String TAG = "VeltaNexHover";

    /** null のアイテムを読み飛ばしたことを記録する */
    public static void logNullItem() {
        Log.w(TAG, "null item skipped");
    }
}
