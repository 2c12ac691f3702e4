// Stand-in for the dxFeed API: an endpoint that connects to the stub server and polls its quote table for the feed's symbols.
package com.dxfeed.api;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The address given to {@link #connect(String)} is the stub server's base URL, e.g.
 * {@code http://127.0.0.1:8089}, or {@code host:port} for plain http, optionally followed by
 * properties in brackets: {@code [login=entitle:TOKEN,proxyHost=HOST,proxyPort=PORT]}. See
 * {@link QuoteSource} for the requests it makes. The state is CONNECTING until the server first
 * answers, CONNECTED while it answers, and back to CONNECTING while it does not.
 */
public class DXEndpoint {
    /**
     * Only FEED exists here; dxFeed's Role also has PUBLISHER, STREAM_FEED, ON_DEMAND_FEED and
     * others.
     */
    public enum Role { FEED }

    public enum State { NOT_CONNECTED, CONNECTING, CONNECTED, CLOSED }

    /** Builder property holding the time between two polls, e.g. "0.5s". */
    private static final String DXFEED_AGGREGATION_PERIOD_PROPERTY = "dxfeed.aggregationPeriod";

    private final String name;
    private final Map<String, String> properties;
    private final DXFeed feed = new DXFeed(this);
    private final PropertyChangeSupport stateSupport = new PropertyChangeSupport(this);
    /**
     * Listeners run on the polling thread until an executor is set, whereas dxFeed notifies
     * through a thread pool by default.
     */
    private volatile Executor executor = Runnable::run;
    private State state = State.NOT_CONNECTED;
    private QuoteSource source;

    private DXEndpoint(Builder builder) {
        this.name = builder.name;
        this.properties = new HashMap<>(builder.properties);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String name = "dxendpoint";
        private Role role = Role.FEED;
        private final Map<String, String> properties = new HashMap<>();

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        /**
         * The role is stored but never read, so every endpoint of this stub acts as a feed.
         */
        public Builder withRole(Role role) {
            this.role = role;
            return this;
        }

        public Builder withProperty(String key, String value) {
            properties.put(key, value);
            return this;
        }

        public DXEndpoint build() {
            return new DXEndpoint(this);
        }
    }

    /** Listeners of this endpoint's subscriptions are called through this executor. */
    public DXEndpoint executor(Executor executor) {
        this.executor = executor;
        return this;
    }

    /** Starts polling the stub server at the address; a previous connection is dropped first. */
    public synchronized DXEndpoint connect(String address) {
        if (state == State.CLOSED) throw new IllegalStateException("Endpoint " + name + " is closed");
        stopSource();
        setState(State.CONNECTING);
        source = new QuoteSource(name, address, pollIntervalMillis(), feed, this::sourceStateChanged);
        source.start();
        return this;
    }

    public synchronized void disconnect() {
        if (state == State.CLOSED) return;
        stopSource();
        setState(State.NOT_CONNECTED);
    }

    public synchronized void close() {
        stopSource();
        setState(State.CLOSED);
    }

    public DXFeed getFeed() {
        return feed;
    }

    public synchronized State getState() {
        return state;
    }

    public void addStateChangeListener(PropertyChangeListener listener) {
        stateSupport.addPropertyChangeListener(listener);
    }

    public void removeStateChangeListener(PropertyChangeListener listener) {
        stateSupport.removePropertyChangeListener(listener);
    }

    Executor notifyExecutor() {
        return executor;
    }

    synchronized void requestPoll() {
        if (null != source) source.requestPoll();
    }

    private synchronized void sourceStateChanged(QuoteSource from, boolean answering) {
        // A source that was replaced or stopped reports nothing any more.
        if (from != source) return;
        setState(answering ? State.CONNECTED : State.CONNECTING);
    }

    private void stopSource() {
        if (null != source) {
            source.stop();
            source = null;
        }
    }

    private void setState(State newState) {
        State oldState = state;
        state = newState;
        stateSupport.firePropertyChange("state", oldState, newState);
    }

    /** "0.1s" gives 100, "250ms" gives 250, a bare number is seconds; 1000 when unset. */
    private long pollIntervalMillis() {
        String period = properties.get(DXFEED_AGGREGATION_PERIOD_PROPERTY);
        if (null == period || period.isBlank()) return 1000L;
        String text = period.trim().toLowerCase();
        try {
            double millis = text.endsWith("ms") ? Double.parseDouble(text.substring(0, text.length() - 2))
                    : Double.parseDouble(text.endsWith("s") ? text.substring(0, text.length() - 1) : text) * 1000d;
            return Math.max(100L, (long) millis);
        } catch (NumberFormatException e) {
            return 1000L;
        }
    }
}
