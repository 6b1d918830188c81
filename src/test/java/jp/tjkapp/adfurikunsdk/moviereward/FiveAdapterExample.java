/*
 * Shows the host's calls for NativeAdWorker_6018. It builds options with an app id and a slot id,
 * calls init and then preload, and idles the main looper so the asynchronous load answers. It then
 * prints the worker's notified record and isPrepared() instead of asserting them.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's part for the Five adapter: init, preload, and what the worker notified. */
@RunWith(RobolectricTestRunner.class)
public class FiveAdapterExample {
    @Test
    public void loadAnAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle options = new Bundle();
        options.putString("app_id", "example-app");
        options.putString("slot_id", "example-slot");

        NativeAdWorker_6018 worker = new NativeAdWorker_6018();
        worker.init(activity, options, true);
        worker.preload();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("notified: " + worker.notified);
        System.out.println("isPrepared: " + worker.isPrepared());
    }
}
