/*
 * Checks LongArraySearch.findFloorIndex on six sorted times, expecting the index of the last
 * element not greater than the key, or -1 when the array is empty or every element is greater.
 */
package com.elvovia.ad.internal.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LongArraySearchTest {
    @Test
    public void findFloorIndex() {
        long[] times = {10, 20, 30, 40, 50, 60};
        assertEquals(-1, LongArraySearch.findFloorIndex(new long[0], 5));
        assertEquals(-1, LongArraySearch.findFloorIndex(times, 5));
        assertEquals(0, LongArraySearch.findFloorIndex(times, 10));
        assertEquals(0, LongArraySearch.findFloorIndex(times, 15));
        assertEquals(2, LongArraySearch.findFloorIndex(times, 35));
        assertEquals(3, LongArraySearch.findFloorIndex(times, 40));
        // 59 lies between 50 and 60, so the floor is 50 at index 4; any key past the end gives the
        // last index, 5.
        assertEquals(4, LongArraySearch.findFloorIndex(times, 59));
        assertEquals(5, LongArraySearch.findFloorIndex(times, 60));
        assertEquals(5, LongArraySearch.findFloorIndex(times, 99));
    }
}
