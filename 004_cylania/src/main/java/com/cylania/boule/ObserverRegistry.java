/*
 * Maps each Key to its Observers list. add creates the list on first use, and remove and trigger
 * drop a list once it is empty, so a key without observers usually has no entry. Triggering looks
 * up the list by the event's key and does nothing when there is none.
 */
package com.cylania.boule;

import java.util.HashMap;
import java.util.Map;

public class ObserverRegistry<E extends Event> {

    private final Map<Key, Observers<E>> registry = new HashMap<Key, Observers<E>>();
    /**
     * Names the registry in its observer lists, for debugging.
     */
    private final String name;

    public ObserverRegistry() {
        // An unnamed registry passes null, which becomes the name of every list it creates.
        this(null);
    }

    public ObserverRegistry(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


    public final Observers<E> getObservers(Key key) {
        return registry.get(key);
    }

    public final Observers<E> getOrCreateObservers(Key key) {
        Observers<E> observers = registry.get(key);
        if (null == observers) {
            observers = new Observers<E>(name, key);
            registry.put(key, observers);
        }
        return observers;
    }

    public Observer<E> add(Key key, Observer<E> observer) {

        Observers<E> observers = getOrCreateObservers(key);
        observers.add(observer);

        return observer;
    }

    public void remove(Key key, Observer<E> observer) {

        if (null == observer)
            return;

        Observers<E> observers = getObservers(key);
        if (null == observers) {
            if (observer instanceof WeakObserver)
                return;
            // A plain observer under a key with no list was never added or was already removed. A
            // WeakObserver may have been dropped as dead during a trigger, so that case passes
            // quietly.
            throw new IllegalStateException("Unbalanced remove: observer wasn't added previously");
        }

        // If the key has a list but the observer is not in it, nothing is removed and no exception
        // is thrown.
        observers.remove(observer);

        // If this was the last observer for the given key, then clean up
        if (observers.isEmpty())
            registry.remove(key);
    }

    /**
     * True once a list exists, and getOrCreateObservers alone creates one without adding an
     * observer.
     */
    public boolean hasObservers(Key key) {
        Observers<E> observers = getObservers(key);
        return observers != null;
    }

    public void trigger(E event) {

        Key key = event.getKey();

        Observers<E> observers = getObservers(key);
        if (null == observers)
            return;
        observers.trigger(event);

        // If this was the last observer for the given key, then clean up
        if (observers.isEmpty())
            registry.remove(key);
    }
}
