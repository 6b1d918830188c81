/*
 * Tests BeaconChecker and BeaconCheckerGroup, which fire a beacon once an ad has been in view, or
 * played, for a set duration. Every checker here uses a visibility threshold of 0.5, records the
 * position it fires with into fired, and sends log messages to logs. REAL-clock checkers advance
 * through update, which takes wall time and visible ratio. MOVIE-clock checkers advance through
 * the group's playback, pause and position calls.
 */
package com.elvovia.ad.internal.beacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvovia.ad.internal.ad.AdKey;
import com.elvovia.ad.internal.ad.beacon.BeaconKey;
import com.elvovia.ad.internal.ad.beacon.EventClock;
import com.elvovia.ad.internal.ad.beacon.MeasurementStrategy;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BeaconCheckerTest {
    private final List<String> logs = new ArrayList<>();
    private final List<Long> fired = new ArrayList<>();

    private BeaconChecker checker(EventClock clock, MeasurementStrategy strategy, long durationMs) {
        return new BeaconChecker(logs::add, new BeaconKey(clock, strategy, durationMs, 0.5),
                (positionMs, key) -> fired.add(positionMs), new AdKey(1, 2, 3));
    }

    @Test
    public void realClockSuccessionRestartsAfterLeavingView() {
        BeaconChecker checker = checker(EventClock.REAL, MeasurementStrategy.SUCCESSION, 1000);
        // Trace: the run reaches 800 ms in view, then the 0.2 ratio at 900 breaks it. A new run
        // starts at 1000 and reaches 1100 ms at 2100. The single fire reports 1100, which is 2100
        // minus the new run's start, and the update at 3000 does not fire again.
        checker.update(0, 1.0);
        checker.update(800, 1.0);
        checker.update(900, 0.2);
        checker.update(1000, 0.6);
        checker.update(1900, 0.6);
        assertTrue(fired.isEmpty());
        checker.update(2100, 0.6);
        checker.update(3000, 1.0);
        assertEquals(Arrays.asList(1100L), fired);
    }

    @Test
    public void realClockAccumulationKeepsItsTotal() {
        BeaconChecker checker = checker(EventClock.REAL, MeasurementStrategy.ACCUMULATION, 1000);
        checker.update(0, 1.0);
        checker.update(800, 1.0);
        // The 0.0 sample pauses the total without clearing it, so the later visible span pushes it
        // past 1000 ms and the checker fires once.
        checker.update(900, 0.0);
        checker.update(1000, 1.0);
        checker.update(1200, 1.0);
        assertEquals(Arrays.asList(1000L), fired);
    }

    @Test
    public void updateLeavesMovieClockBeaconsAlone() {
        // update ignores MOVIE-clock checkers, even with a zero duration that would otherwise be
        // met at once.
        BeaconChecker checker = checker(EventClock.MOVIE, MeasurementStrategy.ACCUMULATION, 0);
        checker.update(0, 1.0);
        checker.update(5000, 1.0);
        assertTrue(fired.isEmpty());
    }

    @Test
    public void thresholds() {
        // meetsThreshold takes a ratio and a threshold. A zero threshold needs a ratio above zero.
        // Threshold 1 accepts 0.99 but not 0.98, so full visibility allows a small tolerance.
        // Otherwise a ratio at or above the threshold passes, as 0.5 and 0.49 show.
        assertTrue(ThresholdUtil.meetsThreshold(0.01, 0));
        assertFalse(ThresholdUtil.meetsThreshold(0, 0));
        assertTrue(ThresholdUtil.meetsThreshold(0.99, 1));
        assertFalse(ThresholdUtil.meetsThreshold(0.98, 1));
        assertTrue(ThresholdUtil.meetsThreshold(0.5, 0.5));
        assertFalse(ThresholdUtil.meetsThreshold(0.49, 0.5));
    }

    @Test
    public void pauseRestartsMovieClockSuccessionOnly() {
        BeaconChecker succession = checker(EventClock.MOVIE, MeasurementStrategy.SUCCESSION, 1000);
        BeaconChecker accumulation = checker(EventClock.MOVIE, MeasurementStrategy.ACCUMULATION, 1000);
        BeaconCheckerGroup group = new BeaconCheckerGroup(Arrays.asList(succession, accumulation));
        group.onPlaybackTime(0);
        group.onPlaybackTime(600);
        // Pause resets only the succession run. Accumulation keeps its 600 ms and adds 400 to
        // reach 1000 and fire. Succession restarts at 600 and reaches only 400 ms.
        group.onPause();
        group.onPlaybackTime(600);
        group.onPlaybackTime(1000);
        assertEquals(Arrays.asList(1000L), fired);
        assertFalse(succession.fired);
        assertTrue(accumulation.fired);
    }

    @Test
    public void playbackAccumulatesForwardPlayButNotABackwardSeek() {
        BeaconCheckerGroup group = new BeaconCheckerGroup(Arrays.asList(
                checker(EventClock.MOVIE, MeasurementStrategy.ACCUMULATION, 1000)));
        group.onPlaybackTime(0);
        group.onPlaybackTime(600);
        // Seeking back from 600 to 100 adds nothing. Going from 100 to 400 adds 300 for a total of
        // 900, and 400 to 500 brings it to 1000 and fires.
        group.onPlaybackTime(100);
        group.onPlaybackTime(400);
        assertTrue(fired.isEmpty());
        group.onPlaybackTime(500);
        assertEquals(Arrays.asList(1000L), fired);
    }

    @Test
    public void moviePositionFiresAtItsPositionOnce() {
        // The REAL-clock position checker never fires through these calls, despite its zero
        // threshold. The MOVIE-clock one fires when playback reaches 2000, not at 1999, and later
        // calls do not repeat it.
        BeaconCheckerGroup group = new BeaconCheckerGroup(Arrays.asList(
                checker(EventClock.MOVIE, MeasurementStrategy.MOVIE_POSITION, 2000),
                checker(EventClock.REAL, MeasurementStrategy.MOVIE_POSITION, 0)));
        group.onPlaybackTime(1999);
        assertTrue(fired.isEmpty());
        group.onPlaybackTime(2000);
        group.onPlaybackTime(2500);
        group.checkPositionEvents(3000);
        assertEquals(Arrays.asList(2000L), fired);
    }

    @Test
    public void checkPositionEventsFiresAndLogsAThresholdPastTheDuration() {
        BeaconCheckerGroup group = new BeaconCheckerGroup(Arrays.asList(
                checker(EventClock.MOVIE, MeasurementStrategy.MOVIE_POSITION, 500),
                checker(EventClock.MOVIE, MeasurementStrategy.MOVIE_POSITION, 5000),
                checker(EventClock.MOVIE, MeasurementStrategy.ACCUMULATION, 0)));
        // Both calls pass 1000. Together they give two fires reporting 1000 and one log naming the
        // 5000 ms threshold, so repeated calls do not fire a checker twice. The AdKey is logged as
        // 1-2-3.
        group.checkPositionEvents(1000);
        group.checkPositionEvents(1000);
        assertEquals(Arrays.asList(1000L, 1000L), fired);
        assertEquals(1, logs.size());
        assertTrue(logs.get(0), logs.get(0).contains("ccid = 1-2-3, thresholdMs = 5000"));
    }
}
