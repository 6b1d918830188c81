/*
 * Holds one ad as an immutable record whose public final fields are set once by the constructor.
 * It also defines many nested enums and mutable holder classes that describe the ad's display,
 * sound, click and post-roll settings. Most enums turn an integer code into a constant through a
 * static fromValue that scans every constant and throws UnknownEnumException with its own
 * ErrorCode when nothing matches. The instance helpers read the stored lists without changing
 * them: findAction goes from a name through resourceRefs to an id, then to an entry in actions.
 * The beacon helpers filter beacons and elementBeacons by BeaconKey.
 */
package com.elvovia.ad.internal.ad;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.elvovia.ad.CreativeType;
import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.ad.beacon.Beacon;
import com.elvovia.ad.internal.ad.beacon.BeaconEntry;
import com.elvovia.ad.internal.ad.beacon.BeaconKey;
import com.elvovia.ad.internal.ad.custom_layout.CustomLayoutConfig;
import com.elvovia.ad.internal.ad.format_config.FormatConfig;
import com.elvovia.ad.internal.exception.UnknownEnumException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The class is final and its top-level fields are final, but the lists and nested objects it holds
 * are not. Code holding an Ad2 can still change those lists and nested objects, and the change is
 * seen by every reader of the same instance.
 */
public final class Ad2 {
    /**
     * Each constant carries an integer code in value. Unlike the other enums here, it has no
     * fromValue lookup.
     */
    public enum FeatureState {
        UNSPECIFIED(0), ENABLED(1), DISABLED(2);
        /**
         * Package-private, so code outside this package cannot read the integer code.
         */
        final int value;
        FeatureState(int value) {
            this.value = value;
        }
    }

    /**
     * Maps code 0 to OnLoad and 1 to Impression; any other code makes fromValue throw.
     */
    public enum MoatTrackingStartTiming {
        OnLoad(0),
        Impression(1);

        final int value;

        MoatTrackingStartTiming(int value) {this.value = value;}

