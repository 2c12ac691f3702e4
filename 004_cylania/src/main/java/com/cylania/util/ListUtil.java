/*
 * Null-tolerant helpers for reading the ends of a list, sorting a copy and unboxing an Integer
 * list into an int array.
 */
package com.cylania.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public enum ListUtil {
    ;

    /**
     * True when the collection is not null and holds at least one item.
     */
    public static boolean isPresent(Collection<?> collection) {
        return null != collection && !collection.isEmpty();
    }

    /**
     * The first item, or null when the list is null or empty.
     */
    public static <T> T getFirst(List<T> list) {
        // A null stored as the first item also gives null, which cannot be told apart from an
        // empty list.
        return isPresent(list) ? list.get(0) : null;
    }

    /**
     * The last item, or null when the list is null or empty.
     */
    public static <T> T getLast(List<T> list) {
        return isPresent(list) ? list.get(list.size() - 1) : null;
    }

    /**
     * A sorted copy; the given collection is left unchanged.
     */
    public static <T extends Comparable<? super T>> List<T> copyAndSort(Collection<? extends T> items) {
        List<T> copy = new ArrayList<>(items);
        // Collections.sort is stable, so equal items keep the order in which the source collection
        // iterated them.
        Collections.sort(copy);
        return copy;
    }

    public static int[] toArray(List<Integer> list) {
        int[] result = new int[list.size()];
        // Each element is unboxed, so a null element throws NullPointerException.
        for (int i = 0; i < result.length; i++)
            result[i] = list.get(i);
        return result;
    }
}
