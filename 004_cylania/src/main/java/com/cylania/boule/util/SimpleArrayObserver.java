/*
 * Bridges changes of one followed array to a LoopRunnable. A single observer instance is
 * registered on the array, and each event it receives only calls schedule. setSource moves that
 * registration between arrays, and tearDown removes it. Registration goes through the addObserver
 * and removeObserver hooks, so subclasses can register a wrapper instead.
 */
package com.cylania.boule.util;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.runloop.LoopRunnable;

/**
 * Schedules a {@link LoopRunnable} whenever the followed {@link BouleArray} changes, so bursts of
 * changes lead to one run.
 *
 * @param <T> The type of the items in the array.
 */
public class SimpleArrayObserver<T> implements TearDownable {

    private final LoopRunnable loopRunnable;
    private BouleArray<T> source;

    /**
     * One instance serves both registration and removal, so removeArrayObserver is given the very
     * object that was added.
     */
    protected final Observer<ArrayEvent> observer = new Observer<ArrayEvent>() {
        @Override
        public void observe(ArrayEvent event) {
            loopRunnable.schedule();
        }
    };

    public SimpleArrayObserver(LoopRunnable loopRunnable) {
        this.loopRunnable = loopRunnable;
    }

    public BouleArray<T> getSource() {
        return source;
    }

    /**
     * Follows the given array (null to stop following). Only later changes of the array schedule
     * the loop runnable.
     */
    public void setSource(BouleArray<T> source) {
        // Setting the same array again returns early and does not drop and re-add the observer.
        if (this.source == source)
            return;
        // The old array is detached before the field changes; otherwise it would keep scheduling
        // the runnable.
        if (null != this.source)
            removeObserver(this.source);
        this.source = source;
        if (null != source)
            addObserver(source);
    }

    /**
     * Hook that subclasses override to register a different observer object; it must stay paired
     * with removeObserver.
     */
    protected void addObserver(BouleArray<T> array) {
        array.addArrayObserver(observer);
    }

    protected void removeObserver(BouleArray<T> array) {
        array.removeArrayObserver(observer);
    }

    @Override
    public void tearDown() {
        if (null != source)
            removeObserver(source);
        // Clearing the field lets a later setSource attach again without removing from an array
        // that is no longer followed.
        source = null;
    }
}
