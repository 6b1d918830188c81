/*
 * Collects the values for one Ad2 in public mutable fields and turns them into an Ad2 in a single
 * build call. The constructor fills defaults, a caller overwrites whichever fields it needs, and
 * build then passes every field, in a fixed argument order, to the Ad2 constructor. As the last
 * argument, build adds a flat list of every AssetRef the ad refers to. That list is gathered at
 * that moment from the three asset fields and from the nested structures inside each action.
 * Because the list is computed inside build, changes made after build do not reach the media list
 * of an Ad2 already built.
 */
package com.elvovia.ad.internal.ad;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.elvovia.ad.CreativeType;
import com.elvovia.ad.internal.ad.beacon.Beacon;
import com.elvovia.ad.internal.ad.beacon.BeaconEntry;
import com.elvovia.ad.internal.ad.custom_layout.CustomLayoutConfig;
import com.elvovia.ad.internal.ad.custom_layout.Placement;

import java.util.ArrayList;
import java.util.List;

/** {@link Ad2} の組み立てクラス */
public class AdBuilder {
    private static final String TAG = "com.elvovia.ad.internal.ad.b";

    @Nullable public String adId;
    @NonNull public CreativeType creativeType;
    @NonNull public LifetimeType lifetimeType;
    /**
     * Iterated by collectMedia on every build, so it must not be null when build runs; each action
     * may add assets to the media list.
     */
    @NonNull public List<Ad2.AdAction> actions;
    @Nullable public AssetRef mainAsset;
    @Nullable public AssetRef secondaryAsset;
    @Nullable public AssetRef tertiaryAsset;
    @Nullable public String videoUrl;
    @Nullable public Object payload;
    @Nullable public String thumbnailUrl;
    @Nullable public String iconUrl;
    @Nullable public String clickUrl;
    @Nullable public String landingUrl;
    /**
     * Starts as an empty list in the constructor and is handed to Ad2 by build as it stands.
     */
    @NonNull public List<Ad2.ResourceReference> eventTriggers;
    @Nullable public AdSize adSize;
    @Nullable public Integer priority;
    @Nullable public String title;
    @Nullable public Long expiresAt;
    @Nullable public AdKey frequencyKey;
    @Nullable public ImpressionTrigger triggerType;
    @Nullable public Long durationMillis;
    @Nullable public TimeRange playRange;
    @Nullable public String fallbackUrl;
    @Nullable public List<String> imageUrls;
    @Nullable public List<String> scriptUrls;
    public double viewThreshold;
    public PlayerType playerType;
    @NonNull public RedirectType redirectType;
    @Nullable public Ad2.MoatInfo moatInfo;
    public int sequence;
    /**
     * Declared nullable, but the constructor starts it as an empty list, so it is non-null unless
     * a caller replaces it.
     */
    @Nullable public List<BeaconEntry> beaconEvents;
    public double visibilityThreshold;
    @Nullable public Beacon impressionBeacon;
    @Nullable public Beacon clickBeacon;
    @Nullable public List<Beacon> beaconList;
    @Nullable public String campaignId;
    @Nullable public List<Ad2.TimeRange> timeRanges;

    /**
     * Sets the values an Ad2 gets for any field the caller leaves alone: thresholds of 0.9 and
     * 0.5, a MOVIE creative, server-instructed lifetime, full-cache player, browser redirect,
     * sequence 1, and empty lists for triggers, actions and beacon events; every other field
     * starts as null.
     */
    public AdBuilder() {
        this.viewThreshold = 0.9;
        this.visibilityThreshold = 0.5;
        this.creativeType = CreativeType.MOVIE;
        this.lifetimeType = LifetimeType.INSTRUCTURED_BY_SERVER;
        this.playerType = PlayerType.FULL_CACHE_PLAYER;
        this.redirectType = RedirectType.REDIRECT_IN_BROWSER;
        this.sequence = 1;
        this.eventTriggers = new ArrayList<>();
        this.actions = new ArrayList<>();
        this.beaconEvents = new ArrayList<>();
    }

