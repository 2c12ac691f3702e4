/*
 * Static comparison helpers; an enum with no constants, so it can never be instantiated.
 */
package com.cylania.util;

import java.util.Comparator;
import java.util.function.Function;

public enum ComparatorUtil {
    ;

    /**
     * The opposite order of the comparator, so whatever it puts first (nulls included) comes last.
     */
    public static <T> Comparator<T> reversed(final Comparator<T> comparator) {
        return (o1, o2) -> comparator.compare(o2, o1);
    }

    /**
     * Natural order with null before every value.
     */
    public static <T extends Comparable<? super T>> int nullSafeCompareTo(T o1, T o2) {
        // The identity check also covers both values being null, which compare as equal (0).
        if (o1 == o2)
            return 0;
        if (null == o1)
            return -1;
        if (null == o2)
            return 1;
        return o1.compareTo(o2);
    }

    /**
     * Orders by the accessor's value in natural order, null values first.
     */
    public static <T, U extends Comparable<? super U>> Comparator<T> accessorNullsFirst(final Function<? super T, ? extends U> accessor) {
        // The accessor runs on both elements on every comparison, so an expensive accessor is paid
        // for again on each compare.
        return (o1, o2) -> nullSafeCompareTo(accessor.apply(o1), accessor.apply(o2));
    }
}
