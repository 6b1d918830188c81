/*
 * Keeps an ordered list of HoverItem objects, each with a key, a URL and a selected flag, and
 * brings it in line with a HoverConfig. applyConfig runs a mark-and-sweep: deselectAll clears
 * every flag, addOrReplace re-adds each configured item with the flag set, and retainSelected
 * drops whatever stayed unselected. addOrReplace drops an earlier item with the same non-blank key
 * before appending. getItems hands out the live internal list, so callers' changes affect it
 * directly.
 */
package com.veltanex.model;

import com.veltanex.logger.Logger;
import com.glossomadslib.util.VeltaNexUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HoverItemList {
    public String tag;

    private List<HoverItem> items;

    public HoverItemList(String tag) {

        this.tag = tag;
        items = new ArrayList<HoverItem>();
    }

    public List<HoverItem> getItems() {

        return items;
    }

    // 外部からのItem操作系IF

    public void applyConfig(HoverConfig conf) {
        // A null map leaves the list untouched, selection flags included.
        HashMap<String, HoverItem> map = conf.getItemMap();
        if (map != null) {
            // 一度全てのアイテムを非選択に設定
            deselectAll();
            // 設定の順番でリストに登録
            ArrayList<String> keys = conf.getItemKeys();
            // Config order decides the final order because each addOrReplace appends at the end;
            // e.g. keys [b, a] over list [a, b, c] gives [a, c, b], then [c, b, a], and after the
            // sweep [b, a].
            for (int i = 0; i < keys.size(); ++i) {
                String key = keys.get(i);
                HoverItem item = map.get(key);
                // Falling back to the list keeps an already loaded item when the config's map has
                // no entry for this key; if neither has it, addOrReplace logs and skips it.
                if (item == null) {
                    // map にない場合は既存のリスト内を探す
                    item = findItem(key);
                }
                // リストに登録
                addOrReplace(item);
            }
            // Removes items whose keys were not in the config, since only re-added items had their
            // flag set again.
            retainSelected();
        }
    }

    // 一度全てのアイテムを非選択に設定
    public void deselectAll() {
        if (VeltaNexUtils.isEmptyCollection(items)) {
            return;
        }
        for (HoverItem item : items) {
            item.setSelected(false);
        }
    }

    // 以降で使用しないitem をリストから除去
    public void retainSelected() {
        if (VeltaNexUtils.isEmptyCollection(items)) {
            return;
        }
        // remove用
        List<HoverItem> removeList = new ArrayList<HoverItem>();
        for (HoverItem item : items) {
            if (!item.isSelected()) {
                removeList.add(item);
            }
        }
        // Removal runs in a second pass because removing inside the for-each over items would
        // throw ConcurrentModificationException.
        for (HoverItem itemToRemove : removeList) {
            items.remove(itemToRemove);
        }
    }

    public void addOrReplace(HoverItem item) {
        if (item == null) {
            Logger.logNullItem();
            return;
        }
        // アイテムの重複確認
        HoverItem prevItem = findItem(item.getKey());
        // A matching item is removed rather than updated, so the new object takes its place and
        // moves to the end of the list.
        if (prevItem != null) {
            items.remove(prevItem);
        }
        // Setting the flag here is what lets retainSelected keep the item after applyConfig's
        // deselectAll.
        item.setSelected(true);
        items.add(item);
    }

    public List<HoverItem> getSelectedItems() {
        // Builds a new list in list order, so changing it does not change items, though the
        // HoverItem objects themselves are shared.
        List<HoverItem> result = new ArrayList<HoverItem>();
        for (HoverItem item : items) {
            if (item.isSelected()) {
                result.add(item);
            }
        }
        return result;
    }

    public HoverItem findItem(String key) {
        // A key rejected by VeltaNexUtils.isTrimEmpty matches nothing, so items with such keys are
        // never found and addOrReplace appends each one.
        if (VeltaNexUtils.isTrimEmpty(key)) {
            return null;
        }
        if (VeltaNexUtils.isEmptyCollection(items)) {
            return null;
        }

        for (HoverItem item : items) {
            // Calling equals on key handles items whose getKey is null; the first match in list
            // order wins.
            if (key.equals(item.getKey())) {
                return item;
            }
        }
        return null;
    }

    public void clearItems() {

        items.clear();
    }

    public void removeItem(HoverItem hoverItem) {
        if (hoverItem == null) return;
        if (items.contains(hoverItem)) items.remove(hoverItem);
    }

    /**
     * 選択されたキーを全て返す
     *
     * @return キーのリスト
     */
    public List<String> getKeys() {
        List<String> keys = new ArrayList<>();
        // Only selected items count, in list order, and blank keys are skipped.
        for (HoverItem item : getSelectedItems()) {
            if (VeltaNexUtils.isTrimNotEmpty(item.getKey())) {
                keys.add(item.getKey());
            }
        }
        return keys;
    }

    /**
     * 管理するアイテムの全URLを返す
     *
     * @return URL全リスト
     */
    public List<URL> getUrls() {
        List<URL> urls = new ArrayList<>();
        // Every item counts, selected or not, and each URL appears once, at the position of its
        // first occurrence, using List.contains.
        for (HoverItem item : items) {
            URL url = item.getUrl();
            if (!urls.contains(url)) {
                urls.add(url);
            }
        }
        return urls;
    }

    /**
     * URLに該当するアイテムを保持しているかを返す
     *
     * @param url アイテムのURL
     * @return 含有チェック結果
     */
    public boolean containsUrl(URL url) {
        for (HoverItem item : items) {
            // Compares string forms rather than URL objects, so URLs match only when spelled
            // identically; a null url argument or item URL throws NullPointerException.
            if (url.toString().equals(item.getUrl().toString())) {
                return true;
            }
        }
        return false;
    }
}
