/*
 * Declares how an item's key is read and, where possible, written. Implementations must supply get
 * and override set only when the key can be stored on the item.
 */
package com.cylania.util;

/**
 * Reads (and, where the key can be assigned, sets) the key that identifies an item in a keyed
 * collection such as {@link ArrayProxyMap}.
 *
 * @param <K> The type of the key.
 * @param <V> The type of the item.
 */
public interface KeyAccessor<K, V> {

    K get(V object);

    /**
     * Assigns the key to a newly created item. Accessors whose key is derived from the item
     * cannot assign it.
     */
    default void set(V object, K key) {
        throw new UnsupportedOperationException("The key of " + object + " cannot be assigned");
    }
}
