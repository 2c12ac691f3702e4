/*
 * Turns changes in observed boule objects, arrays, properties and eventers into calls to schedule
 * on a wrapped LoopRunnable, which decides when its task actually runs. Each on overload registers
 * one of three shared weak observers, and the matching off removes that same observer. The
 * constructor splices the thenRun actions into a BaseLoopRunnable's delegate so they run together
 * with its task; for any other runnable, schedule runs the actions at once.
 */
package com.cylania.runloop;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.ui.manager.BaseChangedEventer;

import java.util.ArrayList;
import java.util.List;

/**
 * Schedules a wrapped {@link LoopRunnable} whenever one of the observed boule sources changes, so
 * any number of changes in one pass lead to the runnable's own firing rule (once, throttled,
 * debounced...). The sources hold only weak observers; the updater holds the strong ones, so it
 * stops receiving changes once it is unreachable.
 */
public class RunLoopUpdater implements LoopRunnable {

    /**
     * Schedule, cancel and tearDown are all forwarded to this runnable.
     */
    private final LoopRunnable loopRunnable;

    /**
     * These fields hold the lambdas strongly and the sources get only the weak wrappers. While the
     * updater is reachable the observers stay alive; once it is gone, the sources stop calling in.
     */
    private final Observer<ChangeEvent> changeObserver = event -> schedule();
    private final WeakObserver<ChangeEvent> weakChangeObserver = new WeakObserver<>(changeObserver);
    private final Observer<ArrayEvent> arrayObserver = event -> schedule();
    private final WeakObserver<ArrayEvent> weakArrayObserver = new WeakObserver<>(arrayObserver);
    private final Observer<Event> eventObserver = event -> schedule();
    private final WeakObserver<Event> weakEventObserver = new WeakObserver<>(eventObserver);

    /**
     * Actions added with thenRun; they run each time the wrapped runnable fires, after its own
     * task.
     */
    private final List<Runnable> actions = new ArrayList<>(1);

    public RunLoopUpdater(LoopRunnable loopRunnable) {
        this.loopRunnable = loopRunnable;
        // Only a BaseLoopRunnable exposes its delegate, so only then can the actions be chained
        // after the task.
        if (loopRunnable instanceof BaseLoopRunnable) {
            final BaseLoopRunnable base = (BaseLoopRunnable) loopRunnable;
            // The current task is read before it is replaced. The new delegate calls it first,
            // skipping it if null, and then runs the actions. Wrapping the same runnable twice
            // chains both updaters' actions.
            final Runnable task = base.delegate;
            base.delegate = () -> {
                if (null != task) {
                    task.run();
                }
                runActions();
            };
        }
    }

    /**
     * Adds an action to run whenever the wrapped runnable fires. Returns this, so registrations
     * can be chained.
     */
    public RunLoopUpdater thenRun(Runnable action) {
        actions.add(action);
        return this;
    }

    private void runActions() {
        // Iterates over a copy, so an action can call thenRun without a
        // ConcurrentModificationException; an action added that way runs from the next firing on.
        for (Runnable action : new ArrayList<>(actions)) {
            action.run();
        }
    }

    public static RunLoopUpdater wrap(LoopRunnable loopRunnable) {
        return new RunLoopUpdater(loopRunnable);
    }

    public RunLoopUpdater on(Bouleable bouleObject, Key key) {
        bouleObject.addObserver(key, weakChangeObserver);
        return this;
    }

    public RunLoopUpdater on(Bouleable bouleObject, Key... keys) {
        for (Key key : keys)
            on(bouleObject, key);
        return this;
    }

    /**
     * Walks the collection once; an item added later is not observed until on is called for it.
     */
    public <T extends Bouleable> RunLoopUpdater on(Iterable<T> collection, Key key) {
        for (T item : collection)
            on(item, key);
        return this;
    }

    public <T extends Bouleable> RunLoopUpdater on(Iterable<T> collection, Key... keys) {
        for (T item : collection)
            on(item, keys);
        return this;
    }

    /**
     * Any addition or removal in the array schedules the runnable.
     */
    public RunLoopUpdater on(BouleArray<?> array) {
        // Every array shares one weak array observer, so calling off on one array leaves any other
        // observed arrays in place.
        array.addArrayObserver(weakArrayObserver);
        return this;
    }

    public RunLoopUpdater on(BouleReadOnlyProperty<?> property) {
        property.addObserver(weakChangeObserver);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <E extends Event> RunLoopUpdater on(BaseChangedEventer<E> tracker) {
        // The double cast lets the single Event observer register for any event type E. It holds
        // here because every E is an Event and the lambda ignores the event.
        tracker.addObserver((Observer<E>) (Observer<?>) weakEventObserver);
        return this;
    }

    public RunLoopUpdater off(Bouleable bouleObject, Key key) {
        // Removes only this updater's weak observer; other observers on the key stay.
        bouleObject.removeObserver(key, weakChangeObserver);
        return this;
    }

    public RunLoopUpdater off(Bouleable bouleObject, Key... keys) {
        for (Key key : keys)
            off(bouleObject, key);
        return this;
    }

    public <T extends Bouleable> RunLoopUpdater off(Iterable<T> collection, Key key) {
        for (T item : collection)
            off(item, key);
        return this;
    }

    public <T extends Bouleable> RunLoopUpdater off(Iterable<T> collection, Key... keys) {
        for (T item : collection)
            off(item, keys);
        return this;
    }

    public RunLoopUpdater off(BouleArray<?> array) {
        array.removeArrayObserver(weakArrayObserver);
        return this;
    }

    public RunLoopUpdater off(BouleReadOnlyProperty<?> property) {
        property.removeObserver(weakChangeObserver);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <E extends Event> RunLoopUpdater off(BaseChangedEventer<E> tracker) {
        tracker.removeObserver((Observer<E>) (Observer<?>) weakEventObserver);
        return this;
    }

    /**
     * Schedules the wrapped runnable. A runnable of another kind than BaseLoopRunnable cannot run
     * the actions itself, so they run here at once.
     */
    @Override
    public void schedule() {
        // Delegates first, so the runnable's own firing rule applies.
        loopRunnable.schedule();
        if (!(loopRunnable instanceof BaseLoopRunnable)) {
            // In this branch the actions run on every schedule call, not when the task fires, so
            // they are not throttled or debounced.
            runActions();
        }
    }

    @Override
    public void cancel() {
        // Registrations stay in place, so a later change schedules the runnable again.
        loopRunnable.cancel();
    }

    @Override
    public void tearDown() {
        // Observers stay registered; call off, or let the updater become unreachable, to stop the
        // notifications.
        loopRunnable.tearDown();
    }
}
