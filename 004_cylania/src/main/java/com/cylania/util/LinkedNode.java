/*
 * Each node stores one item, a link to the list before it and the resulting count. add therefore
 * shares the whole earlier chain and costs one allocation. Iteration walks the links back from the
 * newest node and reverses the collected items into insertion order.
 */
package com.cylania.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * An immutable list that grows at its end: {@link #add} returns a new list and leaves this one as
 * it was, so a list can be iterated while others add to it. Iteration runs in the order the items
 * were added.
 *
 * @param <T> The type of the items.
 */
public final class LinkedNode<T> implements Iterable<T> {

    /**
     * A size of 0 marks the end of every chain, so iteration stops here and this node's null value
     * is never returned.
     */
    private static final LinkedNode<Object> EMPTY = new LinkedNode<>(null, null, 0);

    private final T value;
    private final LinkedNode<T> previous;
    private final int size;

    private LinkedNode(T value, LinkedNode<T> previous, int size) {
        this.value = value;
        this.previous = previous;
        this.size = size;
    }

    @SuppressWarnings("unchecked")
    public static <T> LinkedNode<T> empty() {
        // The cast works for any item type because the shared empty node holds no item.
        return (LinkedNode<T>) EMPTY;
    }

    /**
     * A list with the item after this list's items.
     */
    public LinkedNode<T> add(T item) {
        return new LinkedNode<>(item, this, size + 1);
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return 0 == size;
    }

    @Override
    public Iterator<T> iterator() {
        // The items are copied before iterating, so the iterator reflects this list at the time of
        // the call, and its remove affects only the copy.
        List<T> items = new ArrayList<>(size);
        for (LinkedNode<T> node = this; node.size > 0; node = node.previous)
            items.add(node.value);
        Collections.reverse(items);
        return items.iterator();
    }
}
