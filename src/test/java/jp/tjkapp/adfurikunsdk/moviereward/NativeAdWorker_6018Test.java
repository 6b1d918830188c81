/*
 * Checks NativeAdWorker_6018 in three areas: how init configures the static FiveAd, how preload's
 * answer on the main looper becomes recorded notifications, and how playback events and SDK errors
 * are reported. setUp clears FiveAd's config and the global test-mode flag, so each test starts
 * uninitialized and out of test mode. The options and fiveAd helpers are shared with
 * LightAdWorker_6018Test.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.elvovia.ad.FiveAd;
import com.elvovia.ad.FiveAdFormat;
import com.elvovia.ad.FiveAdListener;
import com.elvovia.ad.FiveAdNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.EnumSet;

@RunWith(RobolectricTestRunner.class)
public class NativeAdWorker_6018Test {
    private Activity activity;

    @Before
    public void setUp() {
        FiveAd.config = null;
        AdfurikunSdk.adNetworkTestMode = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * A null app id or slot id is stored as given, which the failure tests rely on.
     */
    static Bundle options(String appId, String slotId) {
        Bundle options = new Bundle();
        options.putString("app_id", appId);
        options.putString("slot_id", slotId);
        return options;
    }

    private NativeAdWorker_6018 loaded(boolean isNative) {
        NativeAdWorker_6018 worker = new NativeAdWorker_6018();
        worker.init(activity, options("app", "slot-1"), isNative);
        worker.preload();
        shadowOf(Looper.getMainLooper()).idle();
        return worker;
    }

    /**
     * Reaches the loaded FiveAdNative through the first notification's info and its parts. The
     * worker must already have notified a load success with an AdfurikunNativeAdInfo, or the index
     * or a cast throws.
     */
    static FiveAdNative fiveAd(AdWorker worker) {
        return (FiveAdNative) ((FiveParts) ((AdfurikunNativeAdInfo) worker.notified.get(0).args[0]).parts).fiveAd;
    }

    @Test
    public void initPreloadAndPlay() {
        NativeAdWorker_6018 worker = loaded(true);

        // init asks for three formats and leaves test mode off, because neither the global flag
        // nor the worker's flag is set.
        assertEquals(EnumSet.of(FiveAdFormat.VIDEO_REWARD, FiveAdFormat.W320_H180, FiveAdFormat.CUSTOM_LAYOUT), FiveAd.config.formats);
        assertFalse(FiveAd.config.isTest);
        AdfurikunNativeAdInfo info = (AdfurikunNativeAdInfo) worker.notified.get(0).args[0];
        assertEquals(AdfurikunMovieNativeAdInfo.class, info.getClass());
        assertEquals("6018", info.adNetworkKey);
        assertEquals("slot-1", info.slotId);
        // The movie info keeps a reference back to its worker, unlike the light worker's info.
        assertSame(worker, info.worker);
        assertTrue(worker.isPrepared());
        assertTrue(worker.isEnable());

        FiveAdNative ad = fiveAd(worker);
        // This is the same event sequence as in the light worker's test, reported here as movie
        // start and movie finish. The start and view-through repeated after the replay again add
        // nothing.
        ad.listener.onFiveAdStart(ad);
        ad.listener.onFiveAdImpressionImage(ad);
        ad.listener.onFiveAdClick(ad);
        ad.listener.onFiveAdViewThrough(ad);
        ad.listener.onFiveAdReplay(ad);
        ad.listener.onFiveAdStart(ad);
        ad.listener.onFiveAdViewThrough(ad);
        assertEquals("[a[AdfurikunMovieNativeAdInfo(6018, slot-1)], notifyMovieStart[], createViewableChecker[], "
                + "notifyClick[], notifyMovieFinish[true]]", worker.notified.toString());

        worker.destroy();
        assertFalse(worker.isPrepared());
    }

    @Test
    public void rectangleSlotGetsARectangleInfo() {
        NativeAdWorker_6018 worker = loaded(false);
        assertEquals(AdfurikunRectangleAdInfo.class, worker.notified.get(0).args[0].getClass());
    }

    @Test
    public void testFlagComesFromTheAppOrTheWorker() {
        // Either the global adNetworkTestMode or the worker's own mIsTestMode turns on isTest.
        // init alone writes the config, so no preload is needed to check it.
        AdfurikunSdk.adNetworkTestMode = true;
        new NativeAdWorker_6018().init(activity, options("app", "slot-1"), true);
        assertTrue(FiveAd.config.isTest);

        FiveAd.config = null;
        AdfurikunSdk.adNetworkTestMode = false;
        NativeAdWorker_6018 worker = new NativeAdWorker_6018();
        worker.mIsTestMode = true;
        worker.init(activity, options("app", "slot-1"), true);
        assertTrue(FiveAd.config.isTest);
    }

    @Test
    public void missingAppIdOrBlankSlotLeavesFiveAdUninitialized() {
        // For a missing app id or a blank slot id, this worker leaves FiveAd uninitialized,
        // notifies nothing and stays unprepared. The light worker reports a load failure instead.
        for (Bundle options : Arrays.asList(options(null, "slot-1"), options("app", " "))) {
            NativeAdWorker_6018 worker = new NativeAdWorker_6018();
            worker.init(activity, options, true);
            worker.preload();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(FiveAd.isInitialized());
            assertTrue(worker.notified.isEmpty());
            assertFalse(worker.isPrepared());
        }
    }

    @Test
    public void sdkErrorBecomesSendLoadFail() {
        NativeAdWorker_6018 worker = new NativeAdWorker_6018();
        worker.init(activity, options("app", "slot-1"), true);
        worker.preload();
        // Clearing the config between preload and the idle makes the load answer INVALID_STATE.
        // This worker reports it as sendLoadFail with its key, 0 and the error code's name, and it
        // stays unprepared.
        FiveAd.config = null;
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[sendLoadFail[6018, 0, " + FiveAdListener.ErrorCode.INVALID_STATE + "]]", worker.notified.toString());
        assertFalse(worker.isPrepared());
    }
}
