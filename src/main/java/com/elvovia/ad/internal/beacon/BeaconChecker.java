package com.elvovia.ad.internal.beacon;

import android.support.annotation.NonNull;

import com.elvovia.ad.internal.ad.AdKey;
import com.elvovia.ad.internal.ad.beacon.BeaconKey;
import com.elvovia.ad.internal.ad.beacon.EventClock;
import com.elvovia.ad.internal.ad.beacon.MeasurementStrategy;
import com.elvovia.ad.internal.logger.Logger;

/**
 * Tracks one beacon for one ad and fires it at most once. REAL-clock beacons are driven by
 * update(), and MOVIE-clock beacons by BeaconCheckerGroup and onPause().
 */
public final class BeaconChecker {
    @NonNull final Logger logger;
    @NonNull final BeaconKey adBeacon;
    @NonNull private final BeaconListener listener;
    @NonNull final AdKey adInfo;
    long lastPositionMs; // the latest position we were updated with
    long accumulatedMs; // (for succession) previous visible duration
                        // (for accumulation) how much time until now has this element been visible
    // * The following state is maintained by both update() and onPause()
    boolean inView; // (for succession) is the item visible as of lastPositionMs?
                    // (for accumulation) is the item visible as of lastPositionMs?
    // * The following state is maintained by fire()
    boolean fired; // whether the event has been fired

    public BeaconChecker(@NonNull Logger logger,
                  @NonNull BeaconKey adBeacon,
                  @NonNull BeaconListener listener,
                  @NonNull AdKey adInfo) {
        this.logger = logger;
        this.adBeacon = adBeacon;
        this.listener = listener;
        this.adInfo = adInfo;
        this.lastPositionMs = 0L;
        this.accumulatedMs = 0L;
        this.inView = false;
        this.fired = false;
    }

    // onPause() - for movie beacons, record that we're no longer in view
    public final void onPause() {
        // Only unfired MOVIE beacons that are in view change here. Clearing inView makes the next
        // playback tick restart timing instead of counting the paused interval, and succession
        // also loses its progress.
        if(!this.fired && this.adBeacon.clock == EventClock.MOVIE && this.inView) {
            if(adBeacon.strategy == MeasurementStrategy.SUCCESSION) {
                this.accumulatedMs = 0L;
            }
            this.inView = false;
        }
    }

    // Send the beacon, and record that we fired so we don't fire again
    final void fire(long position) {
        // Set before notifying the listener, so a re-entrant update() or playback tick cannot fire
        // the beacon twice.
        this.fired = true;
        listener.onBeacon(position, adBeacon);
    }

    // for succession, update() is equivalent to:
    // if(visible) {
    //     if(inView) {
    //
    //         accumulatedMs += (positionMs - lastPositionMs)
    //     } else {
    //         inView = true
    //     }
    // } else if(this.inView) { // only do anything if we're already visible
    //    inView = false
    //    accumulatedMs = 0
    // }
    // For accumulation that stops when out of view,
    // update() is equivalent to:
    // if(visible) {
    //     if(inView) {
    //         accumulatedMs += (positionMs - lastPositionMs)
    //     } else {
    //         inView = true
    //     }
    // } else {
    //     inView = false
    // }
    public final void update(long positionMs, double visibleRatio) {
        // MOVIE-clock beacons are timed by BeaconCheckerGroup, so they are skipped here.
        if(this.fired || this.adBeacon.clock != EventClock.REAL) {
            // our work is done.
            return;
        }
        // Example with durationMs 1000: visible updates at 0, 500 and 1200 add 0, 500 and 700,
        // firing at 1200 with 1200. A durationMs of 0 fires on the first visible update.
        if(ThresholdUtil.meetsThreshold(visibleRatio, adBeacon.ratio)) {
            // we are visible
            if(this.inView) {
                // already visible. accumulate time from previous update() to now
                long timeDelta = positionMs - this.lastPositionMs;
                this.accumulatedMs += timeDelta;
            } else {
                // not yet visible. start accumulating.
                this.inView = true;
            }
            // fire once accumulatedMs reaches the threshold
            if(this.accumulatedMs >= adBeacon.durationMs) {
                fire(this.accumulatedMs);
            }
        } else {
            // we are not visible
            if(this.inView) {
                // we were visible, and now we're not. No longer counting toward the total.
                // Also reset if in succession mode.
                if(adBeacon.strategy == MeasurementStrategy.SUCCESSION) {
                    // In successive mode, reset the accumulation
                    this.accumulatedMs = 0L;
                }
                // in accumulation mode the total is kept as a running total.
                this.inView = false;
            }
        }
        // we always want to do this since we will call update() with lastPositionMs and we
        // should make sure not to double count time.
        this.lastPositionMs = positionMs;
    }

    public interface BeaconListener {
        void onBeacon(long positionMs, @NonNull BeaconKey adBeacon);
    }
}
