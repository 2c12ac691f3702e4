/*
 * Builds a HashSet from varargs, collapsing duplicates. For enum arguments Java picks the more
 * specific bounded overload, which throws and points callers to EnumSet.of.
 */
package com.cylania.util;

import java.util.HashSet;
import java.util.Set;

public class SetUtil {
    private SetUtil(){}

    public static <T> Set<T> asSet(T... array) {
        Set<T> set = new HashSet<>(array.length);

        for (T element : array) {
            set.add(element);
        }

        return set;
    }

    @Deprecated
    public static <T extends Enum<T>> Set<T> asSet(T... array) {
        throw new IllegalArgumentException("Please use EnumSet.of() instead");
    }
}
