/*
 * Holds one streaming destination, its subscription id and the consumers to notify. fire passes
 * each message to every listener in the order the listeners were added.
 */
package com.cylania.net;

import com.cylania.util.AsyncTaskService;

import java.util.LinkedList;
import java.util.List;

public class DoughStreamerSubscription {
  private final String destination;
  private final String id;

  private final List<AsyncTaskService.Consumer<StreamerMessage>> listeners = new LinkedList<>();

  public DoughStreamerSubscription(String destination, String id) {
    this.destination = destination;
    this.id = id;
  }

  public String getDestination() {
    return destination;
  }

  public DoughStreamerSubscription addListener(AsyncTaskService.Consumer<StreamerMessage> consumer) {
    listeners.add(consumer);
    return this;
  }

  /**
   * Duplicate listeners are allowed. Removal drops only the first matching entry and returns false
   * when nothing matches.
   */
  public boolean removeListener(AsyncTaskService.Consumer<StreamerMessage> consumer) {
    return listeners.remove(consumer);
  }

  public String getId() {
    return id;
  }

  void fire(StreamerMessage message) {
    for (AsyncTaskService.Consumer<StreamerMessage> consumer : listeners) {
      consumer.accept(message);
    }
  }
}
