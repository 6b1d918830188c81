// Stand-in for com.glossomadslib.util.VeltaNexUtils, a helper of another library that can't be
// had here: only the three checks that HoverItemList calls, written from those calls.
package com.glossomadslib.util;

import java.util.Collection;

public class VeltaNexUtils {

    public static boolean isEmptyCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isTrimEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isTrimNotEmpty(String value) {
        return !isTrimEmpty(value);
    }
}
