/*
 * Runs FBLowerNativeAd through the same stages as FBHighNativeAdTest, reusing that test's recorder
 * and register helpers, so the content and the record format match. It also checks that setup can
 * be repeated and that changeMediaViewSize resizes the media view. It checks as well that
 * registerViewForInteraction makes a given view, or given clickable views, report clicks.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FBLowerNativeAdTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> calls = new ArrayList<>();

    private FBLowerNativeAd load(String placementId) {
        FBLowerNativeAd ad = new FBLowerNativeAd();
        ad.setNativeAdListener(FBHighNativeAdTest.recorder(calls, FBLowerNativeAdListener.class));
        ad.setMediaViewListener(FBHighNativeAdTest.recorder(calls, FBLowerMediaViewListener.class));
        ad.load(activity, placementId);
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    @Test
    public void loadSetUpAndClick() {
        FBHighNativeAdTest.register("lower", NativeAd.AdCreativeType.IMAGE);
        FBLowerNativeAd ad = load("lower");
        NativeAd nativeAd = ad.getNativeAd();
        // An image ad reports only onAdLoaded, with no media download call first.
        assertEquals(Arrays.asList("onAdLoaded", nativeAd), calls);
        assertTrue(ad.isLoaded());

        View extra = new View(activity);
        ad.setup(activity, 640, 360, new ArrayList<>(Arrays.asList(extra)));
        View root = ad.getNativeAdView();
        assertEquals(640, root.getLayoutParams().width);
        assertSame(ad.getMediaView(), root.findViewById(101));
        // Here the media view is 288 high inside the 360 container, and view 103 shows the title
        // rather than the advertiser name.
        assertEquals(288, ad.getMediaView().getLayoutParams().height);
        assertTrue(root.findViewById(102) instanceof ImageView);
        assertEquals("Title", ((TextView) root.findViewById(103)).getText().toString());
        assertEquals("Body", ((TextView) root.findViewById(104)).getText().toString());
        assertTrue(root.findViewById(105) instanceof AdChoicesView);
        assertEquals(72, root.findViewById(107).getLayoutParams().height);
        TextView cta = root.findViewById(106);
        assertEquals("Install", cta.getText().toString());

        calls.clear();
        cta.performClick();
        extra.performClick();
        assertEquals(Arrays.asList("onAdClicked", nativeAd, "onAdClicked", nativeAd), calls);

        // A second setup rebuilds the root and moves the media view into it, and a click on the
        // new call-to-action is recorded once.
        ad.setup(activity, 640, 360, new ArrayList<>(Arrays.asList(extra)));
        View newRoot = ad.getNativeAdView();
        assertSame(ad.getMediaView(), newRoot.findViewById(101));
        calls.clear();
        newRoot.findViewById(106).performClick();
        assertEquals(Arrays.asList("onAdClicked", nativeAd), calls);

        // changeMediaViewSize overrides both layout dimensions of the existing media view.
        ad.changeMediaViewSize(300, 200);
        assertEquals(300, ad.getMediaView().getLayoutParams().width);
        assertEquals(200, ad.getMediaView().getLayoutParams().height);

        calls.clear();
        MediaView mediaView = ad.getMediaView();
        mediaView.listener.onComplete(mediaView);
        assertEquals(Arrays.asList("onComplete", mediaView), calls);

        // After release the old call-to-action no longer reports clicks, and getNativeAd() returns
        // null.
        ad.release();
        calls.clear();
        cta.performClick();
        assertTrue(calls.isEmpty());
        assertNull(ad.getNativeAd());
    }

    @Test
    public void registerViewForInteraction() {
        FBHighNativeAdTest.register("lower", NativeAd.AdCreativeType.IMAGE);
        FBLowerNativeAd ad = load("lower");
        View whole = new View(activity);
        View button = new View(activity);
        // With only the whole view registered, a click on it reports the ad.
        ad.registerViewForInteraction(whole);
        calls.clear();
        whole.performClick();
        assertEquals(Arrays.asList("onAdClicked", ad.getNativeAd()), calls);

        // The view is unregistered first so the next registration starts from none. With an
        // explicit list of clickable views, the two clicks below produce a single onAdClicked.
        ad.getNativeAd().unregisterView();
        ad.registerViewForInteraction(whole, Arrays.asList(button));
        calls.clear();
        whole.performClick();
        button.performClick();
        assertEquals(Arrays.asList("onAdClicked", ad.getNativeAd()), calls);
    }

    @Test
    public void unregisteredPlacementErrorsAndSetupBuildsNothing() {
        FBLowerNativeAd ad = load("nothing-here");
        assertEquals(Arrays.asList("onError", AdError.NO_FILL), calls);
        assertFalse(ad.isLoaded());
        // setup accepts a null list of clickable views and still builds nothing, since no ad
        // loaded.
        ad.setup(activity, 640, 360, null);
        assertNull(ad.getNativeAdView());
    }
}
