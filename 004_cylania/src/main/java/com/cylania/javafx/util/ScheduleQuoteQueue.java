/*
 * Collects quotes in insertion order without duplicates and hands them to onScheduled in one batch
 * once the debounce delay passes.
 */
package com.cylania.javafx.util;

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

  public ScheduleQuoteQueue(int queueSize, long delay) {
    this.queue = new LinkedHashSet<>(queueSize);
    this.debounce = JavaFxRunLoop.createDebounce(delay, () -> {
      // Copying before clearing gives onScheduled a fixed list while the queue starts empty for
      // the next batch.
      List<T> copy = new ArrayList<>(queue);
      queue.clear();
      onScheduled(copy);
    });
  }

  public void addQuotes(Collection<T> quotes) {
    queue.addAll(quotes);
    debounce.schedule();
  }

  public abstract void onScheduled(Collection<T> quotes);
}
