/*
 * Decorates another comparator with null handling that runs before delegation.
 */
package com.cylania.trade.model;

import java.util.Comparator;

/**
 * Wraps a comparator so that null elements sort after all others (two nulls are equal) and the
 * wrapped comparator only ever sees non-null values.
 */
public class NullSafeComparator<T> implements Comparator<T> {
    private final Comparator<T> comparator;

    public NullSafeComparator(Comparator<T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(T o1, T o2) {
        // The identity check comes first, so two nulls or the same object return 0 without calling
        // the wrapped comparator. For example, compare(null, x) gives 1 and compare(x, null) gives
        // -1, which puts null after x.
        if (o1 == o2) {
            return 0;
        }
        if (null == o1) {
            return 1;
        }
        if (null == o2) {
            return -1;
        }
        return comparator.compare(o1, o2);
    }
}
