/*
 * Drives FBHighNativeAd through load, setup, clicks, media events and release, with content placed
 * beforehand by placement id through NativeAd.register. Each load attaches recording listeners
 * built from a dynamic proxy, starts the load and idles the main looper. The shared calls list
 * holds alternating method names and arguments, so each expectation reads as name and value pairs.
 * Tests clear the list before each stage they check.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FBHighNativeAdTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh activity and an
     * empty calls list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> calls = new ArrayList<>();

    /** A listener of the given types that records in calls each call's name and its ad, error or volume. */
    @SuppressWarnings("unchecked")
    static <T> T recorder(List<Object> calls, Class<?>... types) {
        return (T) Proxy.newProxyInstance(FBHighNativeAdTest.class.getClassLoader(), types, (proxy, method, args) -> {
            calls.add(method.getName());
            // Records the second argument when there are two or more, else the first.
            // onAdClicked(ad) records the ad, onVolumeChange(view, 0.5f) records 0.5f and onError
            // records the error.
            calls.add(args[args.length > 1 ? 1 : 0]);
            return null;
        });
    }

    /**
     * Makes NativeAd serve this content for the placement id. The text values are what the view
     * assertions read back later, and type decides isVideoAd().
     */
    static void register(String placementId, NativeAd.AdCreativeType type) {
        NativeAd.Content content = new NativeAd.Content();
        content.title = "Title";
        content.body = "Body";
        content.advertiserName = "Advertiser";
        content.callToAction = "Install";
        content.icon = new NativeAd.Image("https://cdn.example/icon.png");
        content.adChoicesIcon = new NativeAd.Image("https://cdn.example/choices.png");
        content.creativeType = type;
        NativeAd.register(placementId, content);
    }

    private FBHighNativeAd load(String placementId) {
        FBHighNativeAd ad = new FBHighNativeAd();
        ad.setNativeAdListener(recorder(calls, FBHighNativeAdListener.class));
        ad.setMediaViewListener(recorder(calls, FBHighMediaViewListener.class));
        ad.load(activity, placementId);
        // Idling the main looper runs whatever the load posted, so the listener calls are in calls
        // before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    @Test
    public void loadSetUpAndClick() {
        register("high", NativeAd.AdCreativeType.VIDEO);
        FBHighNativeAd ad = load("high");
        NativeAd nativeAd = ad.getNativeAd();
        // A video ad reports onMediaDownloaded before onAdLoaded, each with the ad.
        assertEquals(Arrays.asList("onMediaDownloaded", nativeAd, "onAdLoaded", nativeAd), calls);
        assertTrue(ad.isLoaded());
        assertTrue(ad.isVideoAd());

        View extra = new View(activity);
        // setup builds a 640 by 360 container whose child views carry the fixed ids 101 to 107,
        // and it makes the extra view in the list clickable too.
        ad.setup(activity, 640, 360, new ArrayList<>(Arrays.asList(extra)));
        View container = ad.getNativeAdView();
        assertEquals(640, container.getLayoutParams().width);
        assertEquals(360, container.getLayoutParams().height);
        assertSame(ad.getMediaView(), container.findViewById(101));
        // At this size the media view takes the full container height of 360, and view 107 gets a
        // height of 72.
        assertEquals(360, ad.getMediaView().getLayoutParams().height);
        assertTrue(container.findViewById(102) instanceof AdIconView);
        assertEquals("Advertiser", ((TextView) container.findViewById(103)).getText().toString());
        assertEquals("Body", ((TextView) container.findViewById(104)).getText().toString());
        assertTrue(container.findViewById(105) instanceof AdChoicesView);
        assertEquals(72, container.findViewById(107).getLayoutParams().height);
        TextView cta = container.findViewById(106);
        assertEquals("Install", cta.getText().toString());

        calls.clear();
        cta.performClick();
        extra.performClick();
        // A click on the call-to-action and a click on the extra view each report onAdClicked with
        // the ad.
        assertEquals(Arrays.asList("onAdClicked", nativeAd, "onAdClicked", nativeAd), calls);

        calls.clear();
        MediaView mediaView = ad.getMediaView();
        // Media events are played by calling MediaView's listener field directly, and they reach
        // the recorder through the media view listener.
        mediaView.listener.onPlay(mediaView);
        mediaView.listener.onVolumeChange(mediaView, 0.5f);
        assertEquals(Arrays.asList("onPlay", mediaView, "onVolumeChange", 0.5f), calls);

        // After release, neither clicks on the old views nor media events record anything, and
        // both the ad and its view are gone.
        ad.release();
        calls.clear();
        cta.performClick();
        mediaView.listener.onPlay(mediaView);
        assertTrue(calls.isEmpty());
        assertNull(ad.getNativeAd());
        assertNull(ad.getNativeAdView());
    }

    @Test
    public void setupWithoutClickableViewsAndImageAd() {
        register("high-image", NativeAd.AdCreativeType.IMAGE);
        FBHighNativeAd ad = load("high-image");
        assertFalse(ad.isVideoAd());
        // Without a list of extra views, setup still makes the call-to-action report clicks.
        ad.setup(activity, 320, 360);
        calls.clear();
        ad.getNativeAdView().findViewById(106).performClick();
        assertEquals(Arrays.asList("onAdClicked", ad.getNativeAd()), calls);

        // A second setup at another width rebuilds the container and moves the media view into it,
        // and a click there is recorded exactly once.
        ad.setup(activity, 640, 360);
        View container = ad.getNativeAdView();
        assertSame(ad.getMediaView(), container.findViewById(101));
        calls.clear();
        container.findViewById(106).performClick();
        assertEquals(Arrays.asList("onAdClicked", ad.getNativeAd()), calls);
    }

    @Test
    public void unregisteredPlacementErrorsAndSetupBuildsNothing() {
        // No content is registered for this id, so the load fails with onError and NO_FILL, and a
        // later setup builds no view.
        FBHighNativeAd ad = load("nothing-here");
        assertEquals(Arrays.asList("onError", AdError.NO_FILL), calls);
        assertFalse(ad.isLoaded());
        ad.setup(activity, 640, 360);
        assertNull(ad.getNativeAdView());
    }
}
