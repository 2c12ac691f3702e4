// Stand-in for the dxFeed API: receives batches of events of a subscription.
package com.dxfeed.api;

import java.util.List;

@FunctionalInterface
public interface DXFeedEventListener<E> {
    void eventsReceived(List<E> events);
}
