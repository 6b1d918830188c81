package com.elvovia.ad.internal.ad;

import android.support.annotation.Nullable;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/** {@link Ad2} に関する情報のストアインターフェース */
public interface AdStore {
    /** {@link AdKey} ごとの有効期限を設定する */
    void setExpiry(AdKey key, Long expiry);

    /** {@link AdKey} ごとの有効期限を取得する */
    @Nullable Long getExpiry(AdKey key);

    /** 配信回数 {@link KeyedCount} のリストを設定する */
    void setCounts(String namespace, List<KeyedCount> counts);

    /** 配信回数 {@link KeyedCount} のリストを取得する */
    @Nullable Map<AdKey, Integer> getCounts(String namespace);

    /** フラグを設定する */
    void setFlags(String namespace, Map<AdKey, Boolean> flags);

    /** フラグを取得する */
    @Nullable Map<AdKey, Boolean> getFlags(String namespace);

    /**
     * Keeps only data whose AdKey is in alive. Namespaces left with no entries are removed as
     * well.
     */
    void gc(Collection<AdKey> alive);

    /** 文字列表現からデータを読み込む */
    void load(String strContent);

    /** 自身をシリアライズして文字列表現として返す */
    @Override
    String toString();
}
