/*
 * Defines the read, observe and remove operations each property implements. The default methods
 * build weak registrations, immediate triggering and value-typed listeners on top of addObserver.
 * The listener variants return the lambda they registered, which is the handle to pass to
 * removeObserver.
 */
package com.cylania.boule;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * A single observable value of a bean, named by a {@link Key}. Observers receive a
 * {@link ChangeEvent} under that key whenever the value changes.
 *
 * @param <T> The type of the value.
 */
public interface ReadOnlyProperty<T> {

    /**
     * The object that owns the value; it is the source of the change events.
     */
    Object getBean();

    Key getKey();

    T get();

    /**
     * Registers the observer for changes of this value.
     * @return Returns the provided observer itself.
     */
    Observer<ChangeEvent> addObserver(Observer<ChangeEvent> observer);

    void removeObserver(Observer<ChangeEvent> observer);

    /**
     * Registers a {@link WeakObserver} around the given observer, so the caller must keep the
     * observer reachable for as long as it should be notified.
     * @return The registered weak wrapper; pass it to {@link #removeObserver(Observer)}.
     */
    default WeakObserver<ChangeEvent> addWeakObserver(Observer<ChangeEvent> observer) {
        WeakObserver<ChangeEvent> weakObserver = new WeakObserver<>(observer);
        // The property holds only the wrapper. Once the caller drops the observer, it can be
        // collected and notifications stop.
        addObserver(weakObserver);
        return weakObserver;
    }

    /**
     * Like {@link #addWeakObserver(Observer)}, then notifies the observer once at once with the
     * current value as the new value.
     */
    default WeakObserver<ChangeEvent> addWeakObserverAndTrigger(Observer<ChangeEvent> observer) {
        WeakObserver<ChangeEvent> weakObserver = addWeakObserver(observer);
        // The immediate call goes straight to the observer, not through the property's observers.
        // Its old value is always null, whatever was there before.
        observer.observe(new ChangeEvent(getBean(), getKey(), null, get()));
        return weakObserver;
    }

    /**
     * Calls the consumer with the new value on every change; returns the observer added, to remove
     * it later.
     */
    @SuppressWarnings("unchecked")
    default Observer<ChangeEvent> addSimpleListener(Consumer<T> consumer) {
        // The cast is unchecked. The consumer receives whatever object the event carries as its
        // new value.
        return addObserver(event -> consumer.accept((T) event.getNewValue()));
    }

    /**
     * Calls the listener with the old and new value on every change; returns the observer added,
     * to remove it later.
     */
    @SuppressWarnings("unchecked")
    default Observer<ChangeEvent> addListener(BiConsumer<? super T, ? super T> listener) {
        // Both values come from the event, so on the first call they are the values at the time of
        // the change, not a later get().
        return addObserver(event -> listener.accept((T) event.getOldValue(), (T) event.getNewValue()));
    }
}
