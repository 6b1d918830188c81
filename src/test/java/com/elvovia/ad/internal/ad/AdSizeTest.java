/*
 * Tests how AdSize maps between width and height, SizeType and id, and how its isWide check
 * decides orientation.
 */
package com.elvovia.ad.internal.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.elvovia.ad.internal.ErrorCode;
import com.elvovia.ad.internal.exception.UnknownEnumException;

import org.junit.Test;

public class AdSizeTest {
    @Test
    public void sizeTypeFromWidthAndHeight() {
        // The sizes are listed in the same order as SizeType's constants, so entry i must give
        // values()[i]. Any size off this table, such as 320 by 181, becomes FREE_SIZE.
        int[][] sizes = {{320, 180}, {640, 360}, {300, 250}, {600, 500}, {180, 320}, {360, 640}, {250, 300}, {500, 600}};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(AdSize.SizeType.values()[i], new AdSize(sizes[i][0], sizes[i][1]).sizeType);
        }
        assertEquals(AdSize.SizeType.FREE_SIZE, new AdSize(320, 181).sizeType);
    }

    @Test
    public void fromIdGivesTheSizeOfItsType() throws Exception {
        for (AdSize.SizeType type : AdSize.SizeType.values()) {
            if (type == AdSize.SizeType.FREE_SIZE) {
                continue;
            }
            AdSize size = AdSize.fromId(type.id);
            assertEquals(type, size.sizeType);
            // Each fixed type's name spells out its size; for example, W320_H180 must yield width
            // 320 and height 180.
            assertEquals(type.name(), "W" + size.width + "_H" + size.height);
        }
        // Id 9 is refused with the movie size ErrorCode. FREE_SIZE has no fixed dimensions, so
        // fromSizeType rejects it with IllegalArgumentException.
        UnknownEnumException e = assertThrows(UnknownEnumException.class, () -> AdSize.fromId(9));
        assertEquals(ErrorCode.ENUM_UNKNOWN_MOVIE_SIZE_TYPE, e.errorCode);
        assertThrows(IllegalArgumentException.class, () -> AdSize.fromSizeType(AdSize.SizeType.FREE_SIZE));
    }

    @Test
    public void isWide() {
        assertTrue(new AdSize(320, 180).isWide());
        // A square size counts as wide, while taller than wide does not.
        assertTrue(new AdSize(100, 100).isWide());
        assertFalse(new AdSize(180, 320).isWide());
    }
}
