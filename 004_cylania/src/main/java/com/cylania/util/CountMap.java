/*
 * Counts how many times each key has been seen.
 */
package com.cylania.util;

import java.util.HashMap;
import java.util.Map;

public class CountMap<KeyType> {
    private final Map<KeyType, Counter> index = new HashMap<KeyType, Counter>();

    /**
     * Returns true only the first time a key is seen, when its counter is created at 1; later
     * calls add one and return false. Example: increment(a) twice returns true and then false, and
     * getCount(a) is then 2.
     */
    public boolean increment(KeyType key) {
        Counter counter = index.get(key);
        if (null == counter) {
            index.put(key, new Counter());
            return true;

        } else {
            counter.increment();
            return false;
        }
    }

    public int getCount(KeyType key) {
        Counter counter = index.get(key);
        if (null == counter) {
            return 0;
        } else {
            return counter.count;
        }
    }

    public int size() {
        return this.index.size();
    }

    private static class Counter {
        int count = 1;

        void increment() {
            ++count;
        }
    }
}
