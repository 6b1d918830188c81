/*
 * Checks LightAdWorker_6018 against FiveAd and FiveAdNative, whose loads answer on the main
 * looper. init sets up FiveAd from the options, preload starts a load, and idling the looper
 * delivers the answer. The worker's notified list records each call it made, and its string form
 * lets a whole sequence be compared at once. The options and the loaded FiveAdNative come from
 * helpers in NativeAdWorker_6018Test.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elvovia.ad.FiveAd;
import com.elvovia.ad.FiveAdConfig;
import com.elvovia.ad.FiveAdListener;
import com.elvovia.ad.FiveAdNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LightAdWorker_6018Test {
    private Activity activity;

    @Before
    public void setUp() {
        // FiveAd keeps its config in a static field, so it is cleared before each test. Otherwise
        // an earlier test's init would still count as initialized.
        FiveAd.config = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private LightAdWorker_6018 preloaded(String appId, String slotId, boolean isNative) {
        LightAdWorker_6018 worker = new LightAdWorker_6018();
        worker.init(activity, NativeAdWorker_6018Test.options(appId, slotId), isNative);
        worker.preload();
        shadowOf(Looper.getMainLooper()).idle();
        return worker;
    }

    @Test
    public void initPreloadAndPlay() {
        LightAdWorker_6018 worker = preloaded("app", "slot-2", true);

        AdfurikunNativeAdInfo info = (AdfurikunNativeAdInfo) worker.notified.get(0).args[0];
        assertEquals("notifyLoadSuccess", worker.notified.get(0).name);
        assertEquals(AdfurikunNativeAdInfo.class, info.getClass());
        assertEquals("6018", info.adNetworkKey);
        assertEquals("slot-2", info.slotId);
        // Unlike NativeAdWorker_6018, the info built here holds no worker reference.
        assertNull(info.worker);
        assertTrue(worker.isPrepared());

        FiveAdNative ad = NativeAdWorker_6018Test.fiveAd(worker);
        // Events are played straight through the listener the worker set on the ad. The seven
        // events yield notifyStart, createViewableChecker, notifyClick and d[true]. The start and
        // view-through repeated after the replay add nothing, and resume and pause start and stop
        // the viewable checker.
        ad.listener.onFiveAdStart(ad);
        ad.listener.onFiveAdImpressionImage(ad);
        ad.listener.onFiveAdClick(ad);
        ad.listener.onFiveAdViewThrough(ad);
        ad.listener.onFiveAdReplay(ad);
        ad.listener.onFiveAdStart(ad);
        ad.listener.onFiveAdViewThrough(ad);
        worker.resume();
        worker.pause();
        assertEquals("[notifyLoadSuccess[AdfurikunNativeAdInfo(6018, slot-2)], notifyStart[], createViewableChecker[], "
                + "notifyClick[], d[true], startViewableChecker[], stopViewableChecker[]]", worker.notified.toString());

        worker.destroy();
        assertFalse(worker.isPrepared());
    }

    @Test
    public void rectangleSlotGetsARectangleInfo() {
        LightAdWorker_6018 worker = preloaded("app", "slot-2", false);
        assertEquals(AdfurikunRectangleAdInfo.class, worker.notified.get(0).args[0].getClass());
    }

    @Test
    public void preloadWithoutFiveAdOrSlotFails() {
        // Without an app id FiveAd is never initialized, so the load fails. notifyLoadFail then
        // carries only the failure kind, with no SDK code appended.
        assertEquals("[notifyLoadFail[PLAYER_ITEM_LOAD_FAILURE]]", preloaded(null, "slot-2", true).notified.toString());

        // FiveAd is initialized by hand here, so the failure comes from the blank slot id alone.
        FiveAd.initialize(activity, new FiveAdConfig("app"));
        assertEquals("[notifyLoadFail[PLAYER_ITEM_LOAD_FAILURE]]", preloaded("app", " ", true).notified.toString());
    }

    @Test
    public void sdkErrorNotifiesLoadFailWithItsCode() {
        LightAdWorker_6018 worker = new LightAdWorker_6018();
        worker.init(activity, NativeAdWorker_6018Test.options("app", "slot-2"), true);
        worker.preload();
        // Clearing the config after preload but before idling makes the posted load see FiveAd as
        // uninitialized and report INVALID_STATE. Its int value, 5, is appended to the failure.
        FiveAd.config = null;
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[notifyLoadFail[PLAYER_ITEM_LOAD_FAILURE, " + FiveAdListener.ErrorCode.INVALID_STATE.toInt() + "]]",
                worker.notified.toString());
    }
}
