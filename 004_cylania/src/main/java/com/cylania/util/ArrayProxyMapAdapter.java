/*
 * Presents an ArrayProxyMap as a read-only java.util.Map. Lookups, sizes and views go to the
 * wrapped map, and every mutating method throws UnsupportedOperationException. Keys are cast
 * unchecked to the map's key type.
 */
package com.cylania.util;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayProxyMapAdapter<KeyType, ValueType> implements Map<KeyType,ValueType>
{
    private final ArrayProxyMap<KeyType, ValueType> arrayProxyMap;

    public ArrayProxyMapAdapter(ArrayProxyMap<KeyType, ValueType> arrayProxyMap) {
        this.arrayProxyMap = arrayProxyMap;
    }

    @Override
    public int size() {
        return arrayProxyMap.size();
    }

    @Override
    public boolean isEmpty() {
        return arrayProxyMap.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return arrayProxyMap.containsKey((KeyType) key);
    }

    @Override
    public boolean containsValue(Object value) {
        // Delegates to contains, which compares by the item's key, so a value counts as present
        // when any stored item shares its key.
        return arrayProxyMap.contains(value);
    }

    @Override
    public ValueType get(Object key) {
        return arrayProxyMap.findByKey((KeyType) key);
    }

    @Override
    public Set<KeyType> keySet() {
        return arrayProxyMap.keySet();
    }

    @Override
    public Collection<ValueType> values() {
        // Returns the wrapped map's content list, so values come in list order rather than hash
        // order.
        return arrayProxyMap.values();
    }

    @Override
    public Set<Entry<KeyType, ValueType>> entrySet() {
        // This is the wrapped lookup map's own entry view.
        return arrayProxyMap.entrySet();
    }

    @Override
    public ValueType put(KeyType key, ValueType value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ValueType remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putAll(Map<? extends KeyType, ? extends ValueType> m) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }
}
