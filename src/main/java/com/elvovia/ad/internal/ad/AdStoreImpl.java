/*
 * Keeps per-key expiry times, per-namespace counts and per-namespace flags in memory, and can save
 * and restore all three as plain text. Every public method is synchronized on the instance, so all
 * three maps are read and changed under one lock. gc prunes the maps down to a given set of live
 * keys and drops namespaces that end up empty. toString writes three sections, each followed by a
 * blank line, and load parses that same layout, so text written by toString can be read back by
 * load.
 */
package com.elvovia.ad.internal.ad;

import android.support.annotation.Nullable;

import com.elvovia.ad.internal.logger.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdStoreImpl implements AdStore {
    private static final String TAG = "com.elvovia.ad.internal.ad.d";

    private final Map<AdKey, Long> expiryByKey;
    /**
     * Keyed by the namespace string given to setCounts; each inner map holds one count per key.
     */
    private final Map<String, Map<AdKey, Integer>> countsByAdId;
    private final Map<String, Map<AdKey, Boolean>> flagsByAdId;
    private final Logger logger;

    public AdStoreImpl(Logger l) {
        this.expiryByKey = new HashMap<>();
        this.countsByAdId = new HashMap<>();
        this.flagsByAdId = new HashMap<>();
        this.logger = l;
    }

    /**
     * Prunes each inner map to live keys, then drops namespaces whose map became empty, removing
     * them through the entry set, which writes through to the backing map. Example: with live keys
     * {K1}, counts {n1: {K1:3, K2:1}, n2: {K2:5}} become {n1: {K1:3}}.
     */
    private static <T> void removeUnusedEntries(
            Collection<AdKey> alive,
            Collection<Map.Entry<String, Map<AdKey, T>>> entries) {
        Set<String> missingKeys = new HashSet<>();
        for (Map.Entry<String, Map<AdKey, T>> entry : entries) {
            removeUnusedKeys(alive, entry.getValue());
            if (entry.getValue().isEmpty()) {
                missingKeys.add(entry.getKey());
            }
        }
        entries.removeIf(entry -> missingKeys.contains(entry.getKey()));
    }

    private static void removeUnusedKeys(
            Collection<AdKey> alive,
            Map<AdKey, ?> map) {
        // The key set is a view of the map, so removeAll deletes the entries; keys are collected
        // first so the map is not changed while it is being iterated.
        Collection<AdKey> mapKeys = map.keySet();
        Set<AdKey> missingKeys = new HashSet<>();
        for (AdKey k : mapKeys) {
            if (!alive.contains(k)) {
                missingKeys.add(k);
            }
        }
        mapKeys.removeAll(missingKeys);
    }

    @Override
    public final synchronized Long getExpiry(AdKey key) {
        return this.expiryByKey.get(key);
    }

    @Override
    public final synchronized Map<AdKey, Integer> getCounts(String namespace) {
        return this.countsByAdId.get(namespace);
    }

    @Override
    public final synchronized void setExpiry(AdKey key, Long expiry) {
        this.expiryByKey.put(key, expiry);
    }

    @Override
    public final synchronized void setCounts(String namespace, List<KeyedCount> counts) {
        Map<AdKey, Integer> m = new HashMap<AdKey, Integer>();
        for (KeyedCount kc : counts) {
            m.put(kc.key, kc.count);
        }
        this.countsByAdId.put(namespace, m);
    }

    @Override
    public final synchronized void setFlags(String namespace, Map<AdKey, Boolean> flags) {
        // Keeps the given map itself rather than a copy, so gc later removes keys from that same
        // map in place.
        this.flagsByAdId.put(namespace, flags);
    }

    @Override
    public final synchronized void gc(Collection<AdKey> alive) {
        removeUnusedKeys(alive, this.expiryByKey);
        removeUnusedEntries(alive, this.countsByAdId.entrySet());
        removeUnusedEntries(alive, this.flagsByAdId.entrySet());
    }

    @Override
    public final synchronized @Nullable Map<AdKey, Boolean> getFlags(String namespace) {
        return this.flagsByAdId.get(namespace);
    }

    @Override
    public final synchronized void load(String strContent) {
        this.expiryByKey.clear();
        this.countsByAdId.clear();
        this.flagsByAdId.clear();
        if (strContent == null || strContent.equals("")) {
            return;
        }
        String[] lines = strContent.split("\n");

        // Counts the blank lines seen so far: 0 means expiry lines, 1 means counts, 2 means flags,
        // and anything higher is ignored. Two blank lines in a row therefore skip a whole section.
        int state = 0;
        for(String line : lines) {
            if (line.equals("")) {
                state++;
                continue;
            }
            switch (state) {
                case 0:
                    // read key, expiry
                    String[] fields0 = line.split(",");
                    // Lines with the wrong field count, or whose numbers fail to parse, are
                    // skipped silently. Example: 7,1,2,500 stores expiry 500 for key (7,1,2).
                    if (fields0.length != 4) {
                        break;
                    }
                    try {
                        AdKey key = new AdKey(
                                Integer.parseInt(fields0[0].trim()),
                                Integer.parseInt(fields0[1].trim()),
                                Integer.parseInt(fields0[2].trim()));
                        long exp = Long.parseLong(fields0[3].trim());
                        this.expiryByKey.put(key, exp);
                    } catch (NumberFormatException e) {}
                    break;
                case 1:
                    // read adId, key, count
                    String[] fields1 = line.split(",");
                    if (fields1.length != 5) {
                        break;
                    }
                    try {
                        String adId = fields1[0].trim();
                        AdKey key = new AdKey(
                                Integer.parseInt(fields1[1].trim()),
                                Integer.parseInt(fields1[2].trim()),
                                Integer.parseInt(fields1[3].trim()));
                        int count = Integer.parseInt(fields1[4].trim());
                        // Creates the namespace's map on first use, so count lines for one
                        // namespace may appear anywhere in the section.
                        if (!this.countsByAdId.containsKey(adId)) {
                            this.countsByAdId.put(adId, new HashMap<AdKey, Integer>());
                        }
                        this.countsByAdId.get(adId).put(key, count);
                    } catch (NumberFormatException e) {}
                    break;
                case 2:
                    // read adId, key, flag
                    String[] fields2 = line.split(",");
                    if (fields2.length != 5) {
                        break;
                    }
                    try {
                        String adId = fields2[0].trim();
                        AdKey key = new AdKey(
                                Integer.parseInt(fields2[1].trim()),
                                Integer.parseInt(fields2[2].trim()),
                                Integer.parseInt(fields2[3].trim()));
                        // Boolean.parseBoolean does not throw: true in any letter case gives true,
                        // and any other text gives false.
                        boolean flag = Boolean.parseBoolean(fields2[4].trim());
                        if (!this.flagsByAdId.containsKey(adId)) {
                            this.flagsByAdId.put(adId, new HashMap<AdKey, Boolean>());
                        }
                        this.flagsByAdId.get(adId).put(key, flag);
                    } catch (NumberFormatException e) {}
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public synchronized String toString() {
        StringBuilder buf = new StringBuilder();
        {
            // Writes lines as a,b,c,expiry, matching the four fields load expects in its first
            // section.
            for (Map.Entry<AdKey, Long> entry: this.expiryByKey.entrySet()) {
                AdKey key = entry.getKey();
                buf.append(key.a);
                buf.append(',');
                buf.append(key.b);
                buf.append(',');
                buf.append(key.c);
                buf.append(',');
                buf.append(entry.getValue().toString());
                buf.append('\n');
            }
        }
        // Each section ends with an extra newline, which produces the blank line load uses to move
        // to the next section. An empty section still emits it, so the section order survives.
        buf.append("\n");
        {
            for (Map.Entry<String, Map<AdKey, Integer>> entry: this.countsByAdId.entrySet()) {
                String adId = entry.getKey();
                for (Map.Entry<AdKey, Integer> e: entry.getValue().entrySet()) {
                    AdKey k = e.getKey();
                    buf.append(adId);
                    buf.append(',');
                    buf.append(k.a);
                    buf.append(',');
                    buf.append(k.b);
                    buf.append(',');
                    buf.append(k.c);
                    buf.append(',');
                    buf.append(e.getValue().toString());
                    buf.append('\n');
                }
            }
        }
        buf.append("\n");
        {
            for (Map.Entry<String, Map<AdKey, Boolean>> entry: this.flagsByAdId.entrySet()) {
                String adId = entry.getKey();
                for (Map.Entry<AdKey, Boolean> e: entry.getValue().entrySet()) {
                    AdKey k = e.getKey();
                    buf.append(adId);
                    buf.append(',');
                    buf.append(k.a);
                    buf.append(',');
                    buf.append(k.b);
                    buf.append(',');
                    buf.append(k.c);
                    buf.append(',');
                    buf.append(e.getValue().toString());
                    buf.append('\n');
                }
            }
        }
        return buf.toString();
    }
}
