/*
 * Wraps a list so that every change is announced to observers through a BouleArrayDelegate. Each
 * mutating method first asks willTriggerArrayEvent for an event describing the start, removed
 * count and added count, then changes content, then passes the event to trigger. trigger delivers
 * the event and also raises a size property event when the size differs from the last one
 * reported. Reads go straight to the content list, while the iterator's remove and the subList
 * view refuse changes.
 */
package com.cylania.util;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleArrayDelegate;
import com.cylania.boule.DeferredBlock;
import com.cylania.boule.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class ArrayProxy<T> extends RequestState implements BouleArray<T>, RandomAccess
{
    private final BouleArrayDelegate<T> bouleArrayDelegate = new BouleArrayDelegate<>(this);
    private final List<T> content;

    public ArrayProxy() {
        this(new ArrayList<T>());
    }

    public ArrayProxy(int size) {
        this(new ArrayList<T>(size));
    }

    /**
     * Keeps the given list itself, not a copy, so a list the caller still holds and this proxy
     * share their items; items already present raise no event.
     */
    public ArrayProxy(List<T> content) {
        this.content = content;
    }

    /**
     * Copies the collection into a new ArrayList; a List argument selects the other constructor,
     * which does not copy.
     */
    public ArrayProxy(Collection<T> content) {
        this(new ArrayList<>(content));
    }

    @Override
    public Observer<ArrayEvent> addArrayBeforeObserver(Observer<? super ArrayEvent<T>> observer) {
        bouleArrayDelegate.addArrayBeforeObserver(observer);
        // Returns the same observer cast to a raw Observer, so the caller can keep it and later
        // pass it to removeArrayBeforeObserver.
        return (Observer) observer;
    }

    @Override
    public void removeArrayBeforeObserver(Observer<? super ArrayEvent<T>> observer) {
        bouleArrayDelegate.removeArrayBeforeObserver(observer);
    }

    @Override
    public Observer<ArrayEvent> addArrayObserver(Observer<? super ArrayEvent<T>> observer) {
        bouleArrayDelegate.addArrayObserver(observer);
        return (Observer) observer;
    }

    @Override
    public void removeArrayObserver(Observer<? super ArrayEvent<T>> observer) {
        bouleArrayDelegate.removeArrayObserver(observer);
    }

    @Override
    public ArrayEvent willTriggerArrayEvent(int start, int removeCount, int addCount) {
        return bouleArrayDelegate.willTriggerArrayEvent(start, removeCount, addCount);
    }

    /**
     * The size as of the last size event; starts at 0, so the first change that leaves items
     * reports them.
     */
    private int reportedSize;

    @Override
    public void trigger(ArrayEvent event) {
        bouleArrayDelegate.trigger(event);
        // Compared with the size last reported, so a change announced in two events still gives
        // one correct size event.
        final int size = size();
        if (size != reportedSize) {
            final int oldSize = reportedSize;
            reportedSize = size;
            trigger(BouleArray.Property.size, oldSize, size);
        }
    }

    @Override
    public DeferredBlock beginPropertyChanges() {
        // Returns DeferredBlock.NO_OP, and endPropertyChanges has no body, so this class holds no
        // batching state of its own.
        return DeferredBlock.NO_OP;
    }

    @Override
    public void endPropertyChanges() {}

    public List<T> getContent() {
        return content;
    }

    @Override
    public void addObject(T item) {
        add(item);
    }

    @Override
    public void addObjects(Collection<T> objects) {
        addAll(objects);
    }

    @Override
    public void removeObject(T item) {
        remove(item);
    }

    @Override
    public void removeObjects(Collection<T> objects) {
        removeAll(objects);
    }

    @Override
    public void removeAllObjects() {
        clear();
    }

    @Override
    public T getFirstObject() {
        return (content.isEmpty()) ? null : content.get(0);
    }

    @Override
    public T getLastObject() {
        return ListUtil.getLast(this);
    }

    @Override
    public int size() {
        return content.size();
    }

    @Override
    public boolean isEmpty() {
        return content.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return content.contains(o);
    }

    @Override
    public Iterator<T> iterator() {
        final Iterator<T> iter = content.iterator();
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return iter.hasNext();
            }

            @Override
            public T next() {
                return iter.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public Object[] toArray() {
        return content.toArray();
    }

    @Override
    public <R> R[] toArray(R[] a) {
        return content.toArray(a);
    }

    @Override
    public boolean add(T e) {
        // The event is built before the change, with start at the old size: for three items it
        // reads start 3, remove 0, add 1.
        int start = content.size();
        ArrayEvent event = willTriggerArrayEvent(start, 0, 1);
        boolean result = content.add(e);
        trigger(event);
        return result;
    }

    @Override
    public void add(int location, T object) {
        ArrayEvent event = willTriggerArrayEvent(location, 0, 1);
        content.add(location, object);
        trigger(event);
    }

    @Override
    public T remove(int location) {
        ArrayEvent event = willTriggerArrayEvent(location, 1, 0);
        T result = content.remove(location);
        trigger(event);
        return result;
    }

    @Override
    public boolean remove(Object o) {
        // Only the first equal item is removed; when none is found the method returns false and
        // fires no event.
        int index = content.indexOf(o);
        if (-1 == index) {
            return false;
        }
        ArrayEvent event = willTriggerArrayEvent(index, 1, 0);
        content.remove(index);
        trigger(event);
        return true;
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return content.containsAll(c);
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        int start = content.size();
        // The count is read from c before the change, so it matches the number of items addAll
        // appends.
        int addCount = c.size();
        ArrayEvent event = willTriggerArrayEvent(start, 0, addCount);
        boolean result = content.addAll(c);
        trigger(event);
        return result;
    }

    @Override
    public boolean addAll(int start, Collection<? extends T> source) {
        ArrayEvent event = willTriggerArrayEvent(start, 0, source.size());
        boolean result = content.addAll(start, source);
        trigger(event);
        return result;
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        boolean changed = false;
        for (Object o : c) {
            // Loops until remove finds no more, so every equal item goes, each with its own event.
            while (remove(o)) {
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        boolean changed = false;
        List<T> retain = new ArrayList<>(content.size());
        for (T o : content) {
            if (c.contains(o)) {
                retain.add(o);
            } else {
                changed = true;
            }
        }
        // Rebuilds the list as a clear followed by an addAll, so observers get two events even
        // when nothing was dropped. For items a, b, c kept against {a, c}, they see start 0 with
        // remove 3, then start 0 with add 2, and the method returns true.
        clear();
        addAll(retain);
        return changed;
    }

    @Override
    public void clear() {
        int size = content.size();
        // Fires an event even on an empty list, reading start 0, remove 0, add 0.
        ArrayEvent event = willTriggerArrayEvent(0, size, 0);
        content.clear();
        trigger(event);
    }

    @Override
    public T get(int location) {
        return content.get(location);
    }

    @Override
    public int indexOf(Object object) {
        return content.indexOf(object);
    }

    @Override
    public int lastIndexOf(Object object) {
        return content.lastIndexOf(object);
    }

    @Override
    public ListIterator<T> listIterator() {
        return content.listIterator();
    }

    @Override
    public ListIterator<T> listIterator(int location) {
        return content.listIterator(location);
    }

    public void removeRange(int start, int end) {
        // end is exclusive, as in subList: start 2 and end 5 remove the items at 2, 3 and 4,
        // reported as three removals.
        int count = end - start;
        ArrayEvent event = willTriggerArrayEvent(start, count, 0);
        content.subList(start, end).clear();
        trigger(event);
    }

    /**
     * The event is built as a one-element removal and a one-element addition at location.
     */
    @Override
    public T set(int location, T object) {
        ArrayEvent event = willTriggerArrayEvent(location, 1, 1);
        T result = content.set(location, object);
        trigger(event);
        return result;
    }

    @Override
    public List<T> subList(int start, int end) {
        // The view is read-only, so no change reaches content through it without an event.
        return Collections.unmodifiableList(content.subList(start, end));
    }

    /**
     * Sorts through setAll, so observers see the new order; an order that stays as it was fires
     * no event.
     */
    @Override
    public void sort(Comparator<? super T> c) {
        List<T> sorted = new ArrayList<>(content);
        sorted.sort(c);
        if (!sorted.equals(content)) {
            setAll(sorted);
        }
    }

    public void setAll(Collection<T> items) {
        // Describes the whole replacement as one event that removes every current item from 0 and
        // adds all the new ones. The old count is taken before content is cleared.
        ArrayEvent event = willTriggerArrayEvent(0, size(), items.size());
        content.clear();
        content.addAll(items);
        trigger(event);
    }
}
