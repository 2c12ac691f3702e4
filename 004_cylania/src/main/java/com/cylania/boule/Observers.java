package com.cylania.boule;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * An {@link Observers} is a wrapper around a list of observers that can be triggered with an event.
 * While triggering, no observer may be added, and only the observer currently being notified
 * may be removed. {@link OnlyOnceObserver}s and {@link WeakObserver}s whose reference is gone
 * are dropped during triggering.
 */
public class Observers<E extends Event> implements Iterable<Observer<E>> {

    /**
     * A LinkedList, so removing an entry through the iterator during trigger is cheap.
     */
    private final List<Observer<E>> observers = new LinkedList<>();

    /**
     * The key of lists that do not belong to a keyed registry.
     */
    public static final Key NO_KEY = () -> "NO_KEY";

    /**
     * The owner's name and the key the list is kept under, for debugging.
     */
    private final String name;
    private final Key key;

    public Observers() {
        this(null, NO_KEY);
    }

    public Observers(String name, Key key) {
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public Key getKey() {
        return key;
    }

    @Override
    public String toString() {
        return "Observers[" + name + ", " + (null == key ? null : key.name()) + ", " + observers.size() + "]";
    }
    private Iterator<Observer<E>> activeIterator;
    private Observer<E> activeObserver;

    public int size() {
        return observers.size();
    }

    public boolean isEmpty() {
        return observers.isEmpty();
    }

    public boolean contains(Object observer) {
        return observers.contains(observer);
    }

    @Override
    public Iterator<Observer<E>> iterator() {
        return observers.iterator();
    }

    public boolean add(Observer<E> observer) {
        if (activeIterator != null)
            throw new ConcurrentModificationException("Active iterator");
        return observers.add(observer);
    }

    public boolean remove(Object observer) {
        if (activeIterator != null) {
            // Matched by identity, so only the observer being notified can remove itself
            // mid-trigger. Its removal goes through the iterator to avoid a
            // ConcurrentModificationException.
            if (activeObserver == observer) {
                activeIterator.remove();
                return true;
            }
            throw new ConcurrentModificationException("Active iterator");
        }
        return observers.remove(observer);
    }

    public void clear() {
        observers.clear();
    }

    public void trigger(E event) {

        Iterator<Observer<E>> currentIterator = iterator();

        // Adopt this iterator as our root active iterator if there is none
        if (null == activeIterator)
            activeIterator = currentIterator;

        boolean isFirstActive = activeIterator == currentIterator;

        try {
            while (currentIterator.hasNext()) {
                Observer<E> observer = currentIterator.next();
                if (isFirstActive)
                    activeObserver = observer;
                // Removed before being called, so a re-entrant trigger from inside the observer
                // cannot notify it a second time. A nested trigger of this list removes nothing,
                // as that would break the outer loop's iterator; the outer loop still reaches a
                // one-shot observer it has not passed and notifies and removes it there.
                if (observer instanceof OnlyOnceObserver) {
                    if (!isFirstActive)
                        continue;
                    currentIterator.remove();
                    observer.observe(event);
                } else if (observer instanceof WeakObserver) {
                    if (((WeakObserver) observer).isReferenceValid())
                        observer.observe(event);
                    else if (isFirstActive)
                        currentIterator.remove();
                } else {
                    observer.observe(event);
                }
            }
        } finally {
            // Only the outermost trigger clears the active state, so a nested trigger leaves the
            // outer loop's guard in place.
            if (isFirstActive) {
                activeIterator = null;
                activeObserver = null;
            }
        }
    }
}
