/*
 * Random-access list over a circular array: head is the slot of element 0, and index i lives at
 * slot (head + i) modulo the capacity. Adding or removing at index 0 only moves head. Other
 * positions shift the later elements by one slot, and a full array is doubled and unrolled from
 * slot 0.
 */
package tasty.desktop.jmx;

import java.util.AbstractList;
import java.util.RandomAccess;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * A list kept in a ring of slots, so that removing its first element, as a sliding window of chart
 * samples does, moves nothing. The initial capacity is the expected size; it grows when needed.
 */
public class ArrayDequeList<E> extends AbstractList<E> implements RandomAccess {
    private Object[] elements;
    private int head;
    private int size;

    public ArrayDequeList(int initialCapacity) {
        // A capacity of zero or less becomes 1, so the modulo in slot never divides by zero.
        elements = new Object[Math.max(1, initialCapacity)];
    }

    /**
     * An observable list that stores its elements in this list.
     */
    public ObservableList<E> toObservableList() {
        // FXCollections.observableList keeps this list as its backing store. Changes made through
        // the observable list notify its listeners; changes made here directly do not.
        return FXCollections.observableList(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        checkIndex(index, size);
        return (E) elements[slot(index)];
    }

    @Override
    @SuppressWarnings("unchecked")
    public E set(int index, E element) {
        checkIndex(index, size);
        final int slot = slot(index);
        final E old = (E) elements[slot];
        elements[slot] = element;
        return old;
    }

    @Override
    public void add(int index, E element) {
        // The bound is size + 1 so that index == size appends; the shift loop then runs zero
        // times.
        checkIndex(index, size + 1);
        if (size == elements.length) {
            // Growing first lets the slot arithmetic below use the new capacity.
            grow();
        }
        if (0 == index) {
            // Example: with capacity 4 and head 0, head becomes 3. The new element sits in the
            // last slot, and the old element 0 becomes index 1.
            head = (head - 1 + elements.length) % elements.length;
            elements[head] = element;
        } else {
            // Later elements move back by one slot.
            for (int i = size; i > index; i--) {
                elements[slot(i)] = elements[slot(i - 1)];
            }
            elements[slot(index)] = element;
        }
        size++;
        // modCount makes iterators from AbstractList fail fast after a change.
        modCount++;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E remove(int index) {
        checkIndex(index, size);
        final E old = (E) elements[slot(index)];
        if (0 == index) {
            // Clearing the slot drops the list's reference to the removed element.
            elements[head] = null;
            head = (head + 1) % elements.length;
        } else {
            // Later elements move forward by one slot.
            for (int i = index; i < size - 1; i++) {
                elements[slot(i)] = elements[slot(i + 1)];
            }
            elements[slot(size - 1)] = null;
        }
        size--;
        modCount++;
        return old;
    }

    @Override
    public int size() {
        return size;
    }

    private int slot(int index) {
        // Example: capacity 4, head 3 and index 2 give slot (3 + 2) % 4 = 1.
        return (head + index) % elements.length;
    }

    private void grow() {
        final Object[] larger = new Object[elements.length * 2];
        for (int i = 0; i < size; i++) {
            larger[i] = elements[slot(i)];
        }
        elements = larger;
        head = 0;
    }

    private static void checkIndex(int index, int bound) {
        if (index < 0 || index >= bound) {
            throw new IndexOutOfBoundsException("Index: " + index + ", size: " + bound);
        }
    }
}
