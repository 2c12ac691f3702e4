/*
 * Collects quotes and hands them to a consumer in batches from a debounced callback, with
 * duplicates and first-added order kept by a LinkedHashSet.
 */
package com.cylania.javafx.service;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Debounce;
import com.cylania.trade.model.Quote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

public class ScheduleQuoteQueue<T extends Quote> {
    private final Set<T> queue;
    private final Debounce debounce;
    private final Consumer<Collection<T>> consumer;

    public ScheduleQuoteQueue(int queueSize, long delay, Consumer<Collection<T>> consumer) {
        queue = new LinkedHashSet<>(queueSize);
        this.consumer = consumer;
        debounce = JavaFxRunLoop.createDebounce(delay, this::onDebounce);
    }

    private void onDebounce() {
        // The batch is copied and the queue cleared before the consumer runs, so quotes added
        // during or after the consumer go into the next batch.
        List<T> copy = new ArrayList<>(queue);
        queue.clear();
        consumer.accept(copy);
    }

	public void addQuotes(Collection<T> quotes) {
		queue.addAll(quotes);
		debounce.schedule();
	}
}
