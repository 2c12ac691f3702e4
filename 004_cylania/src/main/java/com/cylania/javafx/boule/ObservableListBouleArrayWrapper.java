/*
 * Lets a JavaFX ObservableList be used where a BouleArray is expected by forwarding the list
 * operations straight to it. Boule observation, triggering and teardown registration are not
 * supported: those methods throw UnsupportedOperationException, so change notifications come only
 * from the ObservableList's own listeners. Batching and teardown do nothing.
 */
package com.cylania.javafx.boule;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.DeferredBlock;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.Observers;
import com.cylania.boule.TearDownable;
import com.cylania.util.ListUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javafx.collections.ObservableList;

public class ObservableListBouleArrayWrapper<T> implements BouleArray<T> {

    /**
     * Holds the wrapped list itself, not a copy; every edit through the wrapper lands in it and
     * fires its listeners.
     */
    private final ObservableList<T> target;

    public ObservableListBouleArrayWrapper(ObservableList<T> target) {
        this.target = target;
    }

    /**
     * Every array observer method throws, so code that registers for ArrayEvents cannot be given
     * this wrapper.
     */
    @Override
    public Observer<ArrayEvent> addArrayBeforeObserver(Observer<? super ArrayEvent<T>> observer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeArrayBeforeObserver(Observer<? super ArrayEvent<T>> observer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Observer<ArrayEvent> addArrayObserver(Observer<? super ArrayEvent<T>> observer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void removeArrayObserver(Observer<? super ArrayEvent<T>> observer) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws like the observer methods, so no ArrayEvent is ever produced.
     */
    public ArrayEvent willTriggerArrayEvent(int start, int removeCount, int addCount) {
        throw new UnsupportedOperationException();
    }

    @Override
    public T get(int index) {
        return target.get(index);
    }

    /**
     * With Integer elements the two remove overloads differ: remove(3) removes the element at
     * index 3, while remove(Integer.valueOf(3)) removes the first element equal to 3.
     */
    @Override
    public T remove(int index) {
        return target.remove(index);
    }

    @Override
    public boolean remove(Object object) {
        return target.remove(object);
    }

    @Override
    public int indexOf(Object object) {
        return target.indexOf(object);
    }

    @Override
    public int lastIndexOf(Object object) {
        return target.lastIndexOf(object);
    }

    /**
     * Iterators and sublists are views of the wrapped list, so edits made through them also change
     * it directly.
     */
    @Override
    public ListIterator<T> listIterator() {
        return target.listIterator();
    }

    @Override
    public ListIterator<T> listIterator(int index) {
        return target.listIterator(index);
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        return target.subList(fromIndex, toIndex);
    }

    @Override
    public void add(int index, T item) {
        target.add(index, item);
    }

    @Override
    public boolean add(T t) {
        return target.add(t);
    }

    @Override
    public T set(int index, T item) {
        return target.set(index, item);
    }

    @Override
    public int size() {
        return target.size();
    }

    @Override
    public boolean isEmpty() {
        return target.isEmpty();
    }

    @Override
    public boolean contains(Object object) {
        return target.contains(object);
    }

    @Override
    public Iterator<T> iterator() {
        return target.iterator();
    }

    @Override
    public Object[] toArray() {
        return target.toArray();
    }

    @Override
    public <T1> T1[] toArray(T1[] array) {
        return target.toArray(array);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return target.containsAll(collection);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        return target.addAll(collection);
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        return target.addAll(index, collection);
    }

    /**
     * Appends at the end like add, but drops the boolean result.
     */
    public void addObject(T item) {
        target.add(item);
    }

    public void addObjects(Collection<T> objects) {
        target.addAll(objects);
    }

    /**
     * Removes only the first equal element, whereas removeObjects removes every element equal to
     * one in the collection: on [a, b, a], removeObject(a) leaves [b, a] and removeObjects([a])
     * leaves [b].
     */
    public void removeObject(T item) {
        target.remove(item);
    }

    public void removeObjects(Collection<T> objects) {
        target.removeAll(objects);
    }

    public void removeAllObjects() {
        target.clear();
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        return target.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        return target.retainAll(collection);
    }

    @Override
    public void clear() {
        target.clear();
    }

    /**
     * List.get(0) throws IndexOutOfBoundsException when the list is empty.
     */
    @Override
    public T getFirstObject() {
        return get(0);
    }

    public T getLastObject() {
        return ListUtil.getLast(target);
    }

    /**
     * Teardown registration is rejected, and tearDown releases nothing, leaving the wrapped list
     * and its contents as they are.
     */
    public void registerForTearDown(TearDownable tearDownable) {
        throw new UnsupportedOperationException();
    }

    public void tearDown() {
        // no-op
    }

    /**
     * Per-key observers are unsupported; the key-based observer methods all throw.
     */
    public Observer<ChangeEvent> addBeforeObserver(Key key, Observer<ChangeEvent> observer) {
        throw new UnsupportedOperationException();
    }

    public void removeBeforeObserver(Key key, Observer<ChangeEvent> observer) {
        throw new UnsupportedOperationException();
    }

    public Observer<ChangeEvent> addObserver(Key key, Observer<ChangeEvent> observer) {
        throw new UnsupportedOperationException();
    }

    public void removeObserver(Key key, Observer<ChangeEvent> observer) {
        throw new UnsupportedOperationException();
    }

    public Observer<ChangeEvent> addObserverOnce(Key key, Observer<ChangeEvent> observer) {
        throw new UnsupportedOperationException();
    }

    /**
     * No DeferredBlock is created and null is returned, and endPropertyChanges does nothing, so
     * edits are not grouped and each reaches the list's listeners as it is made.
     */
    public DeferredBlock beginPropertyChanges() {
        return null;
    }

    public void endPropertyChanges() {

    }

    /**
     * Triggering events by hand is unsupported in every form.
     */
    public ChangeEvent willTrigger(Key key, Object oldValue, Object newValue) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void willTrigger(ChangeEvent event) {
        throw new UnsupportedOperationException();
    }

    public void trigger(Key key, Object oldValue, Object newValue) {
        throw new UnsupportedOperationException();
    }

    public void trigger(ArrayEvent event) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void trigger(ChangeEvent event) {
        throw new UnsupportedOperationException();
    }

    /**
     * Observer lookups throw as well, so no Observers collection can be read from this wrapper.
     */
    public Observers<ChangeEvent> getBeforeObservers(Key key) {
        throw new UnsupportedOperationException();
    }

    public Observers<ChangeEvent> getObservers(Key key) {
        throw new UnsupportedOperationException();
    }
}
