/*
 * Lazily fills a map under a read/write lock. Hits share the read lock. A miss takes the write
 * lock, builds the value with the creator function and stores it. content is only read or written
 * while one of the two locks is held.
 */
package com.cylania.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ConcurrentCache<K, V> {
    private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

    private final LruCache.Function<K, V> creator;
    private final Map<K, V> content;

    public ConcurrentCache(LruCache.Function<K, V> creator) {
        this(creator, new HashMap<K, V>());
    }

    public ConcurrentCache(LruCache.Function<K, V> creator, Map<K, V> content) {
        this.creator = creator;
        this.content = content;
    }

    public V get(K key) {
        rwLock.readLock().lock();
        try {
            V value = content.get(key);
            // A null value counts as a miss, so a creator that returns null is called again on
            // every get of that key.
            if (null != value) {
                return value;
            }

            // The read lock is released before the write lock is requested because
            // ReentrantReadWriteLock does not let a read holder upgrade; asking for the write lock
            // while still reading would block forever.
            rwLock.readLock().unlock();
            rwLock.writeLock().lock();
            try {
                // downgrade to the read lock before releasing the write lock; taken first, so the
                // outer finally has it to release even when creator throws
                rwLock.readLock().lock();

                value = creator.apply(key);
                content.put(key, value);

                return value;
            } finally {
                rwLock.writeLock().unlock();
            }
        } finally {
            rwLock.readLock().unlock();
        }
    }
}
