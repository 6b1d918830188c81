/*
 * Binary search over an ascending long array that finds the slot whose interval contains a given
 * value.
 */
package com.elvovia.ad.internal.util;

public final class LongArraySearch {
    // 昇順の longs の中で longs[i] <= time < longs[i + 1] となる i を二分探索で返す。
    // time が先頭より小さい場合や longs が空の場合は -1、末尾以上の場合は末尾のインデックスを返す。
    public static int findFloorIndex(long[] longs, long time) {
        int bot_i = 0;
        int top_i = longs.length;
        if (top_i == 0) {
            return -1;
        }

        if (time < longs[bot_i]) {
            return -1;
        }

        if (time >= longs[top_i - 1]) {
            return top_i - 1;
        }

        // The loop keeps longs[bot_i] <= time < longs[top_i]; e.g. longs {10, 20, 30, 40} and time
        // 25: current 2, 25 < 30 so top 2, current 1, 20 <= 25 < 30 returns 1.
        int current_i = top_i / 2;

        while (true) {
            // When current_i is the last index the first test fails, because time is below the
            // last element, so && never reads past the end.
            if (longs[current_i] <= time &&
                    time < longs[current_i +1]) {
                return current_i;
            } else if (time < longs[current_i]) {
                top_i = current_i;
                current_i = bot_i + (top_i - bot_i)/2;
            } else {
                bot_i = current_i;
                current_i = bot_i + (top_i - bot_i)/2;
            }
        }
    }
}
