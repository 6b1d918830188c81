/*
 * Checks that each code decoder maps a known int code to its constant and refuses an unknown one.
 * The helper check runs a decoder twice. First it uses a valid code and compares the result with
 * the expected constant. Then it uses -1, which must throw UnknownEnumException carrying that
 * decoder's own ErrorCode and naming it in the message. One test runs every decoder that follows
 * this rule. ImpressionTrigger is tested on its own because it refuses unknown values with
 * JSONException instead.
 */
package com.elvovia.ad.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.elvovia.ad.internal.ad.Ad2;
import com.elvovia.ad.internal.ad.Ad2.AdConfig;
import com.elvovia.ad.internal.ad.ImpressionTrigger;
import com.elvovia.ad.internal.ad.LifetimeType;
import com.elvovia.ad.internal.ad.PlayerType;
import com.elvovia.ad.internal.ad.RedirectType;
import com.elvovia.ad.internal.ad.beacon.BeaconType;
import com.elvovia.ad.internal.ad.beacon.EventClock;
import com.elvovia.ad.internal.ad.beacon.MeasurementStrategy;
import com.elvovia.ad.internal.ad.custom_layout.ClickType;
import com.elvovia.ad.internal.ad.custom_layout.ObjectType;
import com.elvovia.ad.internal.ad.custom_layout.PlaybackCondition;
import com.elvovia.ad.internal.ad.custom_layout.SoundCondition;
import com.elvovia.ad.internal.ad.custom_layout.TextGravity;
import com.elvovia.ad.internal.ad.custom_layout.TimeRangeType;
import com.elvovia.ad.internal.ad_check.AdCheckType;
import com.elvovia.ad.internal.exception.UnknownEnumException;

import org.json.JSONException;
import org.junit.Test;

public class CodeDecodingTest {
    /**
     * Declares throws Exception so that fromValue and fromCode method references that throw
     * checked exceptions can be bound to one type; returning Object lets every enum fit.
     */
    interface Decoder {
        Object decode(int code) throws Exception;
    }

    /**
     * Every decoder is probed with -1 as its unknown code, so -1 must stay outside each decoder's
     * valid codes. The message check ties the error text to the constant's name; for example, a
     * BeaconType failure must mention ENUM_UNKNOWN_BEACON_TYPE.
     */
    private static void check(Decoder decoder, int code, Object expected, ErrorCode unknown) throws Exception {
        assertEquals(expected, decoder.decode(code));
        // assertThrows hands back the thrown exception, so its errorCode field and message can be
        // inspected afterwards.
        UnknownEnumException e = assertThrows(UnknownEnumException.class, () -> decoder.decode(-1));
        assertEquals(unknown, e.errorCode);
        // A null message would make this line throw NullPointerException instead of failing the
        // assertion.
        assertTrue(e.getMessage().contains(unknown.name()));
    }

