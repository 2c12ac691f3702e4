package com.cylania.boule;

import com.cylania.util.CollectionProxy;

import java.util.Collection;
import java.util.List;

/**
 * A {@link List} whose additions and removals can be observed through {@link ArrayEvent}s.
 *
 * @param <T> The type of the items in the array.
 */
public interface BouleArray<T> extends CollectionProxy<T>, List<T>, Bouleable {

    enum Property implements Key {
        /**
         * Fired after a change that altered the number of items, with the old and new size.
         */
        size
    }

    /**
     * Replaces all items with the given ones.
     */
    default void setAll(Collection<T> items) {
        clear();
        addAll(items);
    }

    /**
     * Before-observers run from willTriggerArrayEvent, ahead of the change; plain observers run
     * from trigger, after it.
     */
    Observer<ArrayEvent> addArrayBeforeObserver(Observer<? super ArrayEvent<T>> observer);
    void removeArrayBeforeObserver(Observer<? super ArrayEvent<T>> observer);

    Observer<ArrayEvent> addArrayObserver(Observer<? super ArrayEvent<T>> observer);
    void removeArrayObserver(Observer<? super ArrayEvent<T>> observer);

    /**
     * Creates the event and notifies before-observers at once. Pass the returned event to trigger
     * once the change is done.
     */
    ArrayEvent willTriggerArrayEvent(int start, int removed, int added);
    void trigger(ArrayEvent event);

    T get(int index);

    T remove(int index);

    void add(int index, T element);

    T set(int index, T element);

    int size();

    boolean isEmpty();


    T getFirstObject();

    T getLastObject();

}
