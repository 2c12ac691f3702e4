/*
 * Describes one splice of an array by its start, remove count and add count. The default methods
 * turn it into lazy reads of the affected index range of a given array. Which array state they
 * read depends on when they are called: removed entries before the change, added entries after it.
 */
package com.cylania.boule;

import java.util.Collections;

/**
 * The position and size of one array splice, and reads of its removed or added entries from an
 * array. Declared apart from the generic {@link ArrayEvent} so these generic reads keep their
 * item type where an ArrayEvent is used without a type argument.
 */
public interface ArraySplice {

    int getStart();

    int getRemoveCount();

    int getAddCount();

    boolean hasRemoved();

    boolean hasAdded();

    /**
     * Reads indexes start to start + removeCount from items. It is only meaningful while items
     * still holds the removed entries, as during a before-event.
     */
    default <T> Iterable<T> toRemovedIterable(final BouleArray<T> items) {
        // No iterable over the array is built when nothing was removed.
        if (!hasRemoved())
            return Collections.emptyList();
        // The end index passed is start + count, exclusive, matching the add example below.
        return new ArrayEvent.ArrayIterable<>(items, getStart(), getStart() + getRemoveCount());
    }

    /**
     * Reads indexes start to start + addCount, so items must already contain the additions, as
     * during an after-event. For example, start 2 and addCount 3 yield indexes 2, 3 and 4.
     */
    default <T> Iterable<T> toAddedIterable(final BouleArray<T> items) {
        // No iterable over the array is built when nothing was added.
        if (!hasAdded())
            return Collections.emptyList();
        return new ArrayEvent.ArrayIterable<>(items, getStart(), getStart() + getAddCount());
    }
}
