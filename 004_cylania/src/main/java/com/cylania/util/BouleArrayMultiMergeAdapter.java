/*
 * Feeds any number of source BouleArrays into one target. Adding a source appends its current
 * items and subscribes to its changes, and removing a source unsubscribes and removes its items. A
 * single before/after observer pair is shared by all sources, and each event's source tells the
 * pair which array to read. Removed items leave the target before the source changes, and added
 * items are appended after.
 */
package com.cylania.util;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;

import java.util.ArrayList;
import java.util.List;

public class BouleArrayMultiMergeAdapter<T> implements TearDownable {
    private final List<BouleArray<T>> sources = new ArrayList<BouleArray<T>>();
    private final BouleArray<T> target;

    private final Observer<ArrayEvent> beforeObserver;
    private final Observer<ArrayEvent> afterObserver;

    public BouleArrayMultiMergeAdapter(BouleArray<T> target) {
        this.target = target;

        this.beforeObserver = new Observer<ArrayEvent>() {
            @Override
            public void observe(ArrayEvent event) {
                // The cast holds because these private observers are attached only in setupSource,
                // to arrays of this element type.
                for (T t : event.<T>toRemovedIterable((BouleArray<T>) event.getSource())) {
                    target.remove(t);
                }
            }
        };

        this.afterObserver = new Observer<ArrayEvent>() {
            @Override
            public void observe(ArrayEvent event) {
                for (T t : event.<T>toAddedIterable((BouleArray<T>) event.getSource())) {
                    target.add(t);
                }
            }
        };
    }

    public void addSource(BouleArray<T> source) {
        setupSource(source);
        sources.add(source);
    }

    private void setupSource(BouleArray<T> source) {
        source.addArrayBeforeObserver(beforeObserver);
        source.addArrayObserver(afterObserver);
        target.addAll(source);
    }

    public void removeSource(BouleArray<T> source) {
        tearDownSource(source);
        sources.remove(source);
    }

    private void tearDownSource(BouleArray<T> source) {
        source.removeArrayBeforeObserver(beforeObserver);
        source.removeArrayObserver(afterObserver);
        target.removeAll(source);
    }

    @Override
    public void tearDown() {
        // tearDownSource does not change the sources list, so this loop does not modify what it
        // iterates; the list is emptied once every source is detached.
        for (BouleArray<T> source : sources) {
            tearDownSource(source);
        }
        sources.clear();
    }
}
