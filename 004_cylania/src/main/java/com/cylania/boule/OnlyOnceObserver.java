package com.cylania.boule;

/**
 * An {@link Observer} wrapper that is removed from its {@link Observers} when it is first
 * triggered.
 *
 * This {@link Observer} keeps a strong reference on the wrapped {@link Observer}.
 */
class OnlyOnceObserver<E extends Event> implements Observer<E> {
    
    private final Observer<E> observer;

    public OnlyOnceObserver(Observer<E> observer) {
        this.observer = observer;
    }

    @Override
    public void observe(E event) {
        // The removal is done by Observers when it triggers this observer.
        observer.observe(event);
    }
}
