/*
 * Holds when a layout element applies: an optional TimeRange plus sound and playback conditions.
 * The constructor replaces a null condition with ALWAYS, so neither condition field is ever null
 * after construction, while timeRange may stay null.
 */
package com.elvovia.ad.internal.ad.custom_layout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class CustomLayoutBehavior {
    private static final SoundCondition defaultSoundCondition = SoundCondition.ALWAYS;
    private static final PlaybackCondition defaultPlaybackCondition = PlaybackCondition.ALWAYS;
    @Nullable public final TimeRange timeRange;

    @NonNull public final SoundCondition soundCondition;
    @NonNull public final PlaybackCondition playbackCondition;

    public CustomLayoutBehavior(
            @Nullable TimeRange timeRange,
            @Nullable SoundCondition soundCondition,
            @Nullable PlaybackCondition playbackCondition
    ) {
        this.timeRange = timeRange;

        // Example: arguments (null, null, ONLY_WHEN_PAUSED) give soundCondition ALWAYS and
        // playbackCondition ONLY_WHEN_PAUSED.
        if (soundCondition != null) {
            this.soundCondition = soundCondition;
        } else {
            this.soundCondition = defaultSoundCondition;
        }

        if (playbackCondition != null) {
            this.playbackCondition = playbackCondition;
        } else {
            this.playbackCondition = defaultPlaybackCondition;
        }
    }
}