    @Test
    public void eachDecoderGivesItsConstantAndRefusesAnUnknownCodeWithItsOwnErrorCode() throws Exception {
        // Each line pairs one known code with its expected constant and with the ErrorCode its
        // decoder must report. The codes vary, for example 9 for BOTTOM_CENTER, so a decoder that
        // returns its first constant for every input fails.
        check(Ad2.MoatTrackingStartTiming::fromValue, 1, Ad2.MoatTrackingStartTiming.Impression, ErrorCode.ENUM_UNKNOWN_MOAT_TRACKING_START_TIMING);
        check(AdConfig.ElementPosition::fromValue, 9, AdConfig.ElementPosition.BOTTOM_CENTER, ErrorCode.ENUM_UNKNOWN_ELEMENT_POSITION);
        check(AdConfig.ElementDisplayType::fromValue, 2, AdConfig.ElementDisplayType.ON_TAP, ErrorCode.ENUM_UNKNOWN_ELEMENT_DISPLAY_TYPE);
        check(AdConfig.MidType::fromValue, 2, AdConfig.MidType.CUSTOM_LAYOUT_CONFIG, ErrorCode.ENUM_UNKNOWN_MID_TYPE);
        check(AdConfig.ElementObjectType::fromValue, 2, AdConfig.ElementObjectType.IMAGE, ErrorCode.ENUM_UNKNOWN_ELEMENT_OBJECT_TYPE);
        check(AdConfig.PostType::fromValue, 5, AdConfig.PostType.CUSTOM_LAYOUT, ErrorCode.ENUM_UNKNOWN_POST_TYPE);
        check(AdConfig.OrientationType::fromValue, 3, AdConfig.OrientationType.FOLLOW_TO_DEVICE_ORIENTATION, ErrorCode.ENUM_UNKNOWN_ORIENTATION_TYPE);
        check(AdConfig.VideoClickType::fromValue, 2, AdConfig.VideoClickType.REDIRECT, ErrorCode.ENUM_UNKNOWN_VIDEO_CLICK_TYPE);
        check(AdConfig.BlankSpaceClickType::fromValue, 3, AdConfig.BlankSpaceClickType.DISPLAY_ELEMENTS, ErrorCode.ENUM_UNKNOWN_BLANK_SPACE_CLICK_TYPE);
        check(AdConfig.SeekBarLeftElement::fromValue, 2, AdConfig.SeekBarLeftElement.TOGGLE_SOUND, ErrorCode.ENUM_UNKNOWN_SEEK_BAR_LEFT_ELEMENT_TYPE);
        check(AdConfig.SeekBarRightElement::fromValue, 1, AdConfig.SeekBarRightElement.PAUSE_RESUME, ErrorCode.ENUM_UNKNOWN_SEEK_BAR_RIGHT_ELEMENT_TYPE);
        check(AdConfig.CtaButtonType::fromValue, 3, AdConfig.CtaButtonType.REPLAY, ErrorCode.ENUM_UNKNOWN_CTA_BUTTON_TYPE);
        check(AdConfig.EnterSoundConfig::fromValue, 2, AdConfig.EnterSoundConfig.DISABLE, ErrorCode.ENUM_UNKNOWN_ENTER_SOUND_CONFIG);
        check(AdConfig.ExitSoundConfig::fromValue, 3, AdConfig.ExitSoundConfig.CONTINUE_PREVIOUS_PLAYING_IN_NON_FULL_SCREEN, ErrorCode.ENUM_UNKNOWN_EXIT_SOUND_CONFIG);
        // Error names do not follow the type name here: CornerPosition reports
        // ENUM_UNKNOWN_POSITION and EventType reports ENUM_UNKNOWN_POST_MOVIE_EVENT_TYPE. The
        // table pins each pairing, so renaming one side breaks this test.
        check(Ad2.AdAction.CornerPosition::fromValue, 4, Ad2.AdAction.CornerPosition.BOTTOM_RIGHT, ErrorCode.ENUM_UNKNOWN_POSITION);
        check(Ad2.AdAction.ClickType::fromValue, 4, Ad2.AdAction.ClickType.TOGGLE_SOUND, ErrorCode.ENUM_UNKNOWN_CLICK_TYPE);
        check(Ad2.AdAction.EffectType::fromValue, 2, Ad2.AdAction.EffectType.SCALE, ErrorCode.ENUM_UNKNOWN_EFFECT_TYPE);
        check(Ad2.AdAction.EventType::fromValue, 2, Ad2.AdAction.EventType.REPLAY_WITHOUT_BEACON, ErrorCode.ENUM_UNKNOWN_POST_MOVIE_EVENT_TYPE);
        check(Ad2.AdAction.PostMovieLayoutType::fromValue, 3, Ad2.AdAction.PostMovieLayoutType.LAST_FRAME, ErrorCode.ENUM_UNKNOWN_POST_MOVIE_LAYOUT_TYPE);
        check(Ad2.AdAction.ShowButtonType::fromValue, 3, Ad2.AdAction.ShowButtonType.BEFORE_VIEW_THROUGH, ErrorCode.ENUM_UNKNOWN_SHOW_BUTTON_TYPE);
        // From here the decoders are named fromCode rather than fromValue; both kinds bind to the
        // same Decoder interface.
        check(ClickType::fromCode, 7, ClickType.OPEN_URL, ErrorCode.ENUM_UNKNOWN_CUSTOM_LAYOUT_CLICK_TYPE);
        check(ObjectType::fromCode, 7, ObjectType.COUNT_CIRCLE, ErrorCode.ENUM_UNKNOWN_CUSTOM_LAYOUT_OBJECT_TYPE);
        check(PlaybackCondition::fromCode, 2, PlaybackCondition.ONLY_WHEN_PAUSED, ErrorCode.ENUM_UNKNOWN_CUSTOM_LAYOUT_PLAYBACK_CONDITION);
        check(SoundCondition::fromCode, 1, SoundCondition.ONLY_WHEN_ENABLED, ErrorCode.ENUM_UNKNOWN_CUSTOM_LAYOUT_SOUND_CONDITION);
        check(TextGravity::fromCode, 3, TextGravity.END, ErrorCode.ENUM_UNKNOWN_TEXT_GRAVITY);
        check(TimeRangeType::fromCode, 5, TimeRangeType.START_MS_TO_BEFORE_VIEW_THROUGH, ErrorCode.ENUM_UNKNOWN_TIME_RANGE_TYPE);
        check(LifetimeType::fromCode, 2, LifetimeType.UNTIL_IMPRESSION, ErrorCode.ENUM_UNKNOWN_LIFETIME_TYPE);
        check(PlayerType::fromCode, 2, PlayerType.PARTIAL_CACHE_PLAYER, ErrorCode.ENUM_UNKNOWN_MOVIE_PLAYER_TYPE);
        check(RedirectType::fromCode, 3, RedirectType.REDIRECT_TO_APP, ErrorCode.ENUM_UNKNOWN_SDK_REDIRECT_TYPE);
        check(BeaconType::fromCode, 22, BeaconType.RECOVERED, ErrorCode.ENUM_UNKNOWN_BEACON_TYPE);
        check(EventClock::fromCode, 2, EventClock.REAL, ErrorCode.ENUM_UNKNOWN_EVENT_CLOCK_TYPE);
        check(MeasurementStrategy::fromCode, 3, MeasurementStrategy.MOVIE_POSITION, ErrorCode.ENUM_UNKNOWN_MEASUREMENT_STRATEGY);
        check(AdCheckType::fromCode, 3, AdCheckType.NOT_SHOW, ErrorCode.ENUM_UNKNOWN_AD_CHECK_RESPONSE_TYPE);
    }

    @Test
    public void impressionTriggerRefusesAnUnknownValueWithJsonException() throws Exception {
        // ImpressionTrigger cannot go through check because it throws JSONException, not
        // UnknownEnumException. Here 2 decodes to VIEW_THROUGH and 3 is refused.
        assertEquals(ImpressionTrigger.VIEW_THROUGH, ImpressionTrigger.fromValue(2));
        assertThrows(JSONException.class, () -> ImpressionTrigger.fromValue(3));
    }
}
