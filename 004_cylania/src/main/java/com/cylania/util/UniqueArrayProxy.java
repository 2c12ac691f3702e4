/*
 * Extends ArrayProxy with a HashSet that mirrors its elements, so no element is stored twice and
 * contains checks go to the set. Each add or set first asks the set and skips items it already
 * holds. Bulk adds filter the incoming collection through itemsToAdd, which keeps the collection's
 * order. Removals and clear update the set together with the list; any change that bypasses these
 * overrides leaves the two out of step. Uniqueness rests on the elements' equals and hashCode.
 */
package com.cylania.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

@Deprecated
public class UniqueArrayProxy<T> extends ArrayProxy<T> {
    private final Set<T> uniqueCheck;

    public UniqueArrayProxy() {
        this.uniqueCheck = new HashSet<T>();
    }

    public UniqueArrayProxy(int size) {
        super(size);
        this.uniqueCheck = new HashSet<T>();
    }

    public UniqueArrayProxy(Collection<T> content) {
        // The LinkedHashSet drops repeats in the given collection and keeps first-occurrence
        // order, so [a, b, a] stores [a, b].
        super(new LinkedHashSet<>(content));
        this.uniqueCheck = new HashSet<T>(content);
    }

    @Override
    public boolean contains(Object o) {
        return uniqueCheck.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return uniqueCheck.containsAll(c);
    }

    @Override
    public boolean add(T item) {
        if (!contains(item)) {
            uniqueCheck.add(item);
            return super.add(item);
        }
        return false;
    }

    @Override
    public void add(int location, T item) {
        // Inserting an item that is already held is ignored without any signal.
        if (!contains(item)) {
            uniqueCheck.add(item);
            super.add(location, item);
        }
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        Set<T> toAdd = itemsToAdd(c);
        uniqueCheck.addAll(toAdd);
        return super.addAll(toAdd);
    }

    @Override
    public boolean addAll(int start, Collection<? extends T> c) {
        Set<T> toAdd = itemsToAdd(c);
        uniqueCheck.addAll(toAdd);
        return super.addAll(start, toAdd);
    }

    private Set<T> itemsToAdd(Collection<? extends T> c) {
        // A LinkedHashSet keeps the incoming order and also drops repeats within c itself, which
        // contains alone would miss because the set is updated only after filtering.
        Set<T> toAdd = new LinkedHashSet<T>();
        for (T item : c) {
            if (!contains(item)) {
                toAdd.add(item);
            }
        }
        return toAdd;
    }

    @Override
    public boolean remove(Object o) {
        if (contains(o)) {
            uniqueCheck.remove(o);
            return super.remove(o);
        }
        return false;
    }

    @Override
    public T remove(int location) {
        T item = super.remove(location);
        if (null != item) {
            uniqueCheck.remove(item);
        }
        return item;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        boolean result = super.removeAll(c);
        if (result) {
            // The set is updated only when the list changed; items of c that were never held leave
            // the set unchanged.
            uniqueCheck.removeAll(c);
        }
        return result;
    }

    @Override
    public void clear() {
        super.clear();
        uniqueCheck.clear();
    }

    @Override
    public T set(int location, T object) {
        // Setting an item that is already held anywhere, even at the same index, leaves the list
        // unchanged and returns the given item rather than the old one.
        if (!contains(object)) {
            uniqueCheck.add(object);
            // The displaced element leaves the set, so the set matches the list once the list is
            // written.
            uniqueCheck.remove(get(location));
            return super.set(location, object);
        }
        return object;
    }
}
