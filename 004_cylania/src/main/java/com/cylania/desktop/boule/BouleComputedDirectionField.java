/*
 * A direction field whose refreshes come only from before-change notifications on its main key,
 * batched into one run-loop callback. It does not observe the direction key. The inherited update
 * still recomputes both the text and the direction on each refresh.
 */
package com.cylania.desktop.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.NumericDirection;

import java.util.function.Function;

public class BouleComputedDirectionField<T extends Bouleable> extends BouleDirectionField<T> {
    public BouleComputedDirectionField(Key key, Function<T, String> formatter, Key directionKey, Function<T, NumericDirection> directionGetter) {
        super(key, formatter, directionKey, directionGetter);
    }

    @Override
    public Unsubscriber subscribe(T target, Observer<ChangeEvent> updater) {
        // Changes announced before they happen are coalesced into one update on the JavaFX run loop
        ScheduleOnce scheduleOnce = JavaFxRunLoop.createScheduleOnce(() -> updater.observe(null));
        // Every before-change only requests the scheduled callback. The ChangeEvent is dropped,
        // and the updater later receives null.
        Observer<ChangeEvent> beforeHandler = (event) -> scheduleOnce.schedule();
        target.addBeforeObserver(this.getKey(), beforeHandler);
        // The teardown cancels any pending callback and removes the before-observer. Unlike the
        // parent class, it does not clear the node's direction state.
        return (node) -> {
            scheduleOnce.cancel();
            target.removeBeforeObserver(this.getKey(), beforeHandler);
        };
    }
}
