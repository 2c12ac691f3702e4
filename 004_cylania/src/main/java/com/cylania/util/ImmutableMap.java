/*
 * Wraps a private LinkedHashMap in an unmodifiable view, so the map keeps its entry order and
 * rejects changes. copyOf copies an existing map, create pairs up alternating arguments, and
 * AbstractMap supplies the other Map methods by working over entrySet.
 */
package com.cylania.util;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * A map fixed at creation.
 */
public final class ImmutableMap<K, V> extends AbstractMap<K, V> {

    /**
     * Only this class holds the underlying map. A put or remove made through AbstractMap or this
     * view throws UnsupportedOperationException.
     */
    private final Map<K, V> content;

    private ImmutableMap(Map<K, V> content) {
        this.content = Collections.unmodifiableMap(content);
    }

    public static <K, V> ImmutableMap<K, V> copyOf(Map<? extends K, ? extends V> map) {
        // Copying into a LinkedHashMap keeps the argument's iteration order and detaches the
        // result from later changes to the argument.
        return new ImmutableMap<>(new LinkedHashMap<K, V>(map));
    }

    /**
     * Builds a map from alternating keys and values, all of the given class: key1, value1, key2,
     * value2, and so on.
     */
    public static <T> ImmutableMap<T, T> create(Class<T> type, Object... keysAndValues) {
        if (keysAndValues.length % 2 != 0)
            throw new IllegalArgumentException("Keys and values must come in pairs");
        Map<T, T> map = new LinkedHashMap<>(keysAndValues.length);
        // type.cast throws ClassCastException for an argument of another class but lets null
        // through. A repeated key keeps its first position and takes the later value, so "a", "1",
        // "a", "2" maps "a" to "2".
        for (int i = 0; i < keysAndValues.length; i += 2)
            map.put(type.cast(keysAndValues[i]), type.cast(keysAndValues[i + 1]));
        return new ImmutableMap<>(map);
    }

    /**
     * The value under key, if any.
     */
    public Optional<V> getOpt(Object key) {
        // The result is empty both when the key is absent and when the key maps to null.
        return Optional.ofNullable(content.get(key));
    }

    @Override
    public V get(Object key) {
        return content.get(key);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return content.entrySet();
    }
}