        /**
         * Finds the constant by a linear scan over values(), which is fine for two constants. For
         * example, fromValue(1) returns Impression and fromValue(2) throws.
         */
        public static MoatTrackingStartTiming fromValue(final int value) throws UnknownEnumException {
            for (final MoatTrackingStartTiming it: MoatTrackingStartTiming.values()) {
                if (it.value == value) {
                    return it;
                }
            }
            // Reached only when no constant's code equals the argument. The exception carries both
            // the enum-specific error code and the rejected value.
            throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_MOAT_TRACKING_START_TIMING, value);
        }
    }

    /**
     * Mutable pair of strings with no constructor. Both fields start as null until assigned,
     * despite the NonNull marks.
     */
    public static final class StringPair {
        @NonNull public String first;
        @NonNull public String second;
    }

    /**
     * A start timing, a partner code and key/value pairs held as StringPair entries. The list is
     * not created here, so it stays null until assigned.
     */
    public static final class MoatTracking {
        @NonNull public MoatTrackingStartTiming startTiming;
        @NonNull public String partnerCode;
        @NonNull public List<StringPair> keyValues;
    }

    /**
     * Wraps an optional MoatTracking, so a present MoatInfo can still hold no tracking.
     */
    public static final class MoatInfo {
        @Nullable public MoatTracking moatTracking;
    }

    /**
     * Groups one background color with the mid-roll, post-display, enter-sound and exit-sound
     * settings. Only backgroundColor has a default; the four config references start null.
     */
    public static final class AdStyle {
        @NonNull public String backgroundColor = "FF000000";
        @NonNull public AdConfig.MidConfig mid;
        @NonNull public AdConfig.PostDisplayConfig postDisplay;
        @NonNull public AdConfig.EnterSoundSetting enterSound;
        @NonNull public AdConfig.ExitSoundSetting exitSound;
    }

    /**
     * Namespace for the display configuration types used by AdStyle and its children. It has no
     * fields of its own.
     */
    public static final class AdConfig {
        /**
         * Ten positions with codes 0 through 9. NONE is 0, the four corners are 1 to 4, and the
         * centers and middles fill 5 to 9.
         */
        public enum ElementPosition {
            NONE(0),
            TOP_LEFT(1),
            TOP_RIGHT(2),
            BOTTOM_LEFT(3),
            BOTTOM_RIGHT(4),
            TOP_CENTER(5),
            MIDDLE_LEFT(6),
            MIDDLE_CENTER(7),
            MIDDLE_RIGHT(8),
            BOTTOM_CENTER(9);

            final int value;
            ElementPosition(int value) {this.value = value;}
            /**
             * For example, fromValue(7) returns MIDDLE_CENTER, while fromValue(10) or
             * fromValue(-1) throws UnknownEnumException.
             */
            public static ElementPosition fromValue(final int value) throws UnknownEnumException {
                for (final ElementPosition elementPosition: ElementPosition.values()) {
                    if (elementPosition.value == value) {
                        return elementPosition;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_ELEMENT_POSITION, value);
            }
        }

        /**
         * Codes start at 1, so fromValue(0) throws rather than picking a default.
         */
        public enum ElementDisplayType {
            ALWAYS(1),
            ON_TAP(2);

            final int value;
            ElementDisplayType(int value) {this.value = value;}
            public static ElementDisplayType fromValue(final int value) throws UnknownEnumException {
                for (final ElementDisplayType it : ElementDisplayType.values()) {
                    if (it.value == value) {
                        return it;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_ELEMENT_DISPLAY_TYPE, value);
            }
        }

        /**
         * Four boxed Doubles with no defaults. Unboxing any of them before it is assigned throws
         * NullPointerException.
         */
        public static final class RelativeRect {
            @NonNull public Double left;
            @NonNull public Double top;
            @NonNull public Double right;
            @NonNull public Double bottom;
        }

        /**
         * Carries the post type plus optional inline and full-screen configs. Nothing here ties
         * which config is filled to the value of type.
         */
        public static final class PostDisplayConfig {
            @NonNull public PostType type;
            @Nullable public InlineConfig inline;
            @Nullable public FullScreenConfig fullScreen;
        }

        /**
         * Codes 1 and 2 only; zero is not a valid code.
         */
        public enum MidType {
            BUTTON_PLACEMENT_CONFIG(1),
            CUSTOM_LAYOUT_CONFIG(2);

            final int value;
            MidType(int value) {
                this.value = value;
            }

            /**
             * For example, fromValue(2) returns CUSTOM_LAYOUT_CONFIG and fromValue(3) throws.
             */
            public static MidType fromValue(final int value) throws UnknownEnumException {
                for (final MidType it: MidType.values()) {
                    if (it.value == value) {
                        return it;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_MID_TYPE, value);
            }
        }

        /**
         * Holds either text or an image reference beside its type. type carries no NonNull mark
         * and has no default, so it can be null.
         */
        public static final class ElementObject {
            public ElementObjectType type;
            @Nullable public ButtonText textValue;
            @Nullable public AssetRef image;
        }

        /**
         * Codes 1 for TEXT and 2 for IMAGE; any other code throws in fromValue.
         */
        public enum ElementObjectType {
            TEXT(1),
            IMAGE(2);
            final int value;
            ElementObjectType(int value) {
                this.value = value;
            }

            public static ElementObjectType fromValue(final int value) throws UnknownEnumException {
                for (final ElementObjectType it: ElementObjectType.values()) {
                    if (it.value == value) {
                        return it;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_ELEMENT_OBJECT_TYPE, value);
            }
        }

        /**
         * Text plus two color strings. All three start null until assigned.
         */
        public static final class ButtonText {
            @NonNull public String text;
            @NonNull public String color;
            @NonNull public String background;
        }

        /**
         * Same field shape as ElementSize except that the rectangle field is named rect rather
         * than size.
         */
        public static final class ElementSettings {
            @NonNull public ElementPosition position;
            @NonNull public RelativeRect rect;
            @NonNull public ElementDisplayType displayType;
            @NonNull public ElementObject element;
        }

        /**
         * The codes skip 4: CALL_TO_ACTION is 1, EXIT_FULL_SCREEN 2, REPLAY 3 and CUSTOM_LAYOUT 5.
         */
        public enum PostType {
            CALL_TO_ACTION(1),
            EXIT_FULL_SCREEN(2),
            REPLAY(3),
            CUSTOM_LAYOUT(5);

            final int value;
            PostType(int value) {
                this.value = value;
            }

            /**
             * Because no constant uses 4, fromValue(4) throws UnknownEnumException, while
             * fromValue(5) returns CUSTOM_LAYOUT.
             */
            public static PostType fromValue(final int value) throws UnknownEnumException {
                for (final PostType it: PostType.values()) {
                    if (it.value == value) {
                        return it;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_POST_TYPE, value);
            }
        }

        /**
         * Shares its first ten fields with InlineConfig, then adds replay and fallback images and
         * two CustomLayoutConfig references. The layout reference is marked NonNull, customLayout
         * is nullable, and neither has a default.
         */
        public static final class FullScreenConfig {
            @NonNull public OrientationType orientation;
            @NonNull public Boolean enabled;
            @Nullable public VideoClickType videoClickType;
            @Nullable public BlankSpaceClickType blankSpaceClickType;
            @Nullable public ProgressBarConfig progressBar;
            @Nullable public SeekBarConfig seekBar;
            @Nullable public ElementSettings element;
            @Nullable public AssetRef image;
            /**
             * Boxed Boolean with a false default, so it can be unboxed without a null check unless
             * it is later set to null.
             */
            @NonNull public Boolean visible = false;
            @Nullable public ElementSize elementSize;
            @Nullable public AssetRef replayImage;
            @NonNull public CustomLayoutConfig layout;
            @Nullable public CustomLayoutConfig customLayout;
            @Nullable public AssetRef fallbackImage;
        }

        /**
         * Same leading fields as FullScreenConfig, with a list of call-to-action buttons instead
         * of the layout fields.
         */
        public static final class InlineConfig {
            @NonNull public OrientationType orientation;
            @NonNull public Boolean enabled;
            @Nullable public VideoClickType videoClickType;
            @Nullable public BlankSpaceClickType blankSpaceClickType;
            @Nullable public ProgressBarConfig progressBar;
            @Nullable public SeekBarConfig seekBar;
            @Nullable public ElementSettings element;
            @Nullable public AssetRef image;
            @NonNull public Boolean visible = false;
            @Nullable public ElementSize elementSize;
            /**
             * Starts as an empty ArrayList, so reading it before assignment yields an empty list
             * rather than null. It is still marked nullable because it may be overwritten with
             * null.
             */
            @Nullable public List<CtaButtonSetting> ctaButtons = new ArrayList<>();
        }

        /**
         * Code 0 is a valid orientation here, unlike the enums whose codes start at 1.
         */
        public enum OrientationType {
            FIX_TO_CURRENT_ORIENTATION(0),
            FIX_TO_LANDSCAPE(1),
            FIX_TO_PORTRAIT(2),
            FOLLOW_TO_DEVICE_ORIENTATION(3);

            final int value;
            OrientationType(int value) {this.value = value;}
            /**
             * For example, fromValue(3) returns FOLLOW_TO_DEVICE_ORIENTATION and fromValue(4)
             * throws.
             */
            public static OrientationType fromValue(final int value) throws UnknownEnumException {
                for (final OrientationType vc: OrientationType.values()) {
                    if (vc.value == value) {
                        return vc;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_ORIENTATION_TYPE, value);
            }
        }

        /**
         * Uses the same four codes, 0 to 3, as BlankSpaceClickType. The two enums stay separate
         * types and report different error codes on an unknown value.
         */
        public enum VideoClickType {
            NONE(0),
            PAUSE_RESUME(1),
            REDIRECT(2),
            DISPLAY_ELEMENTS(3);

            final int value;
            VideoClickType(int value) {this.value = value;}
            public static VideoClickType fromValue(final int value) throws UnknownEnumException {
                for (final VideoClickType vc: VideoClickType.values()) {
                    if (vc.value == value) {
                        return vc;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_VIDEO_CLICK_TYPE, value);
            }
        }

        /**
         * Mirrors VideoClickType code for code. fromValue reports
         * ENUM_UNKNOWN_BLANK_SPACE_CLICK_TYPE, so failures can be told apart from video-click
         * failures.
         */
        public enum BlankSpaceClickType {
            NONE(0),
            PAUSE_RESUME(1),
            REDIRECT(2),
            DISPLAY_ELEMENTS(3);

            final int value;
            BlankSpaceClickType(int value) {this.value = value;}
            public static BlankSpaceClickType fromValue(final int value) throws UnknownEnumException {
                for (final BlankSpaceClickType vc: BlankSpaceClickType.values()) {
                    if (vc.value == value) {
                        return vc;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_BLANK_SPACE_CLICK_TYPE, value);
            }
        }

        /**
         * enabled has no default. The start and end values are nullable Integers and can be absent
         * independently.
         */
        public static final class ProgressBarConfig {
            @NonNull public Boolean enabled;
            @Nullable public Integer startValue;
            @Nullable public Integer endValue;
        }

        /**
         * Same field shape as ElementSettings, with the rectangle field named size.
         */
        public static final class ElementSize {
            @NonNull public ElementPosition position;
            @NonNull public RelativeRect size;
            @NonNull public ElementDisplayType displayType;
            @NonNull public ElementObject element;
        }

        /**
         * The two element lists start empty, and enabled defaults to false. text, displayType and
         * visible have no defaults and start null.
         */
        public static final class SeekBarConfig {
            @NonNull public String text;
            @NonNull public ElementDisplayType displayType;
            @NonNull public Boolean visible;
            /**
             * Each list holds enum constants, and duplicates are not prevented.
             */
            @Nullable public List<SeekBarLeftElement> leftElements = new ArrayList<>();
            @Nullable public List<SeekBarRightElement> rightElements = new ArrayList<>();
            @NonNull public Boolean enabled = false;
        }

        /**
         * Same codes as SeekBarRightElement, 1 and 2, but reports its own error code on an unknown
         * value.
         */
        public enum SeekBarLeftElement {
            PAUSE_RESUME(1),
            TOGGLE_SOUND(2);

            final int value;
            SeekBarLeftElement(int value) {this.value = value;}
            public static SeekBarLeftElement fromValue(final int i) throws UnknownEnumException {
                for (final SeekBarLeftElement it: SeekBarLeftElement.values()) {
                    if (it.value == i) {
                        return it;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_SEEK_BAR_LEFT_ELEMENT_TYPE, i);
            }
        }

        /**
         * Mirrors SeekBarLeftElement. fromValue throws with
         * ENUM_UNKNOWN_SEEK_BAR_RIGHT_ELEMENT_TYPE for any code other than 1 or 2.
         */
        public enum SeekBarRightElement {
            PAUSE_RESUME(1),
            TOGGLE_SOUND(2);

            final int value;
            SeekBarRightElement(int value) {this.value = value;}
            public static SeekBarRightElement fromValue(final int i) throws UnknownEnumException {
                for (final SeekBarRightElement it: SeekBarRightElement.values()) {
                    if (it.value == i) {
                        return it;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_SEEK_BAR_RIGHT_ELEMENT_TYPE, i);
            }
        }

        /**
         * Holds a mid type and two optional sub-configs. Nothing here checks which sub-config
         * matches the type.
         */
        public static final class MidConfig {
            @NonNull public MidType type;
            @Nullable public PortraitConfig portrait;
            @Nullable public SmallViewConfig smallView;
        }

        /**
         * Shares the common click, progress, seek-bar and element fields with the other view
         * configs. It adds element layout, a replay image and two CustomLayoutConfig references;
         * only layout is marked NonNull.
         */
        public static final class SmallViewConfig {
            @NonNull public OrientationType orientation;
            @NonNull public Boolean enabled;
            @Nullable public VideoClickType videoClickType;
            @Nullable public BlankSpaceClickType blankSpaceClickType;
            @Nullable public ProgressBarConfig progressBar;
            @Nullable public SeekBarConfig seekBar;
            @Nullable public ElementSettings element;
            @Nullable public AssetRef image;
            @NonNull public Boolean visible = false;
            @Nullable public ElementSize elementSize;
            @Nullable public ElementLayout elementLayout;
            @Nullable public AssetRef replayImage;
            @Nullable public CustomLayoutConfig customLayout;
            @NonNull public CustomLayoutConfig layout;
        }

        /**
         * The common view fields plus an element layout, without the image or custom layout fields
         * of SmallViewConfig.
         */
        public static final class PortraitConfig {
            @NonNull public OrientationType orientation;
            @NonNull public Boolean enabled;
            @Nullable public VideoClickType videoClickType;
            @Nullable public BlankSpaceClickType blankSpaceClickType;
            @Nullable public ProgressBarConfig progressBar;
            @Nullable public SeekBarConfig seekBar;
            @Nullable public ElementSettings element;
            @Nullable public ElementLayout elementLayout;
            @NonNull public Boolean visible = false;
            @Nullable public ElementSize elementSize;
        }

        /**
         * One button with its type, relative position and the element object used as its action.
         * None of the fields has a default.
         */
        public static final class CtaButtonSetting {
            @NonNull public CtaButtonType buttonType;
            @NonNull public RelativeRect position;
            @NonNull public ElementObject action;
        }

        /**
         * Codes 1 to 3; code 0 has no constant and makes fromValue throw.
         */
        public enum CtaButtonType {
            EXIT_FULL_SCREEN(1),
            REDIRECT(2),
            REPLAY(3);

            final int value;
            CtaButtonType(int value) {this.value = value;}

            public static CtaButtonType fromValue(final int i) throws UnknownEnumException {
                for (final CtaButtonType t: CtaButtonType.values()) {
                    if (t.value == i) {
                        return t;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_CTA_BUTTON_TYPE, i);
            }
        }

        /**
         * Unlike ElementSettings, this holds two ElementObject values, startOffset and endOffset,
         * instead of a single element.
         */
        public static final class ElementLayout {
            @NonNull public ElementPosition position;
            @NonNull public RelativeRect size;
            @NonNull public ElementDisplayType displayType;
            @NonNull public ElementObject startOffset;
            @NonNull public ElementObject endOffset;
        }

        /**
         * Code 0 is CONTINUE_BEFORE_ENTER_FULL_SCREEN, then ENABLE is 1 and DISABLE is 2.
         */
        public enum EnterSoundConfig {
            CONTINUE_BEFORE_ENTER_FULL_SCREEN(0),
            ENABLE(1),
            DISABLE(2);

            final int value;
            EnterSoundConfig(int value) {this.value = value;}

            public static EnterSoundConfig fromValue(final int value) throws UnknownEnumException {
                for (final EnterSoundConfig t: EnterSoundConfig.values()) {
                    if (t.value == value) {
                        return t;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_ENTER_SOUND_CONFIG, value);
            }
        }

        /**
         * Pairs an enabled flag with the enter-sound mode. Both start null.
         */
        public static final class EnterSoundSetting {
            @NonNull public Boolean enabled;
            @NonNull public EnterSoundConfig config;
        }

        /**
         * Extends the enter-sound codes with a fourth,
         * CONTINUE_PREVIOUS_PLAYING_IN_NON_FULL_SCREEN at 3. fromValue(3) succeeds here, while
         * EnterSoundConfig.fromValue(3) throws.
         */
        public enum ExitSoundConfig {
            CONTINUE_BEFORE_EXIT_FULL_SCREEN(0),
            ENABLE(1),
            DISABLE(2),
            CONTINUE_PREVIOUS_PLAYING_IN_NON_FULL_SCREEN(3);

            final int value;
            ExitSoundConfig(int value) {this.value = value;}

            public static ExitSoundConfig fromValue(final int value) throws UnknownEnumException {
                for (final ExitSoundConfig t: ExitSoundConfig.values()) {
                    if (t.value == value) {
                        return t;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_EXIT_SOUND_CONFIG, value);
            }
        }

        /**
         * Holds only the mode, with no enabled flag, unlike EnterSoundSetting.
         */
        public static final class ExitSoundSetting {
            @NonNull public ExitSoundConfig config;
        }
    }

    /**
     * Maps a name to a numeric id. findAction scans these to turn an action name into an
     * AdAction.actionId.
     */
    public static final class ResourceReference {
        @NonNull public int id;
        @NonNull public String name;
    }

    /**
     * Nested range type that shadows the package-level TimeRange inside Ad2. That is why playRange
     * must name the other type in full.
     */
    public static final class TimeRange {
        @NonNull public long start;
        @NonNull public long end;
    }

    /**
     * Bundles an id with optional sub-settings. findAction matches actionId against a
     * ResourceReference id.
     */
    public static final class AdAction {
        @NonNull public Integer actionId;
        @Nullable public PositionPair clickAction;
        @Nullable public PostMovieSettings postMovie;
        @Nullable public SimpleAction blankSpace;
        @Nullable public ActionSet fadeOut;
        @Nullable public ButtonAction blankSpaceType;
        @Nullable public FadeConfig bannerAction;
        @Nullable public EndClick ctaAction;
        @Nullable public StartClick replayAction;
        @Nullable public AdStyle style;
        @Nullable public CustomLayoutConfig layout;

        /**
         * impressionUrl and clickUrl carry no nullability mark. startUrl and endUrl are explicitly
         * nullable.
         */
        public static final class TrackingUrls {
            public String impressionUrl;
            public String clickUrl;
            @Nullable public String startUrl;
            @Nullable public String endUrl;
        }

        /**
         * Bounds for a size: min is optional while max is NonNull, and neither is created here.
         */
        public static final class SizeRange {
            // Width and height are required.
            @NonNull public Integer width;
            @NonNull public Integer height;
            @Nullable public Dimensions min;
            // Max. Required.
            @NonNull public Dimensions max;
        }

        /**
         * The x and y fields are boxed too. Reading any unset field as an int throws
         * NullPointerException.
         */
        public static final class Dimensions {
            // Width and height are required.
            @NonNull public Integer width;
            @NonNull public Integer height;
            @NonNull public Integer x;
            @NonNull public Integer y;
        }
        /**
         * Both corners default to NONE, so a new pair is usable without further setup.
         */
        public static final class PositionPair {
            @NonNull public CornerPosition topLeft = CornerPosition.NONE;
            @NonNull public CornerPosition bottomRight = CornerPosition.NONE;
        }

        /**
         * Codes 0 to 4; any other code makes fromValue throw with ENUM_UNKNOWN_POSITION.
         */
        public enum CornerPosition {
            NONE(0),
            TOP_LEFT(1),
            TOP_RIGHT(2),
            BOTTOM_LEFT(3),
            BOTTOM_RIGHT(4);

            /**
             * Public, unlike the value fields of the other enums here, so code outside this
             * package can read the code directly.
             */
            public final int value;

            CornerPosition(int value) {
                this.value = value;
            }

            public static CornerPosition fromValue(final int value) throws UnknownEnumException {
                for (final CornerPosition it : CornerPosition.values()) {
                    if (it.value == value) {
                        return it;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_POSITION, value);
            }
        }

        /**
         * Defaults to NONE with index 0, so a freshly created instance needs no further assignment
         * to be read safely.
         */
        public static final class ClickAction {
            @NonNull public ClickType type = ClickType.NONE;
            @NonNull public Integer index = 0;
        }

        /**
         * TOGGLE_SOUND is 4, so codes 0 to 4 are accepted and 5 throws.
         */
        public enum ClickType {
            NONE(0),
            PAUSE_RESUME(1),
            REDIRECT(2),
            PLAY_IN_FULLSCREEN(3),
            TOGGLE_SOUND(4);

            final int value;

            ClickType(int value) {
                this.value = value;
            }

            public static ClickType fromValue(final int value) throws UnknownEnumException {
                for (final ClickType it : ClickType.values()) {
                    if (it.value == value) {
                        return it;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_CLICK_TYPE, value);
            }
        }

        /**
         * Codes 0 to 2. fromValue(2) returns SCALE and fromValue(3) throws.
         */
        public enum EffectType {
            NONE(0),
            FADE_IN(1),
            SCALE(2);

            final int value;

            EffectType(int value) {
                this.value = value;
            }

            public static EffectType fromValue(final int value) throws UnknownEnumException {
                for (final EffectType it : EffectType.values()) {
                    if (it.value == value) {
                        return it;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_EFFECT_TYPE, value);
            }
        }

        /**
         * Although named EventType, fromValue reports the post-movie event error code, matching
         * its use in PostMovieSettings.
         */
        public enum EventType {
            NONE(0),
            REPLAY_WITH_BEACON(1),
            REPLAY_WITHOUT_BEACON(2);

            final int value;

            EventType(int value) {
                this.value = value;
            }

            public static EventType fromValue(final int value) throws UnknownEnumException {
                for (final EventType it : EventType.values()) {
                    if (it.value == value) {
                        return it;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_POST_MOVIE_EVENT_TYPE, value);
            }
        }

        /**
         * Codes 0 to 3. For example, fromValue(2) returns HTML_PROMPT and fromValue(4) throws.
         */
        public enum  PostMovieLayoutType {
            NONE(0),
            OS_PROMPT(1),
            HTML_PROMPT(2),
            LAST_FRAME(3);

            final int value;

            PostMovieLayoutType(int value) {
                this.value = value;
            }

            public static PostMovieLayoutType fromValue(final int value) throws UnknownEnumException {
                for (final PostMovieLayoutType it : PostMovieLayoutType.values()) {
                    if (it.value == value) {
                        return it;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_POST_MOVIE_LAYOUT_TYPE, value);
            }
        }

        /**
         * type and layoutType are marked NonNull with no defaults. The tracking URLs, format
         * config and size range are optional.
         */
        public static final class PostMovieSettings {
            @NonNull public EventType type;
            @NonNull public PostMovieLayoutType layoutType;
            @Nullable public TrackingUrls urls;
            @Nullable public FormatConfig formatConfig;
            @Nullable public SizeRange rect;
        }

        /**
         * Every field is nullable and none has a default, so a new instance holds only nulls.
         */
        public static final class SimpleAction {
            @Nullable public ButtonVisibility click;
            @Nullable public ClickAction clickAction;
            @Nullable public TapAction fade;
        }

        /**
         * Combines optional click settings with a required box (x, y, width, height) and text.
         * children starts as an empty list.
         */
        public static final class FadeConfig {
            @Nullable public ButtonVisibility click;
            @Nullable public ClickAction clickAction;

            @NonNull public Integer width;
            @NonNull public Integer height;
            @Nullable public String label;
            @Nullable public String url;
            @NonNull public Integer x;
            @NonNull public Integer y;
            @NonNull public String text;

            /**
             * An empty ArrayList by default. Assigning null is allowed by the mark, so readers
             * should check for null.
             */
            @Nullable public List<AssetRef> children = new ArrayList<>();
        }

        /**
         * delayMillis and the asset and string fields are NonNull but have no defaults. Only items
         * is created here.
         */
        public static final class ButtonAction {
            @Nullable public ButtonVisibility click;
            @Nullable public ClickAction clickAction;

            // delayMillis is required.
            @NonNull public Integer delayMillis;

            @Nullable public String label;

            @NonNull public AssetRef topLeft;
            @NonNull public AssetRef bottomRight;
            @NonNull public String imageUrl;
            @NonNull public String videoUrl;
            @NonNull public String altText;

            /**
             * Starts empty and is marked NonNull, so callers can iterate it without a null check
             * unless it is replaced.
             */
            @NonNull public List<AssetRef> items = new ArrayList<>();
        }

        /**
         * Codes 0 to 3, shared by the start, end and replay button fields of ButtonVisibility.
         */
        public enum ShowButtonType {
            NONE(0),
            ALL_TIME(1),
            AFTER_VIEW_THROUGH(2),
            BEFORE_VIEW_THROUGH(3);

            final int value;

            ShowButtonType(int value) {
                this.value = value;
            }

            public static ShowButtonType fromValue(final int value) throws UnknownEnumException {
                for (final ShowButtonType it: ShowButtonType.values()) {
                    if (it.value == value) {
                        return it;
                    }
                }
                throw new UnknownEnumException(ErrorCode.ENUM_UNKNOWN_SHOW_BUTTON_TYPE, value);
            }
        }

        /**
         * All three button fields default to NONE. The three Doubles share one non-zero default
         * value, so an unconfigured instance is still fully populated.
         */
        public static final class ButtonVisibility {
            @NonNull public ShowButtonType startButton = ShowButtonType.NONE;
            @NonNull public ShowButtonType endButton = ShowButtonType.NONE;
            @NonNull public ShowButtonType replayButton = ShowButtonType.NONE;

            // Dimensions are required.
            @NonNull public Double x = 0.09375;
            @NonNull public Double y = 0.09375;
            @NonNull public Double scale = 0.09375;
        }
        /**
         * Same two optional fields as EndClick. They stay distinct types, so the field that holds
         * each one fixes its meaning.
         */
        public static final class StartClick {
            @Nullable public ButtonVisibility click;
            @Nullable public ClickAction clickAction;
        }
        /**
         * Identical in shape to StartClick; used as the type of AdAction.ctaAction.
         */
        public static final class EndClick {
            @Nullable public ButtonVisibility click;
            @Nullable public ClickAction clickAction;
        }
        /**
         * delay and url are optional, so a TapAction can carry only an effect type.
         */
        public static final class TapAction {
            // EffectType cannot be null.
            @NonNull public EffectType type = EffectType.NONE;
            @Nullable public Long delay;
            @Nullable public String url;
        }
        /**
         * All fields are marked NonNull, but only items is given a value here; the rest start
         * null.
         */
        public static final class ButtonLayout {
            @NonNull public Integer index;
            @NonNull public AssetRef position;
            @NonNull public AssetRef size;
            @NonNull public AssetRef margin;
            @NonNull public String url;
            @NonNull public String title;
            @NonNull public String label;
            @NonNull public List<AssetRef> items = new ArrayList<>();
        }
        /**
         * Extends the SimpleAction fields with an optional ButtonLayout.
         */
        public static final class ActionSet {
            @Nullable public ButtonVisibility click;
            @Nullable public ClickAction clickAction;
            @Nullable public TapAction fade;
            @Nullable public ButtonLayout layoutDef;
        }
    }

    @NonNull public final String adId;
    @NonNull public final CreativeType creativeType;
    @NonNull public final String creativeId;
    @NonNull public final Long timestamp;
    @NonNull public final AdKey frequencyKey;
    @Nullable public final ImpressionTrigger triggerType;
    @NonNull public final LifetimeType lifetimeType;
    @NonNull public final Long expiresAt;
    /**
     * Uses the nested Ad2.TimeRange, not the package-level type used by playRange.
     */
    @Nullable public final List<TimeRange> timeRanges;
    public final double ratio;
    @NonNull public final AdSize slot;

    @NonNull public final Integer sequence;
    @NonNull public final PlayerType playerType;
    /**
     * Fully qualified because the nested Ad2.TimeRange hides the simple name within this class.
     */
    @Nullable public final com.elvovia.ad.internal.ad.TimeRange playRange;
    @NonNull public final RedirectType redirectType;

    @Nullable public final String landingPage;
    @Nullable public final List<String> impressionUrls;
    @Nullable public final List<String> clickUrls;
    public final int durationMillis;
    @NonNull public final AssetRef video;
    @Nullable public final AssetRef thumbnail;
    @Nullable public final AssetRef companion;
    @Nullable public final String vastTag;
    @Nullable public final Object extra;
    @Nullable public final String title;
    @Nullable public final String description;
    @Nullable public final String headline;
    @Nullable public final String callToAction;

    /**
     * findAction reads this list first, to turn a name into an action id.
     */
    @NonNull public final List<ResourceReference> resourceRefs;
    @NonNull public final List<AdAction> actions;
    /**
     * Read by getAllBeaconKeys and getBeaconsOfType; when it is null, both treat it as holding no
     * entries.
     */
    @Nullable public final List<BeaconEntry> beacons;
    public final double aspectRatio;
    @NonNull public final Beacon startBeacon;
    @NonNull public final Beacon endBeacon;
    /**
     * Read by findBeaconElement and getAllBeaconKeys; null means no element beacons.
     */
    @Nullable public final List<Beacon> elementBeacons;
    @Nullable public final MoatInfo moatInfo;
    @Nullable public final String sessionId;
    @NonNull public final List<AssetRef> pixels;

    public Ad2(
            @NonNull final String adId,
            @NonNull final CreativeType creativeType,
            @NonNull final String creativeId,
            @NonNull final Long timestamp,
            @NonNull final AdKey frequencyKey,
            @Nullable final ImpressionTrigger triggerType,
            @NonNull final LifetimeType lifetimeType,
            @NonNull final Long expiresAt,
            @Nullable final List<TimeRange> timeRanges,
            final double ratio,
            @NonNull final AdSize slot,
            @NonNull final Integer sequence,
            @NonNull final PlayerType playerType,
            @Nullable final com.elvovia.ad.internal.ad.TimeRange playRange,
            @NonNull final RedirectType redirectType,
            @Nullable final String landingPage,
            @Nullable final List<String> impressionUrls,
            @Nullable final List<String> clickUrls,
            final int durationMillis,
            @NonNull final AssetRef video,
            @Nullable final AssetRef thumbnail,
            @Nullable final AssetRef companion,
            @Nullable final String vastTag,
            @Nullable final Object extra,
            @Nullable final String title,
            @Nullable final String description,
            @Nullable final String headline,
            @Nullable final String callToAction,
            @NonNull final List<ResourceReference> resourceRefs,
            @NonNull final List<AdAction> actions,
            @Nullable final List<BeaconEntry> beacons,
            final double aspectRatio,
            @NonNull final Beacon startBeacon,
            @NonNull final Beacon endBeacon,
            @Nullable final List<Beacon> elementBeacons,
            @Nullable final MoatInfo moatInfo,
            @Nullable final String sessionId,
            @NonNull final List<AssetRef> pixels
            ) {

        // Stores each argument as given, with no null checks and no copying of lists. A caller
        // that keeps a list reference and changes it later changes this ad as well.
        this.adId = adId;
        this.creativeType = creativeType;
        this.creativeId = creativeId;
        this.timestamp = timestamp;
        this.frequencyKey = frequencyKey;
        this.triggerType = triggerType;
        this.lifetimeType = lifetimeType;
        this.expiresAt = expiresAt;
        this.timeRanges = timeRanges;
        this.ratio = ratio;
        this.slot = slot;
        this.sequence = sequence;
        this.playerType = playerType;
        this.playRange = playRange;
        this.redirectType = redirectType;
        this.landingPage = landingPage;
        this.impressionUrls = impressionUrls;
        this.clickUrls = clickUrls;
        this.durationMillis = durationMillis;
        this.video = video;
        this.thumbnail = thumbnail;
        this.companion = companion;
        this.vastTag = vastTag;
        this.extra = extra;
        this.title = title;
        this.description = description;
        this.headline = headline;
        this.callToAction = callToAction;
        this.resourceRefs = resourceRefs;
        this.actions = actions;
        this.beacons = beacons;
        this.aspectRatio = aspectRatio;
        this.startBeacon = startBeacon;
        this.endBeacon = endBeacon;
        this.elementBeacons = elementBeacons;
        this.moatInfo = moatInfo;
        this.sessionId = sessionId;
        this.pixels = pixels;
    }

    // Resolves the action id registered under the given name, then returns the action with that id.
    @Nullable
    public static AdAction findAction(
            @Nullable final Ad2 ad,
            @Nullable final String name) {
        // Returns null instead of throwing when either input is missing.
        if (ad == null || name == null) {
            return null;
        }
        // Stays null when no reference matches, which ends the lookup without scanning actions.
        Integer actionId = null;
        // The loop does not stop at the first match, so if two references share the name, the last
        // one's id is used. For example, with ("a",1) and ("a",2), action 2 is searched for.
        for (final ResourceReference ref : ad.resourceRefs) {
            if (name.equals(ref.name)) {
                // The int id is boxed here, so the later equals compares Integer values rather
                // than identities.
                actionId = ref.id;
            }
        }
        if (actionId == null) {
            return null;
        }
        // Returns the first action whose id matches. An action with a null actionId never matches,
        // because equals on a non-null Integer returns false for null.
        for (final AdAction action : ad.actions) {
            if (actionId.equals(action.actionId)) {
                return action;
            }
        }
        return null;
    }

    /**
     * Returns the first element beacon whose measurement equals the key, or null when there is
     * none or the list is null.
     */
    @Nullable
    public final Beacon findBeaconElement(@NonNull final BeaconKey key) {
        // A null list is treated like an empty one.
        if (elementBeacons == null) {
            return null;
        }
        // Calling equals on the non-null key means a beacon with a null measurement is skipped
        // rather than causing an exception.
        for (final Beacon b : elementBeacons) {
            if (key.equals(b.measurement)) {
                return b;
            }
        }
        return null;
    }

    /**
     * Collects the distinct measurement keys from both element beacons and beacon entries into one
     * set.
     */
    @NonNull
    public final Set<BeaconKey> getAllBeaconKeys() {
        // A new HashSet on each call, so callers may change it freely. Equal keys from both
        // sources appear once.
        Set<BeaconKey> ret = new HashSet<>();
        if (elementBeacons != null) {
            for (final Beacon b : elementBeacons) {
                // Null measurements are left out, so the set never holds null.
                if (b.measurement != null) {
                    ret.add(b.measurement);
                }
            }
        }

        // Either list may be null independently, and each is skipped on its own.
        if (beacons != null) {
            for (final BeaconEntry b : beacons) {
                if (b.measurement != null) {
                    ret.add(b.measurement);
                }
            }
        }
        // Empty when both lists are null or hold no measurements.
        return ret;
    }

    /**
     * Returns the beacon entries whose measurement equals the key, in list order, including
     * duplicates.
     */
    @NonNull
    public final List<BeaconEntry> getBeaconsOfType(@NonNull final BeaconKey key) {
        // Collections.emptyList() is immutable, so a caller that adds to the result gets
        // UnsupportedOperationException in this case but not in the other branch.
        if (this.beacons == null) {
            return Collections.emptyList();
        } else {
            // A fresh list on each call, so changing it leaves this ad's beacons untouched.
            List<BeaconEntry> ret = new ArrayList<>();
            for (final BeaconEntry e : this.beacons) {
                if (key.equals(e.measurement)) {
                    ret.add(e);
                }
            }
            return ret;
        }
    }
}
