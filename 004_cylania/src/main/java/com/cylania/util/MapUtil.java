/*
 * Map lookup helpers. getOrDefault here treats a key mapped to null like a missing key, unlike
 * Map.getOrDefault, which returns the stored null.
 */
package com.cylania.util;

import java.util.Map;

public enum MapUtil {
    ;

    /**
     * The value under key, or defaultValue when the key is absent or maps to null.
     */
    public static <K, V> V getOrDefault(Map<K, ? extends V> map, K key, V defaultValue) {
        V value = map.get(key);
        return null == value ? defaultValue : value;
    }

    /**
     * A read-only {@link Map} view of the keyed array.
     */
    public static <K, V> Map<K, V> asMap(ArrayProxyMap<K, V> arrayProxyMap) {
        return new ArrayProxyMapAdapter<>(arrayProxyMap);
    }
}
