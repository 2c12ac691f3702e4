/*
 * Listens for before-change events on its key instead of after-change events, and hands them to
 * the normal notification path later, on the JavaFX run loop. Each event is stored and a run is
 * scheduled; when the run happens, the stored event is delivered and cleared.
 */
package com.cylania.javafx.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.WeakObserver;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;

import java.util.function.Function;

public class ReadOnlyComputedPropertyAdapter<S extends Bouleable, T> extends ReadOnlyPropertyAdapter<S,T> {
    /**
     * Holds only the latest pending event; a newer one overwrites it before delivery.
     */
    private ChangeEvent lastChangeEvent;
    private final ScheduleOnce scheduleOnce = JavaFxRunLoop.createScheduleOnce(this::triggerUpdates);

    /**
     * Kept in a field so the observer wrapped by weakBeforeObserver stays reachable as long as
     * this adapter does.
     */
    private final com.cylania.boule.Observer<ChangeEvent> beforeObserver = event -> {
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

        oldValue.removeBeforeObserver(propertyKey, weakBeforeObserver);
        // Clearing it makes a run that is already scheduled deliver nothing.
        lastChangeEvent = null;
    }

    @Override
    protected void setUp(S newValue) {
        if (null == newValue) {
            return;
        }

        newValue.addBeforeObserver(propertyKey, weakBeforeObserver);

        // Queues a first event with a null old value and the new boule's current value;
        // targetBoule already holds that boule at this point.
        lastChangeEvent = new ChangeEvent(
                newValue,
                getPropertyKey(),
                null,
                getValue()
        );

        scheduleOnce.schedule();
    }
}
