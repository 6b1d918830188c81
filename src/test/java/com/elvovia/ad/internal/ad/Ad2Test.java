/*
 * Tests how AdBuilder.build collects asset references into Ad2.pixels, and how Ad2 looks up
 * actions and beacons. Each helper that makes an AssetRef through asset also records it in the
 * expected list. A test therefore builds an ad from the helpers and compares pixels with
 * everything it created. The first test fills every asset slot the helpers reach, including nested
 * custom layouts. The second leaves inner parts null to check they are skipped. The third covers
 * findAction, findBeaconElement, getAllBeaconKeys and getBeaconsOfType.
 */
package com.elvovia.ad.internal.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elvovia.ad.internal.ad.Ad2.AdConfig;
import com.elvovia.ad.internal.ad.beacon.Beacon;
import com.elvovia.ad.internal.ad.beacon.BeaconEntry;
import com.elvovia.ad.internal.ad.beacon.BeaconKey;
import com.elvovia.ad.internal.ad.beacon.BeaconType;
import com.elvovia.ad.internal.ad.beacon.EventClock;
import com.elvovia.ad.internal.ad.beacon.MeasurementStrategy;
import com.elvovia.ad.internal.ad.custom_layout.CustomLayoutConfig;
import com.elvovia.ad.internal.ad.custom_layout.CustomLayoutObject;
import com.elvovia.ad.internal.ad.custom_layout.ObjectType;
import com.elvovia.ad.internal.ad.custom_layout.Placement;
import com.elvovia.ad.internal.ad.custom_layout.AnimatedImage;
import com.elvovia.ad.internal.ad.custom_layout.StateChange;
import com.elvovia.ad.internal.ad.format_config.FormatConfig;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class Ad2Test {
    /**
     * Records every AssetRef a test creates, in creation order. JUnit makes a new instance for
     * each test method, so the list starts empty each time.
     */
    private final List<AssetRef> expected = new ArrayList<>();

    /**
     * Recording each ref as it is made means placing an asset and expecting it can never drift
     * apart.
     */
    private AssetRef asset(String name) {
        AssetRef ref = AssetRef.of("https://cdn.example/" + name);
        expected.add(ref);
        return ref;
    }

    /**
     * The image, element and elementSize helpers each add one expected asset, nested in the config
     * type build must walk.
     */
    private AdConfig.ElementObject image(String name) {
        AdConfig.ElementObject object = new AdConfig.ElementObject();
        object.image = asset(name);
        return object;
    }

    private AdConfig.ElementSettings element(String name) {
        AdConfig.ElementSettings settings = new AdConfig.ElementSettings();
        settings.element = image(name);
        return settings;
    }

    private AdConfig.ElementSize elementSize(String name) {
        AdConfig.ElementSize size = new AdConfig.ElementSize();
        size.element = image(name);
        return size;
    }

    /**
     * Adds two assets, one for each offset, and both must appear in pixels.
     */
    private AdConfig.ElementLayout elementLayout(String name) {
        AdConfig.ElementLayout layout = new AdConfig.ElementLayout();
        layout.startOffset = image(name + "-on");
        layout.endOffset = image(name + "-off");
        return layout;
    }

    /**
     * Builds a layout of four placements that hold assets in different slots: direct media, a
     * slideshow FormatConfig, animation frames, and a from/to state change. That makes five assets
     * per layout, and build must reach all of them.
     */
    private CustomLayoutConfig layout(String name) {
        List<Placement> placements = Arrays.asList(
                placement(new CustomLayoutObject(ObjectType.IMAGE, null, asset(name + "-media"), null, null, null, null, null)),
                placement(new CustomLayoutObject(ObjectType.IMAGE, null, null, null,
                        new FormatConfig(1, 1, Collections.singletonList(asset(name + "-slide")), "slideshow"), null, null, null)),
                placement(new CustomLayoutObject(ObjectType.ANIMATED_IMAGE, null, null, null, null,
                        new AnimatedImage(true, Collections.singletonList(asset(name + "-frame")), 100), null, null)),
                placement(new CustomLayoutObject(ObjectType.IMAGE, null, null, null, null, null,
                        new StateChange(asset(name + "-from"), asset(name + "-to")), null)));
        return new CustomLayoutConfig(320, 180, placements, new ArrayList<>());
    }

    /**
     * Every placement gets the same fixed geometry, since only the object's assets matter to these
     * tests.
     */
    private static Placement placement(CustomLayoutObject object) {
        return new Placement(object, 0, 0, 10, 10, 0, null);
    }

    /**
     * Each builder starts with a main asset, so even the sparse test expects exactly one pixel.
     */
    private AdBuilder builder() {
        AdBuilder builder = new AdBuilder();
        builder.mainAsset = asset("main");
        return builder;
    }

    @Test
    public void buildCollectsEveryReferencedAsset() {
        // Fills the secondary and tertiary assets, the post-movie format config, the fade-out,
        // banner and blank-space item lists, the action's own layout, and every portrait,
        // small-view, inline and full-screen slot.
        AdBuilder builder = builder();
        builder.secondaryAsset = asset("secondary");
        builder.tertiaryAsset = asset("tertiary");

        Ad2.AdAction action = new Ad2.AdAction();
        action.postMovie = new Ad2.AdAction.PostMovieSettings();
        action.postMovie.formatConfig = new FormatConfig(1, 1, Collections.singletonList(asset("post-movie")), "post");
        action.fadeOut = new Ad2.AdAction.ActionSet();
        action.fadeOut.layoutDef = new Ad2.AdAction.ButtonLayout();
        action.fadeOut.layoutDef.items.add(asset("fade-out"));
        action.bannerAction = new Ad2.AdAction.FadeConfig();
        action.bannerAction.children.add(asset("banner"));
        action.blankSpaceType = new Ad2.AdAction.ButtonAction();
        action.blankSpaceType.items.add(asset("blank-space"));
        // Each layout call adds five expected assets, and the style below adds four more layouts.
        action.layout = layout("action");

        Ad2.AdStyle style = new Ad2.AdStyle();
        style.mid = new AdConfig.MidConfig();
        style.mid.portrait = new AdConfig.PortraitConfig();
        style.mid.portrait.element = element("portrait-close");
        style.mid.portrait.elementSize = elementSize("portrait-detail");
        style.mid.portrait.elementLayout = elementLayout("portrait-sound");
        style.mid.smallView = new AdConfig.SmallViewConfig();
        style.mid.smallView.element = element("small-close");
        style.mid.smallView.elementSize = elementSize("small-detail");
        style.mid.smallView.elementLayout = elementLayout("small-sound");
        style.mid.smallView.image = asset("small-header");
        style.mid.smallView.replayImage = asset("small-footer");
        style.mid.smallView.layout = layout("small");
        style.mid.smallView.customLayout = layout("small-alt");
        style.postDisplay = new AdConfig.PostDisplayConfig();
        style.postDisplay.inline = new AdConfig.InlineConfig();
        style.postDisplay.inline.element = element("inline-replay");
        style.postDisplay.inline.elementSize = elementSize("inline-close");
        style.postDisplay.inline.image = asset("inline-background");
        // CTA buttons sit in a list, so build must also walk lists inside the inline config.
        AdConfig.CtaButtonSetting cta = new AdConfig.CtaButtonSetting();
        cta.action = image("inline-cta");
        style.postDisplay.inline.ctaButtons.add(cta);
        style.postDisplay.fullScreen = new AdConfig.FullScreenConfig();
        style.postDisplay.fullScreen.element = element("full-replay");
        style.postDisplay.fullScreen.elementSize = elementSize("full-close");
        style.postDisplay.fullScreen.image = asset("full-background");
        style.postDisplay.fullScreen.replayImage = asset("full-header");
        style.postDisplay.fullScreen.fallbackImage = asset("full-footer");
        style.postDisplay.fullScreen.layout = layout("full");
        style.postDisplay.fullScreen.customLayout = layout("full-alt");
        action.style = style;
        builder.actions.add(action);

        Ad2 ad = builder.build();

        // The set comparison proves every expected asset is collected and nothing else is. The
        // size check then rules out duplicates, because a repeated ref would pass the set test but
        // make pixels longer.
        assertEquals(new HashSet<>(expected), new HashSet<>(ad.pixels));
        assertEquals(expected.size(), ad.pixels.size());
    }

    @Test
    public void buildSkipsAbsentScreensAndParts() {
        // The containers exist but their inner slots are null, so build must check each part
        // before reading it. The one expected pixel is the builder's main asset.
        AdBuilder builder = builder();
        Ad2.AdAction action = new Ad2.AdAction();
        action.postMovie = new Ad2.AdAction.PostMovieSettings();
        action.fadeOut = new Ad2.AdAction.ActionSet();
        action.style = new Ad2.AdStyle();
        action.style.mid = new AdConfig.MidConfig();
        action.style.mid.portrait = new AdConfig.PortraitConfig();
        action.style.postDisplay = new AdConfig.PostDisplayConfig();
        builder.actions.add(action);

        assertEquals(expected, builder.build().pixels);
        // A bare AdBuilder has no main asset, and pixels comes back empty rather than null, or
        // isEmpty would throw.
        assertTrue(new AdBuilder().build().pixels.isEmpty());
    }

    /**
     * Keys differ only by duration, and the lookups below pass only if BeaconKey compares by
     * value, so key(2000) called twice gives equal keys.
     */
    private static BeaconKey key(long durationMs) {
        return new BeaconKey(EventClock.REAL, MeasurementStrategy.SUCCESSION, durationMs, 0.5);
    }

    @Test
    public void lookUps() {
        AdBuilder builder = builder();
        // The test expects findAction to resolve the name "cta" through this trigger's id 7 to the
        // action with actionId 7. The action with id 3 comes first in the list, so returning the
        // first action fails.
        Ad2.ResourceReference ref = new Ad2.ResourceReference();
        ref.id = 7;
        ref.name = "cta";
        builder.eventTriggers.add(ref);
        Ad2.AdAction other = new Ad2.AdAction();
        other.actionId = 3;
        Ad2.AdAction action = new Ad2.AdAction();
        action.actionId = 7;
        builder.actions.addAll(Arrays.asList(other, action));
        Beacon element = new Beacon(BeaconType.VIMP, key(1000), null);
        // The first beacon has a null key, so findBeaconElement must get past it to return element
        // for key(1000).
        builder.beaconList = Arrays.asList(new Beacon(BeaconType.VIMP, null, null), element);
        BeaconEntry first = new BeaconEntry(BeaconType.VIMP, "https://beacon.example/1", key(2000));
        BeaconEntry second = new BeaconEntry(BeaconType.VIMP, "https://beacon.example/2", key(2000));
        BeaconEntry third = new BeaconEntry(BeaconType.IMPRESSION, "https://beacon.example/3", key(3000));
        builder.beaconEvents.addAll(Arrays.asList(first, second, third));
        Ad2 ad = builder.build();

        assertSame(action, Ad2.findAction(ad, "cta"));
        assertNull(Ad2.findAction(ad, "unknown"));
        // A null ad gives null rather than an exception.
        assertNull(Ad2.findAction(null, "cta"));

        assertSame(element, ad.findBeaconElement(key(1000)));
        assertNull(ad.findBeaconElement(key(4000)));

        // Keys are gathered from both beaconList and beaconEvents: 1000 from element, and 2000 and
        // 3000 from the entries. The null-keyed beacon adds none, and the shared 2000 appears
        // once.
        assertEquals(new HashSet<>(Arrays.asList(key(1000), key(2000), key(3000))), ad.getAllBeaconKeys());
        // getBeaconsOfType selects by key, returning both entries with key(2000) in insertion
        // order. An unmatched key gives an empty list, not null.
        assertEquals(Arrays.asList(first, second), ad.getBeaconsOfType(key(2000)));
        assertTrue(ad.getBeaconsOfType(key(4000)).isEmpty());
    }
}
