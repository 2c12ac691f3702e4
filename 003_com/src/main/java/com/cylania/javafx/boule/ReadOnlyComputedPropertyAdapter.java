/*
 * Defers updates from a boule's before-observers to the JavaFX run loop. Each before-event only
 * records itself and schedules one run, and that run reports just the latest recorded event
 * through handleAfterChange. A burst of changes before the run therefore yields one notification,
 * carrying the last event's old and new values.
 */
package com.cylania.javafx.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;

import java.util.function.Function;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;

/**
 * Uses the 'before' observer of the target boule and schedules a single update on the JavaFx run loop
 * for each batch of changes.
 */
public class ReadOnlyComputedPropertyAdapter<S extends Bouleable, T> extends ReadOnlyPropertyAdapter<S, T> {

    private ChangeEvent lastChangeEvent;

    private final ScheduleOnce scheduleOnce = JavaFxRunLoop.createScheduleOnce(this::triggerUpdates);

    private final Observer<ChangeEvent> beforeObserver = event -> {
        lastChangeEvent = event;
        scheduleOnce.schedule();
    };

    private final WeakObserver<ChangeEvent> weakBeforeObserver = new WeakObserver<>(beforeObserver);

    public ReadOnlyComputedPropertyAdapter(Object bean, String propertyName, Key propertyKey, Function<S, T> getter) {
        super(bean, propertyName, propertyKey, getter);
    }

    private void triggerUpdates() {
        if (null == lastChangeEvent) {
            return;
        }

        handleAfterChange(lastChangeEvent);

        lastChangeEvent = null;
    }

    @Override
    public void tearDown(S oldValue) {
        if (null == oldValue) {
            return;
        }

        // Only the before-observer is removed. Clearing the event makes a run that is still
        // pending do nothing.
        oldValue.removeBeforeObserver(propertyKey, weakBeforeObserver);

        lastChangeEvent = null;
    }

    @Override
    protected void setUp(S newValue) {
        if (null == newValue) {
            return;
        }

        // Only the before-observer is registered here; the base class's after-observer is never
        // attached by this subclass.
        newValue.addBeforeObserver(propertyKey, weakBeforeObserver);

        // Schedule an initial update
        lastChangeEvent = new ChangeEvent(newValue, getPropertyKey(), null, getValue());
        scheduleOnce.schedule();
    }
}
