// Stand-in for the dxFeed API: the feed of an endpoint, which hands the stub server's quote records to its subscriptions.
package com.dxfeed.api;

import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Only createSubscription is offered; dxFeed's DXFeed also has getLastEvent, getTimeSeriesPromise
 * and other queries.
 */
public class DXFeed {
    private final DXEndpoint endpoint;
    private final List<DXFeedSubscription<?>> subscriptions = new CopyOnWriteArrayList<>();

    DXFeed(DXEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    /** Creates a subscription for the given event types, attached to this feed. */
    @SafeVarargs
    public final <E> DXFeedSubscription<E> createSubscription(Class<? extends E>... eventTypes) {
        DXFeedSubscription<E> subscription = new DXFeedSubscription<>(eventTypes);
        subscription.attach(this);
        return subscription;
    }

    void attachSubscription(DXFeedSubscription<?> subscription) {
        subscriptions.add(subscription);
        endpoint.requestPoll();
    }

    void detachSubscription(DXFeedSubscription<?> subscription) {
        subscriptions.remove(subscription);
    }

    void symbolsAdded() {
        endpoint.requestPoll();
    }

    /** Union of the symbols of all attached subscriptions, as sent to the stub server. */
    Set<String> getSymbols() {
        Set<String> result = new LinkedHashSet<>();
        for (DXFeedSubscription<?> subscription : subscriptions) {
            subscription.getSymbols().forEach(symbol -> result.add(symbol.toString()));
        }
        return result;
    }

    /**
     * Each poll's answer goes to every subscription, and one with no changed record gets no call.
     */
    void process(Map<String, JsonObject> records) {
        for (DXFeedSubscription<?> subscription : subscriptions) {
            process(subscription, records);
        }
    }

    private <E> void process(DXFeedSubscription<E> subscription, Map<String, JsonObject> records) {
        List<E> events = subscription.collectEvents(records);
        if (!events.isEmpty()) {
            endpoint.notifyExecutor().execute(() -> subscription.deliver(events));
        }
    }
}
