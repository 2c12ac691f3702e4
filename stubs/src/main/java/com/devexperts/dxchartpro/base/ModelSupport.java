// Stand-in for the dxChart library: keeps the model listeners of one chart model object and tells them of changes.
package com.devexperts.dxchartpro.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners are registered with any event type argument; each model object fires one event type,
 * the one its listeners are declared for.
 */
public final class ModelSupport {
    private final List<ModelListener<?>> listeners = new CopyOnWriteArrayList<>();

    public void add(ModelListener<?> listener) {
        listeners.add(listener);
    }

    public void remove(ModelListener<?> listener) {
        listeners.remove(listener);
    }

    @SuppressWarnings("unchecked")
    public void fire(Object event) {
        for (ModelListener<?> listener : listeners) {
            ((ModelListener<Object>) listener).modelChanged(event);
        }
    }
}
