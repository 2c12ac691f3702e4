package com.cylania.boule;

public interface Eventable<E extends Event> {

    /**
     * Register a {@link Observer} that should be notified on certain events denoted by the given
     * {@link Key} of type {@link E} of this {@link Eventable}, before any "after" {@link Observer}s.
     * @param observer The observer whose involved {@link Key} is keeping track of.
     * @return Returns the provided {@link Observer} object itself.
     */
    Observer<E> addBeforeObserver(Key key, Observer<E> observer);

    /**
     * Unregister a {@link Observer} that should not be notified anymore on certain events
     * denoted by the given {@link Key} on this {@link Eventable}, before any "after"
     * {@link Observer}s.
     * If a {@link WeakObserver} has been registered, then this method has weak support:
     * If the observer is still in the registry, it will be removed from it, but if it is not,
     * then nothing will blow up. This is to counter the fact that {@link WeakObserver}s can become
     * deregistered upon GC.
     * @param observer The observer whose involved {@link Key} is keeping track of.
     */
    void removeBeforeObserver(Key key, Observer<E> observer);

    /**
     * Register a {@link Observer} that should be notified on certain events denoted by the given
     * {@link Key} of type {@link E} of this {@link Eventable}, after any "before" {@link Observer}s.
     * @param observer The observer whose involved {@link Key} is keeping track of.
     * @return Returns the provided {@link Observer} object itself.
     */
    Observer<E> addObserver(Key key, Observer<E> observer);

    /**
     * Unregister a {@link Observer} that should not be notified anymore on certain events
     * denoted by the given {@link Key} on this {@link Eventable}, after any "before"
     * {@link Observer}s.
     * If a {@link WeakObserver} has been registered, then this method has weak support:
     * If the observer is still in the registry, it will be removed from it, but if it is not,
     * then nothing will blow up. This is to counter the fact that {@link WeakObserver}s can become
     * deregistered upon GC.
     * @param observer The observer whose involved {@link Key} is keeping track of.
     */
    void removeObserver(Key key, Observer<E> observer);

    /**
     * Add an observer that is notified only the first time the event occurs after it was added.
     * This method must always keep a strong reference on the given observer.
     *
     * @param observer The observer whose involved {@link Key} is keeping track of.
     * @return Returns the provided {@link Observer} object wrapped inside an {@link OnlyOnceObserver}.
     */
    Observer<E> addObserverOnce(Key key, Observer<E> observer);

    /**
     * Notifies the before-observers registered under event.getKey().
     */
    void willTrigger(E event);

    /**
     * Notifies the after-observers registered under event.getKey().
     */
    void trigger(E event);
    
    /**
     * Returns null when no observer is registered for the key.
     */
    Observers<E> getBeforeObservers(Key key);

    Observers<E> getObservers(Key key);
    
}
