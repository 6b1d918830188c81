// Stand-in for the Five ad SDK's public API (com.elvovia.ad), an ad service that can't be had here.
// FiveAdConfig: the app id, the formats the app uses and whether it runs in test mode.
package com.elvovia.ad;

import java.util.EnumSet;

public class FiveAdConfig {
    public final String appId;
    public EnumSet<FiveAdFormat> formats = EnumSet.noneOf(FiveAdFormat.class);
    public boolean isTest;

    public FiveAdConfig(String appId) {
        this.appId = appId;
    }
}
