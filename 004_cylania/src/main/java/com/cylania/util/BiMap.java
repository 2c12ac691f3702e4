/*
 * A map kept in step with a reverse map from each value to its key, so lookups work both ways
 * through hashing. put and remove update both maps together, and reads go to whichever map answers
 * the question. Map behavior not overridden here comes from AbstractMap through entrySet, which
 * exposes the forward map. EnumBuilder fills a BiMap from enum constants to strings.
 */
package com.cylania.util;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BiMap<K, V> extends AbstractMap<K, V> {
    private final Map<K, V> keyToValue;
    private final Map<V, K> valueToKey;

    public BiMap() {
        this(16);
    }

    public BiMap(int size) {
        keyToValue = new HashMap<K, V>(size);
        valueToKey = new HashMap<V, K>(size);
    }

    public BiMap(Map<K, V> underlyingMap) {
        keyToValue = underlyingMap;
        // The given map becomes the forward map itself and is not copied, and the reverse map is
        // sized to at least 16. If two keys share a value, the key seen last in iteration owns it
        // in the reverse map.
        valueToKey = new HashMap<V, K>(Math.max(16, underlyingMap.size()));

        for (K key : keyToValue.keySet()) {
            V value = keyToValue.get(key);
            valueToKey.put(value, key);
        }
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return this.keyToValue.entrySet();
    }

    public K getKeyFor(V value) {
        return valueToKey.get(value);
    }

    public V getValueFor(K key) {
        return keyToValue.get(key);
    }

    @Override
    public V put(K key, V value) {
        V prevValue = keyToValue.put(key, value);
        // The old reverse entry is dropped before the new one is added, so the replaced value no
        // longer maps back to this key. Example: put(k, a) then put(k, b) leaves b mapping back to
        // k and a mapping to nothing.
        if (null != prevValue) {
            valueToKey.remove(prevValue);
        }
        valueToKey.put(value, key);
        return prevValue;
    }

    @Override
    public V remove(Object key) {
        @SuppressWarnings("SuspiciousMethodCalls")
        V value = keyToValue.remove(key);
        //noinspection SuspiciousMethodCalls
        valueToKey.remove(value);
        return value;
    }

    @Override
    public boolean containsKey(Object key) {
        return keyToValue.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        // Answered by the reverse map's keys, so this is a hash lookup rather than a scan of
        // values.
        return valueToKey.containsKey(value);
    }

    /**
     * Starts a mapping from the constants of an enum to their text; map(value) uses the constant
     * name, map(value, text) the given text.
     */
    public static <E extends Enum<E>> EnumBuilder<E> enums(Class<E> enumClass) {
        return new EnumBuilder<>(enumClass);
    }

    public static class EnumBuilder<E extends Enum<E>> {
        private final BiMap<E, String> map;

        EnumBuilder(Class<E> enumClass) {
            // Sized to the enum's constant count, since no more keys than that can be mapped.
            this.map = new BiMap<>(enumClass.getEnumConstants().length);
        }

        public EnumBuilder<E> map(E value) {
            return map(value, value.name());
        }

        public EnumBuilder<E> map(E value, String text) {
            map.put(value, text);
            return this;
        }

        public BiMap<E, String> done() {
            return map;
        }
    }
}
