/*
 * Generic event bus over an ObserverRegistry, with observers keyed by enum keys. Events are
 * delivered on the JavaFX application thread: directly when the caller is already on it, otherwise
 * queued with Platform.runLater. A key must have at least one observer before it is triggered, or
 * an IllegalStateException is thrown. Subclasses supply createEvent for triggers that give only a
 * type. register and unregister add or remove a whole key-to-observer map, such as one built with
 * buildReg.
 */
package com.cylania.desktop.eventbus;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;
import com.cylania.boule.WeakObserver;

import java.util.Map;

import javafx.application.Platform;

import com.cylania.util.MapBuilder;

public abstract class UiEventBus<E extends Event, K extends Key> {

    protected final ObserverRegistry<E> observerRegistry;

    protected UiEventBus(final String id) {
        this.observerRegistry = new ObserverRegistry<>(id);
    }

    public static <E extends Event, K extends Enum<K> & Key> MapBuilder<K, Observer<E>> buildReg(
        final Class<K> clz
    ) {
        return MapBuilder.enumMap(clz);
    }

    /**
     * Returns whatever the registry returns for the added observer.
     */
    public Observer<E> addObserver(final K key, final Observer<E> observer) {
        return observerRegistry.add(key, observer);
    }

    /**
     * The registry holds the WeakObserver wrapper, but the caller gets back the observer it passed
     * in.
     */
    public Observer<E> addWeakObserver(final K key, final Observer<E> observer) {
        addObserver(key, new WeakObserver<>(observer));
        return observer;
    }

    public void removeObserver(final Key key, final Observer<E> observer) {
        observerRegistry.remove(key, observer);
    }

    protected abstract E createEvent(final Object source, final K eventType);

    public void trigger(final K eventType) {
        // The bus itself is used as the event source.
        trigger(createEvent(this, eventType));
    }

    public void trigger(final E event) {
        // The check runs on the calling thread before any hand-off, so the exception reaches the
        // caller, not the FX thread.
        if (!observerRegistry.hasObservers(event.getKey())) {
            throw new IllegalStateException("Unhandled event: " + event.getKey());
        }
        // Off the FX thread, delivery is asynchronous and trigger returns before any observer
        // runs.
        if (isRunLoopThread()) {
            observerRegistry.trigger(event);
        } else {
            runLater(() -> observerRegistry.trigger(event));
        }
    }

    /**
     * These two hooks are protected, so a subclass can replace the thread check and the
     * scheduling.
     */
    protected boolean isRunLoopThread() {
        return Platform.isFxApplicationThread();
    }

    protected void runLater(final Runnable runnable) {
        Platform.runLater(runnable);
    }

    public void register(final Map<K, Observer<E>> eventMapping) {
        for (Map.Entry<K, Observer<E>> reg : eventMapping.entrySet()) {
            addObserver(reg.getKey(), reg.getValue());
        }
    }

    public void unregister(final Map<K, Observer<E>> eventMapping) {
        for (Map.Entry<K, Observer<E>> reg : eventMapping.entrySet()) {
            removeObserver(reg.getKey(), reg.getValue());
        }
    }
}
