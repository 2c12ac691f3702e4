/*
 * A simple field that refreshes on before-change notifications of its key instead of direct change
 * notifications. Bursts of changes are collapsed into one run-loop callback that calls the updater
 * with a null event.
 */
package com.cylania.desktop.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;

import java.util.function.Function;

public class BouleComputedField<T extends Bouleable> extends SimpleBouleField<T> {
    public BouleComputedField(Key key, Function<T, String> formatter) {
        super(key, formatter);
    }

    @Override
    public Unsubscriber subscribe(T target, Observer<ChangeEvent> updater) {
        // Changes announced before they happen are coalesced into one update on the JavaFX run loop
        ScheduleOnce scheduleOnce = JavaFxRunLoop.createScheduleOnce(() -> updater.observe(null));
        // The event itself is ignored; only the need to refresh is recorded.
        Observer<ChangeEvent> beforeHandler = (event) -> scheduleOnce.schedule();
        target.addBeforeObserver(this.getKey(), beforeHandler);
        // The pending callback is cancelled before the observer is removed, so a refresh already
        // scheduled is withdrawn along with the subscription.
        return (node) -> {
            scheduleOnce.cancel();
            target.removeBeforeObserver(this.getKey(), beforeHandler);
        };
    }
}
