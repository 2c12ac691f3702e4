/*
 * Collects items over time and hands them to a consumer in one batch once the debounce delay
 * passes, dropping duplicates and keeping first-seen order.
 */
package com.cylania.ui.model;

import com.cylania.runloop.Debounce;
import com.cylania.util.AsyncTaskService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DebounceQueue<T> {

    private final Set<T> queue;
    private final Debounce debounce;
    private final AsyncTaskService.Consumer<Collection<T>> onScheduled;

    public DebounceQueue(AsyncTaskService asyncTaskService, int queueSize, long delay, AsyncTaskService.Consumer<Collection<T>> onScheduled) {
        // queueSize only sets the initial capacity and is not a limit. For example, adding [a, b]
        // and then [b, c] before the delay ends yields one batch [a, b, c].
        queue = new LinkedHashSet<>(queueSize);
        this.onScheduled = onScheduled;
        this.debounce = asyncTaskService.createDebounce(delay, new Runnable() {
            @Override
            public void run() {
                handleDebounce();
            }
        });
    }

    public void add(Collection<? extends T> items) {
        this.queue.addAll(items);
        this.debounce.schedule();
    }

    private void handleDebounce() {
        // Copying and clearing before calling the consumer means items added while the consumer
        // runs go into the next batch.
        List<T> copy = new ArrayList<>(this.queue);
        this.queue.clear();
        this.onScheduled.accept(copy);
    }
}