    /**
     * Builds a new Ad2 from the current field values, recomputing the media list on each call. The
     * argument order must match the Ad2 constructor exactly. Several neighbouring arguments share
     * a type, such as the three AssetRefs or the four URL strings, so a swap would still compile.
     */
    @VisibleForTesting
    public final Ad2 build() {
        return new Ad2(
                this.adId,
                this.creativeType,
                this.title,
                this.expiresAt,
                this.frequencyKey,
                this.triggerType,
                this.lifetimeType,
                this.durationMillis,
                this.timeRanges,
                this.viewThreshold,
                this.adSize,
                this.priority,
                this.playerType,
                this.playRange,
                this.redirectType,
                this.fallbackUrl,
                this.scriptUrls,
                this.imageUrls,
                this.sequence,
                this.mainAsset,
                this.secondaryAsset,
                this.tertiaryAsset,
                this.videoUrl,
                this.payload,
                this.thumbnailUrl,
                this.iconUrl,
                this.clickUrl,
                this.landingUrl,
                this.eventTriggers,
                this.actions,
                this.beaconEvents,
                this.visibilityThreshold,
                this.impressionBeacon,
                this.clickBeacon,
                this.beaconList,
                this.moatInfo,
                this.campaignId,
                this.collectMedia()
            );
    }

