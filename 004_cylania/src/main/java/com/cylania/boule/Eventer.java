/*
 * Keeps two ObserverRegistry instances. willTrigger notifies observers added with
 * addBeforeObserver, and trigger notifies those added with addObserver; each call reaches only the
 * observers of the event's key. willTrigger does not lead to trigger, so the caller must fire
 * both, in that order.
 */
package com.cylania.boule;

public class Eventer<E extends Event> implements Eventable<E> {

    private final ObserverRegistry<E> beforeObserverRegistry = new ObserverRegistry<>();
    private final ObserverRegistry<E> observerRegistry = new ObserverRegistry<>();


    @Override
    public Observer<E> addBeforeObserver(Key key, Observer<E> observer) {
        return beforeObserverRegistry.add(key, observer);
    }

    @Override
    public void removeBeforeObserver(Key key, Observer<E> observer) {
        beforeObserverRegistry.remove(key, observer);
    }

    @Override
    public Observer<E> addObserver(Key key, Observer<E> observer) {
        return observerRegistry.add(key, observer);
    }

    @Override
    public void removeObserver(Key key, Observer<E> observer) {
        observerRegistry.remove(key, observer);
    }

    @Override
    public Observer<E> addObserverOnce(Key key, Observer<E> observer) {
        // The wrapper, not the given observer, is what gets registered and returned, so
        // removeObserver must be passed the returned value.
        return addObserver(key, new OnlyOnceObserver<>(observer));
    }

    @Override
    public void willTrigger(E event) {
        beforeObserverRegistry.trigger(event);
    }

    @Override
    public void trigger(E event) {
        observerRegistry.trigger(event);
    }

    @Override
    public Observers<E> getBeforeObservers(Key key) {
        // Null when no observer list exists for the key.
        return beforeObserverRegistry.getObservers(key);
    }

    @Override
    public Observers<E> getObservers(Key key) {
        return observerRegistry.getObservers(key);
    }
}
