/*
 * Checks HoverItemList, a keyed and ordered collection of HoverItems, with its log output read
 * through ShadowLog. Two helpers build an item from a key and a URL and fill a list through
 * addOrReplace in argument order. The tests cover applyConfig, which reorders and replaces items
 * from a HoverConfig, and then lookup, URLs, selection and removal.
 */
package com.veltanex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HoverItemListTest {
    private static HoverItem item(String key, String url) throws Exception {
        return new HoverItem(key, new URL(url));
    }

    /**
     * Items go in through addOrReplace, so a later item with a key already present replaces the
     * earlier one in its place instead of being appended.
     */
    private static HoverItemList list(HoverItem... items) {
        HoverItemList list = new HoverItemList("tag");
        for (HoverItem item : items) {
            list.addOrReplace(item);
        }
        return list;
    }

    @Test
    public void applyConfigListsItemsInTheConfiguredOrder() throws Exception {
        HoverItem a = item("a", "https://cdn.example/a");
        HoverItem b = item("b", "https://cdn.example/b");
        HoverItem c = item("c", "https://cdn.example/c");
        HoverItemList list = list(a, b, c);
        HoverItem newA = item("a", "https://cdn.example/a2");
        HoverItem d = item("d", "https://cdn.example/d");
        HashMap<String, HoverItem> map = new HashMap<>();
        map.put("a", newA);
        map.put("d", d);

        // Config order is c, d, a, e. c is kept, d is taken from the map and a becomes the map's
        // newA. b is not listed and drops out. e is listed but is neither in the list nor in the
        // map, so it is left out and is the cause of the single log entry.
        list.applyConfig(new HoverConfig(new ArrayList<>(Arrays.asList("c", "d", "a", "e")), map));

        assertEquals(Arrays.asList(c, d, newA), list.getItems());
        assertEquals(Arrays.asList("c", "d", "a"), list.getKeys());
        assertEquals(1, ShadowLog.getLogsForTag("VeltaNexHover").size());
    }

    @Test
    public void applyConfigWithoutAMapKeepsTheList() throws Exception {
        HoverItem a = item("a", "https://cdn.example/a");
        HoverItemList list = list(a);
        // A config with a null map leaves the list as it was. The item was never selected by hand,
        // yet getSelectedItems returns it, so an item added through addOrReplace counts as
        // selected.
        list.applyConfig(new HoverConfig(new ArrayList<>(), null));
        assertEquals(Arrays.asList(a), list.getSelectedItems());
    }

    @Test
    public void itemOperations() throws Exception {
        HoverItem a = item("a", "https://cdn.example/shared");
        HoverItem b = item("b", "https://cdn.example/shared");
        HoverItem c = item("c", "https://cdn.example/c");
        HoverItem newC = item("c", "https://cdn.example/c2");
        // newC has key c, so it replaces c at c's position. a and b have different keys but share
        // one URL.
        HoverItemList list = list(a, b, c, newC);

        assertEquals(Arrays.asList(a, b, newC), list.getItems());
        assertSame(newC, list.findItem("c"));
        // A blank key finds nothing, just as an unknown key does.
        assertNull(list.findItem(" "));
        assertNull(list.findItem("z"));
        // getUrls lists the shared URL once and holds newC's URL in place of the replaced c, so
        // containsUrl is false for the old c URL.
        assertEquals(Arrays.asList(new URL("https://cdn.example/shared"), new URL("https://cdn.example/c2")), list.getUrls());
        assertTrue(list.containsUrl(new URL("https://cdn.example/c2")));
        assertFalse(list.containsUrl(new URL("https://cdn.example/c")));

        // After deselectAll, only the one item selected by hand is returned.
        list.deselectAll();
        b.setSelected(true);
        assertEquals(Arrays.asList(b), list.getSelectedItems());

        list.removeItem(b);
        assertEquals(Arrays.asList(a, newC), list.getItems());
        list.clearItems();
        assertTrue(list.getItems().isEmpty());
    }
}
