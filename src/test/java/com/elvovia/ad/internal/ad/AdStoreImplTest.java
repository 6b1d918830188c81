/*
 * Tests AdStoreImpl, which keeps an expiry per AdKey plus per-namespace counts and flags keyed by
 * AdKey. The store helper fills two keys, two count namespaces and one flag namespace. The tests
 * then read values back, round-trip the store through toString and load, feed malformed text to
 * load, and run gc with a list of keys to keep.
 */
package com.elvovia.ad.internal.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdStoreImplTest {
    private final AdKey k1 = new AdKey(1, 2, 3);
    private final AdKey k2 = new AdKey(4, 5, 6);

    private AdStoreImpl store() {
        // The constructor takes a message consumer, and these tests discard what it receives.
        AdStoreImpl store = new AdStoreImpl(msg -> { });
        store.setExpiry(k1, 1000L);
        store.setExpiry(k2, 2000L);
        store.setCounts("ad-a", Arrays.asList(new KeyedCount(k1, 3), new KeyedCount(k2, 4)));
        store.setCounts("ad-b", Collections.singletonList(new KeyedCount(k2, 5)));
        Map<AdKey, Boolean> flags = new HashMap<>();
        flags.put(k1, true);
        store.setFlags("ad-a", flags);
        return store;
    }

    @Test
    public void storesExpiryCountsAndFlags() {
        AdStoreImpl store = store();

        // A fresh AdKey with equal fields finds the entry, which depends on AdKey's value-based
        // equals and hashCode.
        assertEquals(Long.valueOf(1000L), store.getExpiry(new AdKey(1, 2, 3)));
        assertEquals(Integer.valueOf(4), store.getCounts("ad-a").get(k2));
        assertEquals(Boolean.TRUE, store.getFlags("ad-a").get(k1));
        assertNull(store.getCounts("ad-c"));
    }

    @Test
    public void toStringThenLoadGivesTheSameStore() {
        AdStoreImpl original = store();
        AdStoreImpl loaded = new AdStoreImpl(msg -> { });
        // toString produces the text form that load reads, so equal output after loading shows
        // nothing is lost.
        loaded.load(original.toString());

        assertEquals(original.getExpiry(k2), loaded.getExpiry(k2));
        assertEquals(original.getCounts("ad-a"), loaded.getCounts("ad-a"));
        assertEquals(original.getCounts("ad-b"), loaded.getCounts("ad-b"));
        assertEquals(original.getFlags("ad-a"), loaded.getFlags("ad-a"));
        assertEquals(original.toString(), loaded.toString());
    }

    @Test
    public void loadSkipsMalformedLines() {
        AdStoreImpl store = store();
        // The input has three blank-line-separated sections: expiries as a,b,c,ms, then counts as
        // namespace,a,b,c,count, then flags as namespace,a,b,c,boolean. Lines with a non-number or
        // a missing field are dropped. Loading replaces the earlier contents, which is why k2's
        // expiry and the ad-a counts are gone.
        store.load("1,2,3,100\n1,2,x,100\n4,5,6\n\nad,1,2,3,7\nad,1,2,3\n\nad,4,5,6,true\nad,4,five,6,true\n");

        assertEquals(Long.valueOf(100L), store.getExpiry(k1));
        assertNull(store.getExpiry(k2));
        assertEquals(Collections.singletonMap(k1, 7), store.getCounts("ad"));
        assertEquals(Collections.singletonMap(k2, true), store.getFlags("ad"));
        assertNull(store.getCounts("ad-a"));
    }

    @Test
    public void gcKeepsAliveKeysAndDropsEmptiedNamespaces() {
        AdStoreImpl store = store();
        // Only k2 is kept. The ad-a counts shrink to k2, and the ad-a flags, which held only k1,
        // become empty, so that namespace is removed and getFlags returns null.
        store.gc(Collections.singletonList(new AdKey(4, 5, 6)));

        assertNull(store.getExpiry(k1));
        assertEquals(Long.valueOf(2000L), store.getExpiry(k2));
        assertEquals(Collections.singletonMap(k2, 4), store.getCounts("ad-a"));
        assertEquals(Collections.singletonMap(k2, 5), store.getCounts("ad-b"));
        assertNull(store.getFlags("ad-a"));
    }
}
