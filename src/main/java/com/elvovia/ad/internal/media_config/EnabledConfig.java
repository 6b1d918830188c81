/*
 * Carries a single on/off flag as an immutable value.
 */
package com.elvovia.ad.internal.media_config;

public final class EnabledConfig {
    public final boolean enabled;
    public EnabledConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
