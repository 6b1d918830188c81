/*
 * Checks how HoverButtonInfo and HoverDetailInfo read their fields from a JSONObject. Each test
 * builds an info from a literal JSON string and compares its getters. The first test of each pair
 * sets every key. The second covers defaults for absent keys and codes out of range, and for the
 * button info a null object too.
 */
package com.veltanex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HoverInfoTest {
    @Test
    public void buttonInfoFromJson() throws Exception {
        HoverButtonInfo info = new HoverButtonInfo(new JSONObject(
                "{\"bc\":\"#FF0000\",\"btn_type\":2,\"btn_img\":\"btn.png\",\"btn_pos\":3,\"after\":5,\"to\":1}"));
        assertEquals("#FF0000", info.getButtonColor());
        assertEquals(HoverButtonInfo.ButtonType.TYPE2, info.getButtonType());
        assertEquals("btn.png", info.getButtonImage());
        // btn_pos 3 gives LEFT_TOP and btn_type 2 gives TYPE2, and a "to" of 1 makes
        // isTargetOpen() false, where the empty object below gives true.
        assertEquals(HoverButtonInfo.ButtonPosition.LEFT_TOP, info.getButtonPosition());
        assertTrue(info.hasAfterSeconds());
        assertEquals(5, info.getAfterSeconds());
        assertFalse(info.isTargetOpen());
    }

    @Test
    public void buttonInfoDefaultsAndOutOfRangeValues() throws Exception {
        HoverButtonInfo defaults = new HoverButtonInfo(new JSONObject("{}"));
        assertNull(defaults.getButtonColor());
        assertEquals(HoverButtonInfo.ButtonType.TYPE1, defaults.getButtonType());
        assertEquals(HoverButtonInfo.ButtonPosition.RIGHT_BOTTOM, defaults.getButtonPosition());
        assertFalse(defaults.hasAfterSeconds());
        assertTrue(defaults.isTargetOpen());

        // btn_type 3 and btn_pos -1 lie outside the known codes and land on UNDEFINED, not on the
        // defaults that an absent key gives.
        HoverButtonInfo outOfRange = new HoverButtonInfo(new JSONObject("{\"btn_type\":3,\"btn_pos\":-1}"));
        assertEquals(HoverButtonInfo.ButtonType.UNDEFINED, outOfRange.getButtonType());
        assertEquals(HoverButtonInfo.ButtonPosition.UNDEFINED, outOfRange.getButtonPosition());

        // With a null object no defaults are applied: type and position stay null and afterSeconds
        // is 0, unlike the empty-object case above.
        HoverButtonInfo unset = new HoverButtonInfo(null);
        assertNull(unset.getButtonType());
        assertNull(unset.getButtonPosition());
        assertEquals(0, unset.getAfterSeconds());
    }

    @Test
    public void detailInfoFromJson() throws Exception {
        HoverDetailInfo info = new HoverDetailInfo(new JSONObject(
                "{\"url\":\"https://lp.example\",\"bc\":\"#00FF00\",\"btn_text\":\"Open\",\"area\":5,\"after\":3}"));
        assertEquals("https://lp.example", info.getUrl());
        assertEquals("#00FF00", info.getButtonColor());
        assertEquals("Open", info.getButtonText());
        // area 5 gives FULL_SCREEN, and after comes back boxed as an Integer.
        assertEquals(HoverDetailInfo.Area.FULL_SCREEN, info.getArea());
        assertEquals(Integer.valueOf(3), info.getAfter());
    }

    @Test
    public void detailInfoDefaultTextAndOutOfRangeArea() throws Exception {
        // An empty btn_text falls back to the fixed default text. Area 6, out of range, falls back
        // to RIGHT_BOTTOM rather than to an UNDEFINED value as the button info does.
        HoverDetailInfo info = new HoverDetailInfo(new JSONObject("{\"btn_text\":\"\",\"area\":6}"));
        assertEquals("詳しくはこちら", info.getButtonText());
        assertEquals(HoverDetailInfo.Area.RIGHT_BOTTOM, info.getArea());
    }
}