    /** 広告が参照するすべてのアセットを集める */
    private List<AssetRef> collectMedia() {
        // Result order is main, secondary and tertiary assets first, then each action's assets in
        // action order, with no deduplication. Example: main and tertiary set, secondary null, and
        // one action whose bannerAction has two children gives [main, tertiary, child1, child2].
        List<AssetRef> ret = new ArrayList<>();
        if (this.mainAsset != null) {
            ret.add(this.mainAsset);
        }
        if (this.secondaryAsset != null) {
            ret.add(this.secondaryAsset);
        }
        if (this.tertiaryAsset != null) {
            ret.add(this.tertiaryAsset);
        }
        // Every action is checked against all of the sources below; they are not alternatives, so
        // one action can contribute assets from several of them.
        for (Ad2.AdAction action : this.actions) {
            if (action.postMovie != null &&
                action.postMovie.formatConfig != null &&
                action.postMovie.formatConfig.ads != null) {
                ret.addAll(action.postMovie.formatConfig.ads);
            }

            if (action.fadeOut != null &&
                action.fadeOut.layoutDef != null &&
                action.fadeOut.layoutDef.items != null) {
                ret.addAll(action.fadeOut.layoutDef.items);
            }

            // Banner children and blank-space items are added whole, in their own list order.
            if (action.bannerAction != null &&
                action.bannerAction.children != null) {
                ret.addAll(action.bannerAction.children);
            }

            if (action.blankSpaceType != null &&
                action.blankSpaceType.items != null) {
                ret.addAll(action.blankSpaceType.items);
            }

            // Layouts are only queued here and scanned together after all style images, so
            // placement assets come last within each action; the queue is fresh for every action.
            List<CustomLayoutConfig> customLayouts = new ArrayList<>();
            if (action.layout != null) {
                customLayouts.add(action.layout);
            }
            // Within a style, the mid views (portrait, then small view) are scanned before the
            // post-display views (inline, then full screen).
            if (action.style != null) {
                Ad2.AdStyle style = action.style;
                if (style.mid.portrait != null && style.mid.portrait.element != null && style.mid.portrait.element.element.image != null) {
                    ret.add(style.mid.portrait.element.element.image);
                }
                if (style.mid.portrait != null && style.mid.portrait.elementSize != null && style.mid.portrait.elementSize.element.image != null) {
                    ret.add(style.mid.portrait.elementSize.element.image);
                }
                if (style.mid.portrait != null && style.mid.portrait.elementLayout != null && style.mid.portrait.elementLayout.startOffset.image != null) {
                    ret.add(style.mid.portrait.elementLayout.startOffset.image);
                }
                if (style.mid.portrait != null && style.mid.portrait.elementLayout != null && style.mid.portrait.elementLayout.endOffset.image != null) {
                    ret.add(style.mid.portrait.elementLayout.endOffset.image);
                }
                if (style.mid.smallView != null && style.mid.smallView.element != null && style.mid.smallView.element.element.image != null) {
                    ret.add(style.mid.smallView.element.element.image);
                }
                if (style.mid.smallView != null && style.mid.smallView.elementSize != null && style.mid.smallView.elementSize.element.image != null) {
                    ret.add(style.mid.smallView.elementSize.element.image);
                }
                if (style.mid.smallView != null && style.mid.smallView.elementLayout != null && style.mid.smallView.elementLayout.startOffset.image != null) {
                    ret.add(style.mid.smallView.elementLayout.startOffset.image);
                }
                if (style.mid.smallView != null && style.mid.smallView.elementLayout != null && style.mid.smallView.elementLayout.endOffset.image != null) {
                    ret.add(style.mid.smallView.elementLayout.endOffset.image);
                }
                if (style.mid.smallView != null && style.mid.smallView.image != null) {
                    ret.add(style.mid.smallView.image);
                }
                if (style.mid.smallView != null && style.mid.smallView.replayImage != null) {
                    ret.add(style.mid.smallView.replayImage);
                }
                // When a small view exists, its layout is always queued for the placement scan;
                // its custom layout is queued only when present.
                if (style.mid.smallView != null) {
                    customLayouts.add(style.mid.smallView.layout);
                    if (style.mid.smallView.customLayout != null) {
                        customLayouts.add(style.mid.smallView.customLayout);
                    }
                }
                if (style.postDisplay.inline != null && style.postDisplay.inline.element != null && style.postDisplay.inline.element.element.image != null) {
                    ret.add(style.postDisplay.inline.element.element.image);
                }
                if (style.postDisplay.inline != null && style.postDisplay.inline.elementSize != null && style.postDisplay.inline.elementSize.element.image != null) {
                    ret.add(style.postDisplay.inline.elementSize.element.image);
                }
                if (style.postDisplay.inline != null && style.postDisplay.inline.image != null) {
                    ret.add(style.postDisplay.inline.image);
                }
                // Adds one image per CTA button setting, in list order.
                if (style.postDisplay.inline != null && style.postDisplay.inline.ctaButtons != null) {
                    for (Ad2.AdConfig.CtaButtonSetting ctaButtonSetting : style.postDisplay.inline.ctaButtons) {
                        ret.add(ctaButtonSetting.action.image);
                    }
                }
                if (style.postDisplay.fullScreen != null && style.postDisplay.fullScreen.element != null && style.postDisplay.fullScreen.element.element.image != null) {
                    ret.add(style.postDisplay.fullScreen.element.element.image);
                }
                if (style.postDisplay.fullScreen != null && style.postDisplay.fullScreen.elementSize != null && style.postDisplay.fullScreen.elementSize.element.image != null) {
                    ret.add(style.postDisplay.fullScreen.elementSize.element.image);
                }
                if (style.postDisplay.fullScreen != null && style.postDisplay.fullScreen.image != null) {
                    ret.add(style.postDisplay.fullScreen.image);
                }
                if (style.postDisplay.fullScreen != null && style.postDisplay.fullScreen.replayImage != null) {
                    ret.add(style.postDisplay.fullScreen.replayImage);
                }
                if (style.postDisplay.fullScreen != null && style.postDisplay.fullScreen.fallbackImage != null) {
                    ret.add(style.postDisplay.fullScreen.fallbackImage);
                }
                // As with the small view, the full-screen layout is always queued and its custom
                // layout only when present.
                if (style.postDisplay.fullScreen != null) {
                    customLayouts.add(style.postDisplay.fullScreen.layout);
                    if (style.postDisplay.fullScreen.customLayout != null) {
                        customLayouts.add(style.postDisplay.fullScreen.customLayout);
                    }
                }
            }
            // Each placement of every queued layout can add, in this order: its media, all ads of
            // its format, all animation frames, and the from and to assets of its transition.
            for (CustomLayoutConfig cfg : customLayouts) {
                for (Placement item : cfg.placements) {
                    if (item.object.media != null) {
                        ret.add(item.object.media);
                    }
                    if (item.object.format != null) {
                        ret.addAll(item.object.format.ads);
                    }
                    if (item.object.animation != null && item.object.animation.frames != null) {
                        ret.addAll(item.object.animation.frames);
                    }
                    if (item.object.transition != null && item.object.transition.from != null) {
                        ret.add(item.object.transition.from);
                    }
                    if (item.object.transition != null && item.object.transition.to != null) {
                        ret.add(item.object.transition.to);
                    }
                }
            }
        }
        return ret;
    }
}
