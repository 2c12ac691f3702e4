/*
 * Caches the values a creator produces in a LinkedHashMap kept in access order. Every lookup moves
 * its entry to the end, so the front entry is the least recently used. After each insertion,
 * removeEldestEntry drops that front entry once the count exceeds maxSize. All map access is
 * synchronized on the cache.
 */
package com.cylania.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps up to maxSize values, created on demand by a {@link Function}; when full, the least
 * recently used value is dropped.
 *
 * @param <K> The type of the keys.
 * @param <V> The type of the values.
 */
public class LruCache<K, V> {

    /**
     * Creates the value for a key.
     */
    public interface Function<K, V> extends java.util.function.Function<K, V> {
        @Override
        V apply(K key);
    }

    private final int maxSize;
    private final Function<K, V> creator;
    private final LinkedHashMap<K, V> content;

    public LruCache(int maxSize, Function<K, V> creator) {
        this.maxSize = maxSize;
        this.creator = creator;
        // The third argument turns on access order. With maxSize 2, the calls get(a), get(b),
        // get(a), get(c) evict b.
        this.content = new LinkedHashMap<K, V>(16, 0.75f, true) {
            private static final long serialVersionUID = 1L;

            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                return size() > LruCache.this.maxSize;
            }
        };
    }

    /**
     * The cached value, created and kept on a miss.
     */
    public synchronized V get(K key) {
        V value = content.get(key);
        // containsKey tells a cached null apart from a miss, so a creator that returns null is not
        // called again for that key.
        if (null == value && !content.containsKey(key)) {
            // The creator runs while the lock is held, so other callers wait until it returns.
            value = creator.apply(key);
            content.put(key, value);
        }
        return value;
    }

    /**
     * The cached value, or null without creating one.
     */
    public synchronized V peek(K key) {
        // In access order, LinkedHashMap.get still counts as a use, so peek moves the entry away
        // from eviction.
        return content.get(key);
    }

    public synchronized V remove(K key) {
        return content.remove(key);
    }

    public synchronized void clear() {
        content.clear();
    }

    public synchronized int size() {
        return content.size();
    }

    public int getMaxSize() {
        return maxSize;
    }
}
