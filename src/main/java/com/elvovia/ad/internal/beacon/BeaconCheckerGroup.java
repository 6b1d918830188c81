package com.elvovia.ad.internal.beacon;

import com.elvovia.ad.internal.ad.beacon.EventClock;
import com.elvovia.ad.internal.ad.beacon.MeasurementStrategy;

import java.util.List;

/**
 * Fans each playback or visibility event out to every checker. The list is held as passed.
 */
public final class BeaconCheckerGroup {
    private List<BeaconChecker> beacons;
    public BeaconCheckerGroup(List<BeaconChecker> beacons) {
        this.beacons = beacons;
    }

    public final void onPause() {
        for(BeaconChecker beacon : beacons) {
            beacon.onPause();
        }
    }
    public final void updateVisibility(long positionMs, double visibleRatio) {
        for(BeaconChecker beacon : beacons) {
            beacon.update(positionMs, visibleRatio);
        }
    }
    public final void onPlaybackTime(long msec) {
        for(BeaconChecker beacon : beacons) {
            if(beacon.fired || beacon.adBeacon.clock != EventClock.MOVIE) {
                continue;
            }
            // Position beacons compare the playback position itself, not accumulated visible time,
            // and fire with that position.
            if(beacon.adBeacon.strategy == MeasurementStrategy.MOVIE_POSITION) {
                if(msec >= beacon.adBeacon.durationMs) {
                    beacon.fire(msec);
                }
                // otherwise, do nothing.
                continue;
            }
            // else (MOVIE) && adBeacon.strategy != MOVIE_POSITION
            if(beacon.inView && msec >= beacon.lastPositionMs) {
                // previous state was visible, and the seek is forward.
                // Accumulate time.
                long timeDelta = msec - beacon.lastPositionMs;
                // Example: lastPositionMs 2000 and msec 2500 add 500 ms.
                beacon.accumulatedMs += timeDelta;
            } else {
                // previous state was not visible, or playback was seeked backward.
                // Update the state.
                // Don't accumulate any time.
                beacon.inView = true;
            }
            // fire if accumulatedMs >= thresholdMs
            if(beacon.accumulatedMs >= beacon.adBeacon.durationMs) {
                // beacon condition satisfied
                beacon.fire(beacon.accumulatedMs);
            }
            // Stored for every unfired non-position MOVIE beacon, so the next tick only counts the
            // new interval, including after a backward seek.
            beacon.lastPositionMs = msec;
        }
    }
    /**
     * Fires every remaining MOVIE_POSITION beacon at positionMs, even when positionMs has not
     * reached durationMs.
     */
    public final void checkPositionEvents(long positionMs) {
        for(BeaconChecker beacon : beacons) {
            if(beacon.fired ||
                    beacon.adBeacon.clock != EventClock.MOVIE ||
                    beacon.adBeacon.strategy != MeasurementStrategy.MOVIE_POSITION) {
                // already fired, or not a movie position event
                continue;
            }
            if(positionMs < beacon.adBeacon.durationMs) {
                // the threshold lies beyond the (estimated) movie duration; log it and fire anyway
                beacon.logger.log(
                        String.format(
                        "eventThresholdMs is larger than movie duration. ccid = %s, " +
                                "thresholdMs = %d, (estimated) movie duration = %d",
                                beacon.adInfo.a + "-" + beacon.adInfo.b + "-" + beacon.adInfo.c,
                                beacon.adBeacon.durationMs,
                                positionMs));
            }
            beacon.fire(positionMs);
        }
    }
}
