/*
 * Collects quotes into an insertion-ordered set, so a quote equal to one already pending is kept
 * once, and schedules the debounce on each addition. When the debounce runs, the pending quotes
 * are copied, the set is cleared and the copy goes to onScheduled, so later additions form a new
 * batch.
 */
package com.cylania.util;

import com.cylania.runloop.Debounce;
import com.cylania.trade.model.Quote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ScheduleQuoteQueue<T extends Quote> {

    private final Set<T> queue;
    private final Debounce debounce;

    public ScheduleQuoteQueue(AsyncTaskService asyncTaskService, int queueSize, long delay) {
        queue = new LinkedHashSet<>(queueSize);

        debounce = asyncTaskService.createDebounce(delay, new Runnable() {
            @Override
            public void run() {
                List<T> copy = new ArrayList<>(queue);
                queue.clear();
                onScheduled(copy);
            }
        });

    }

    public void addQuotes(Collection<T> quotes) {
        queue.addAll(quotes);
        debounce.schedule();
    }

    abstract public void onScheduled(Collection<T> jobs);
}
