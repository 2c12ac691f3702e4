// Stand-in for the dxChart library: a chart's view state (zoom, chart type, crosshair, drawing tool, ...) and the actions raised on it.
package com.devexperts.dxchartpro.statemodel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Properties are keyed by state key constants; listeners hear each change of a value. Actions
 * are one-off requests (show a popup, start an order) that observers of that action receive.
 */
public class ChartStateModel {
    private final Map<Enum<?>, Object> properties = new HashMap<>();
    private final List<ChartStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Subject<Enum<?>, Enum<?>> actions = new SerializedSubject<>(PublishSubject.create());

    @SuppressWarnings("unchecked")
    public synchronized <T> T getProperty(Enum<?> key) {
        return (T) properties.get(key);
    }

    public void setProperty(Enum<?> key, Object value) {
        synchronized (this) {
            if (Objects.equals(properties.get(key), value)) return;
            properties.put(key, value);
        }
        ChartStateEvent<Object> event = new ChartStateEvent<>(key, value);
        for (ChartStateListener listener : listeners) {
            listener.modelChanged(event);
        }
    }

    public void raiseAction(Enum<?> action) {
        actions.onNext(action);
    }

    /** Emits the action each time it is raised. */
    public Observable<Enum<?>> observeActions(Enum<?> action) {
        return actions.filter(raised -> raised == action);
    }

    public void addStateListener(ChartStateListener listener) {
        listeners.add(listener);
    }

    public void removeStateListener(ChartStateListener listener) {
        listeners.remove(listener);
    }
}
