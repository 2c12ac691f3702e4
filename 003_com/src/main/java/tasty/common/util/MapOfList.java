/*
 * Collects values into lists per key, keeping keys in insertion order and creating each list on
 * the first put.
 */
package tasty.common.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups values in lists under their keys, in the order the keys were first put.
 */
public class MapOfList<K, V> {

    private final Map<K, List<V>> map = new LinkedHashMap<>();

    public void put(K key, V value) {
        map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    /**
     * The values under key; an empty list when there are none.
     */
    public List<V> get(K key) {
        List<V> values = map.get(key);
        // A missing key gets a fresh detached list, so adding to it changes nothing; a present key
        // returns its live list.
        return null == values ? new ArrayList<>() : values;
    }

    public Map<K, List<V>> getMap() {
        // Returns the live backing map itself.
        return map;
    }
}
