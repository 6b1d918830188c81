package com.elvovia.ad.internal.ad;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.elvovia.ad.CreativeType;
import com.elvovia.ad.internal.ad.beacon.Beacon;
import com.elvovia.ad.internal.ad.beacon.BeaconEntry;
import com.elvovia.ad.internal.ad.custom_layout.CustomLayoutConfig;
import com.elvovia.ad.internal.ad.custom_layout.CustomLayoutItem;

import java.util.ArrayList;
import java.util.List;

/** {@link Ad2} の組み立てクラス */
public class AdBuilder {
    private static final String TAG = "com.elvovia.ad.internal.ad.b";

    @Nullable public String adId;
    @NonNull public CreativeType creativeType;
    @NonNull public LifetimeType lifetimeType;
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
    @Nullable public Ad2.MoatInfo playbackConfig;
    public int sequence;
    @Nullable public List<BeaconEntry> beaconEvents;
    public double visibilityThreshold;
    @Nullable public Beacon impressionBeacon;
    @Nullable public Beacon clickBeacon;
    @Nullable public List<Beacon> beaconList;
    @Nullable public String campaignId;
    @Nullable public List<Ad2.TimeRange> trackingItems;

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
                this.trackingItems,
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
                this.playbackConfig,
                this.campaignId,
                this.collectMedia()
            );
    }

    /** 広告が参照するすべてのアセットを集める */
    private List<AssetRef> collectMedia() {
        List<AssetRef> ret = new ArrayList<>();
        ret.add(this.mainAsset);
        if (this.secondaryAsset != null) {
            ret.add(this.secondaryAsset);
        }
        if (this.tertiaryAsset != null) {
            ret.add(this.tertiaryAsset);
        }
        for (Ad2.AdAction action : this.actions) {
            if (action.postMovie != null &&
                action.postMovie.content != null &&
                action.postMovie.content.assets != null) {
                ret.addAll(action.postMovie.content.assets);
            }

            if (action.fadeOut != null &&
                action.fadeOut.content != null &&
                action.fadeOut.content.images != null) {
                ret.addAll(action.fadeOut.content.images);
            }

            if (action.bannerAction != null &&
                action.bannerAction.bannerImages != null) {
                ret.addAll(action.bannerAction.bannerImages);
            }

            if (action.blankSpaceType != null &&
                action.blankSpaceType.blankSpaceImages != null) {
                ret.addAll(action.blankSpaceType.blankSpaceImages);
            }

            List<CustomLayoutConfig> customLayouts = new ArrayList<>();
            if (action.layout != null) {
                customLayouts.add(action.layout);
            }
            if (action.style != null) {
                Ad2.AdStyle style = action.style;
                if (style.mainScreen.standard != null && style.mainScreen.standard.closeButton != null && style.mainScreen.standard.closeButton.image.asset != null) {
                    ret.add(style.mainScreen.standard.closeButton.image.asset);
                }
                if (style.mainScreen.standard != null && style.mainScreen.standard.detailButton != null && style.mainScreen.standard.detailButton.image.asset != null) {
                    ret.add(style.mainScreen.standard.detailButton.image.asset);
                }
                if (style.mainScreen.standard != null && style.mainScreen.standard.soundButton != null && style.mainScreen.standard.soundButton.image.asset != null) {
                    ret.add(style.mainScreen.standard.soundButton.image.asset);
                }
                if (style.mainScreen.standard != null && style.mainScreen.standard.soundButton != null && style.mainScreen.standard.soundButton.alternateImage.asset != null) {
                    ret.add(style.mainScreen.standard.soundButton.alternateImage.asset);
                }
                if (style.mainScreen.custom != null && style.mainScreen.custom.closeButton != null && style.mainScreen.custom.closeButton.image.asset != null) {
                    ret.add(style.mainScreen.custom.closeButton.image.asset);
                }
                if (style.mainScreen.custom != null && style.mainScreen.custom.detailButton != null && style.mainScreen.custom.detailButton.image.asset != null) {
                    ret.add(style.mainScreen.custom.detailButton.image.asset);
                }
                if (style.mainScreen.custom != null && style.mainScreen.custom.soundButton != null && style.mainScreen.custom.soundButton.image.asset != null) {
                    ret.add(style.mainScreen.custom.soundButton.image.asset);
                }
                if (style.mainScreen.custom != null && style.mainScreen.custom.soundButton != null && style.mainScreen.custom.soundButton.alternateImage.asset != null) {
                    ret.add(style.mainScreen.custom.soundButton.alternateImage.asset);
                }
                if (style.mainScreen.custom != null && style.mainScreen.custom.headerImage != null) {
                    ret.add(style.mainScreen.custom.headerImage);
                }
                if (style.mainScreen.custom != null && style.mainScreen.custom.footerImage != null) {
                    ret.add(style.mainScreen.custom.footerImage);
                }
                if (style.mainScreen.custom != null) {
                    customLayouts.add(style.mainScreen.custom.layout);
                    if (style.mainScreen.custom.alternateLayout != null) {
                        customLayouts.add(style.mainScreen.custom.alternateLayout);
                    }
                }
                if (style.endScreen.standard != null && style.endScreen.standard.replayButton != null && style.endScreen.standard.replayButton.image.asset != null) {
                    ret.add(style.endScreen.standard.replayButton.image.asset);
                }
                if (style.endScreen.standard != null && style.endScreen.standard.closeButton != null && style.endScreen.standard.closeButton.image.asset != null) {
                    ret.add(style.endScreen.standard.closeButton.image.asset);
                }
                if (style.endScreen.standard != null && style.endScreen.standard.backgroundImage != null) {
                    ret.add(style.endScreen.standard.backgroundImage);
                }
                if (style.endScreen.standard != null && style.endScreen.standard.ctaButtons != null) {
                    for (Ad2.AdConfig.CtaButtonSetting ctaButtonSetting : style.endScreen.standard.ctaButtons) {
                        ret.add(ctaButtonSetting.action.asset);
                    }
                }
                if (style.endScreen.custom != null && style.endScreen.custom.replayButton != null && style.endScreen.custom.replayButton.image.asset != null) {
                    ret.add(style.endScreen.custom.replayButton.image.asset);
                }
                if (style.endScreen.custom != null && style.endScreen.custom.closeButton != null && style.endScreen.custom.closeButton.image.asset != null) {
                    ret.add(style.endScreen.custom.closeButton.image.asset);
                }
                if (style.endScreen.custom != null && style.endScreen.custom.backgroundImage != null) {
                    ret.add(style.endScreen.custom.backgroundImage);
                }
                if (style.endScreen.custom != null && style.endScreen.custom.headerImage != null) {
                    ret.add(style.endScreen.custom.headerImage);
                }
                if (style.endScreen.custom != null && style.endScreen.custom.footerImage != null) {
                    ret.add(style.endScreen.custom.footerImage);
                }
                if (style.endScreen.custom != null) {
                    customLayouts.add(style.endScreen.custom.layout);
                    if (style.endScreen.custom.alternateLayout != null) {
                        customLayouts.add(style.endScreen.custom.alternateLayout);
                    }
                }
            }
            for (CustomLayoutConfig cfg : customLayouts) {
                for (CustomLayoutItem item : cfg.items) {
                    if (item.content.image != null) {
                        ret.add(item.content.image);
                    }
                    if (item.content.slideshow != null) {
                        ret.addAll(item.content.slideshow.images);
                    }
                    if (item.content.animation != null && item.content.animation.frames != null) {
                        ret.addAll(item.content.animation.frames);
                    }
                    if (item.content.toggle != null && item.content.toggle.onImage != null) {
                        ret.add(item.content.toggle.onImage);
                    }
                    if (item.content.toggle != null && item.content.toggle.offImage != null) {
                        ret.add(item.content.toggle.offImage);
                    }
                }
            }
        }
        return ret;
    }
}
