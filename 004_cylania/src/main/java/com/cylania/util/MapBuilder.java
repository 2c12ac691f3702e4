/*
 * Wraps one map and lets map(key, value) calls chain. done and build return that same map rather
 * than a copy, so later map calls still change it.
 */
package com.cylania.util;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fills a map in one chained expression: {@code new MapBuilder<K, V>().map(k, v).map(k2, v2).done()}.
 * The plain builder keeps insertion order; {@link #enumMap} builds an {@link EnumMap}.
 *
 * @param <K> The type of the keys.
 * @param <V> The type of the values.
 */
public class MapBuilder<K, V> {

    private final Map<K, V> map;

    public MapBuilder() {
        this(new LinkedHashMap<K, V>());
    }

    /**
     * The given map is filled directly, so the caller's map is modified in place.
     */
    public MapBuilder(Map<K, V> map) {
        this.map = map;
    }

    public static <K extends Enum<K>, V> MapBuilder<K, V> enumMap(Class<K> keyClass) {
        // An EnumMap iterates in enum declaration order and throws NullPointerException for a null
        // key.
        return new MapBuilder<K, V>(new EnumMap<K, V>(keyClass));
    }

    public static <K extends Enum<K>, V> MapBuilder<K, V> enumMap(Class<K> keyClass, Class<V> valueClass) {
        // valueClass is never read; it only fixes V for type inference.
        return enumMap(keyClass);
    }

    public MapBuilder<K, V> map(K key, V value) {
        map.put(key, value);
        return this;
    }

    public Map<K, V> done() {
        return map;
    }

    public Map<K, V> build() {
        return done();
    }

    public BiMap<K, V> asBiMap() {
        return new BiMap<K, V>(map);
    }
}
