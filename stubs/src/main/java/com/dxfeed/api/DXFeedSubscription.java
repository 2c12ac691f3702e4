// Stand-in for the dxFeed API: a set of symbols and event types whose events go to the subscription's listeners.
package com.dxfeed.api;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Symbols and listeners may change from any thread. While attached to a feed, every symbol gets
 * the events of its current quote record once, and again each time that record changes.
 */
public class DXFeedSubscription<E> {
    private final Set<Class<? extends E>> eventTypes;
    private final Set<Object> symbols = new LinkedHashSet<>();
    private final List<DXFeedEventListener<E>> listeners = new CopyOnWriteArrayList<>();
    private final Set<DXFeed> feeds = new LinkedHashSet<>();
    /** Last record delivered per symbol, so an unchanged record is not delivered twice. */
    private final Map<Object, JsonObject> delivered = new HashMap<>();
    private boolean closed;

    /**
     * Package-private here, so subscriptions come only from createSubscription; dxFeed's
     * constructor is public.
     */
    @SafeVarargs
    DXFeedSubscription(Class<? extends E>... eventTypes) {
        this.eventTypes = new LinkedHashSet<>(List.of(eventTypes));
    }

    public void addEventListener(DXFeedEventListener<E> listener) {
        listeners.add(listener);
    }

    public void removeEventListener(DXFeedEventListener<E> listener) {
        listeners.remove(listener);
    }

    /**
     * Only the Collection form exists; dxFeed also offers addSymbols(Object...) and setSymbols.
     */
    public void addSymbols(Collection<?> newSymbols) {
        List<DXFeed> attachedTo;
        synchronized (this) {
            if (closed || !symbols.addAll(newSymbols)) return;
            attachedTo = new ArrayList<>(feeds);
        }
        attachedTo.forEach(DXFeed::symbolsAdded);
    }

    public synchronized void removeSymbols(Collection<?> oldSymbols) {
        symbols.removeAll(oldSymbols);
        oldSymbols.forEach(delivered::remove);
    }

    /** Starts taking events from the feed; the current records are delivered again. */
    public void attach(DXFeed feed) {
        synchronized (this) {
            if (closed || !feeds.add(feed)) return;
            delivered.clear();
        }
        feed.attachSubscription(this);
    }

    public void detach(DXFeed feed) {
        synchronized (this) {
            if (!feeds.remove(feed)) return;
        }
        feed.detachSubscription(this);
    }

    /** Detaches from every feed and drops the symbols; a closed subscription takes no new ones. */
    public void close() {
        List<DXFeed> attachedTo;
        synchronized (this) {
            closed = true;
            attachedTo = new ArrayList<>(feeds);
            symbols.clear();
            delivered.clear();
        }
        attachedTo.forEach(this::detach);
    }

    synchronized Set<Object> getSymbols() {
        return new LinkedHashSet<>(symbols);
    }

    /**
     * Turns the records of this subscription's symbols that changed since the last delivery into
     * events of the subscribed types.
     */
    synchronized List<E> collectEvents(Map<String, JsonObject> records) {
        List<E> events = new ArrayList<>();
        for (Object symbol : symbols) {
            JsonObject record = records.get(symbol.toString());
            if (null == record || record.equals(delivered.get(symbol))) continue;
            delivered.put(symbol, record);
            for (Class<? extends E> type : eventTypes) {
                E event = EventMapper.toEvent(type, symbol.toString(), record);
                if (null != event) events.add(event);
            }
        }
        return events;
    }

    void deliver(List<E> events) {
        for (DXFeedEventListener<E> listener : listeners) {
            listener.eventsReceived(events);
        }
    }
}
