package com.cylania.javafx.util;

import com.cylania.trade.model.Quote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Debounce;

/**
 * Implements a queue of Quote objects, where modifications to the data need to be picked up
 * on a particular schedule
 * @param <T> The type of quote to queue up
 */
public abstract class ScheduleQuoteQueue<T extends Quote> {
    /**
     * LinkedHashSet drops duplicate quotes while keeping the order in which they first arrived.
     */
    private final Set<T> queue;
    private final Debounce debounce;

    public ScheduleQuoteQueue(int queueSize, long delay) {
        queue = new LinkedHashSet<>(queueSize);
        // The queue is copied and cleared before onScheduled, so quotes added during the callback
        // start a new batch instead of changing the collection being handled.
        debounce = JavaFxRunLoop.createDebounce(delay, () -> {
            final List<T> copy = new ArrayList<>(queue);
            queue.clear();
            onScheduled(copy);
        });
    }

    /**
     * Every add restarts the debounce, so a steady stream of quotes can put off delivery.
     */
    public void addQuotes(Collection<T> quotes) {
        queue.addAll(quotes);
        debounce.schedule();
    }

    public abstract void onScheduled(Collection<T> quotes);
}
