// Stand-in for the Five ad SDK's public API (com.elvovia.ad), an ad service that can't be had here.
// FiveAd: keeps the config that initialize() was given; initialized once it has one.
package com.elvovia.ad;

import android.content.Context;

public class FiveAd {
    /** The config of the last initialize(), null before it; a test sets it back to null to start over. */
    public static FiveAdConfig config;

    public static boolean isInitialized() {
        return config != null;
    }

    public static void initialize(Context context, FiveAdConfig fiveAdConfig) {
        config = fiveAdConfig;
    }
}
