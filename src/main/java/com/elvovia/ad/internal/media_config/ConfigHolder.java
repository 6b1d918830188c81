/*
 * Wraps an optional EnabledConfig; config may be null.
 */
package com.elvovia.ad.internal.media_config;

import android.support.annotation.Nullable;

public final class ConfigHolder {
    @Nullable public final EnabledConfig config;
    public ConfigHolder(@Nullable EnabledConfig enabledConfig) {
        this.config = enabledConfig;
    }
}
