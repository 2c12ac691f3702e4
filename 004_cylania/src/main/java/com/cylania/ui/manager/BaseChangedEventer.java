/*
 * Holds a registry of observers for one event type under a single fixed key. Subclasses supply the
 * event through createEvent(), and the no-argument trigger() builds that event and dispatches it.
 * Observers are added and removed under the key given at construction.
 */
package com.cylania.ui.manager;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;

public abstract class BaseChangedEventer<E extends Event> {

    protected final ObserverRegistry<E> observerRegistry = new ObserverRegistry<>();
    protected final Key propertyKey;

    public BaseChangedEventer(Key theKey) {
        propertyKey = theKey;
    }

    /**
     * Implementation creates and returns an appropriate instance of {@link E} for invoking observers.
     * @return The typed instance.
     */
    protected abstract E createEvent();

    protected void trigger() {
        trigger(createEvent());
    }

    /**
     * Use this overload when the caller already has a prepared event and does not want
     * createEvent() to build one.
     */
    protected void trigger(E event) {
        observerRegistry.trigger(event);
    }

    /**
     * Returns whatever the registry's add returns for this key.
     */
    public Observer<E> addObserver(Observer<E> otherObserver) {
        return observerRegistry.add(propertyKey, otherObserver);
    }

    public void removeObserver(Observer<E> otherObserver) {
        observerRegistry.remove(propertyKey, otherObserver);
    }
}
