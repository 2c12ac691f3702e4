/*
 * Owns one dxFeed endpoint and three subscriptions. They route market events to a single
 * DxFeedQdsListener and endpoint state changes to the ConnectionStateListeners. start builds the
 * endpoint from the stored address, proxy and aggregation period, creates the subscriptions and
 * flushes the symbols collected while stopped. stop closes everything and nulls the fields, which
 * sends later subscribe calls back to the pending sets. A new aggregation period rebuilds the
 * endpoint, while reconnect reuses it with a freshly built URL. The subscription fields are always
 * set and cleared together, so a null one means not started.
 */
package com.cylania.runtime.dxfeed;

import com.cylania.dx.net.DxFeedNativeStreamer;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.dxfeed.DxFeedQdsListener;
import com.cylania.net.SocketStateSupport;
import com.cylania.runloop.RunLoop;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.StringUtil;
import com.dxfeed.api.DXEndpoint;
import com.dxfeed.api.DXFeed;
import com.dxfeed.api.DXFeedEventListener;
import com.dxfeed.api.DXFeedSubscription;
import com.dxfeed.event.market.MarketEvent;
import com.dxfeed.event.market.Profile;
import com.dxfeed.event.market.Quote;
import com.dxfeed.event.market.Summary;
import com.dxfeed.event.market.Trade;
import com.dxfeed.event.market.TradeBase;
import com.dxfeed.event.option.Greeks;
import com.dxfeed.event.option.TheoPrice;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Streams market data through a native dxFeed endpoint. Events and connection state changes are
 * delivered on the run loop, so listeners update quotes on the UI thread. Underlyings, their IVR
 * symbols and options each have their own subscription; the subscriptions outlive endpoint
 * rebuilds. Symbols subscribed before start are kept and subscribed at start; stop drops them.
 */
@Singleton
public class DxFeedNativeQuoteStreamerImpl implements DxFeedNativeStreamer, DXFeedEventListener<MarketEvent> {

    /**
     * Used when setAggregationPeriod receives a null or blank value.
     */
    public static final String DEFAULT_AGGREGATION_PERIOD = "1s";

    private final RunLoop runLoop;
    private final DoughLogger logger;

    /**
     * The address fields are read only when a URL is built, so changes take effect at the next
     * start, connect, reconnect or rebuild.
     */
    private String streamerUrl;
    private String streamerToken;
    private String proxyHost;
    private int proxyPort;
    /**
     * Never null or blank, because setAggregationPeriod substitutes the default.
     */
    private String aggregationPeriod = DEFAULT_AGGREGATION_PERIOD;

    /**
     * Null when not started; isStarted, connect, pause and stop branch on it.
     */
    private DXEndpoint dxEndpoint;
    private DXFeedSubscription<MarketEvent> underlyingsSubscription;
    /**
     * Receives the IVR Trade events through ivrListener, apart from the underlyings' own Trade
     * events.
     */
    private DXFeedSubscription<Trade> ivrSubscription;
    private DXFeedSubscription<MarketEvent> optionSubscription;

    /**
     * Symbols asked for while not started; they are subscribed at start.
     */
    private final Set<String> pendingUnderlyingSymbols = new LinkedHashSet<>();
    private final Set<String> pendingIvrSymbols = new LinkedHashSet<>();
    private final Set<String> pendingOptionSymbols = new LinkedHashSet<>();

    private DxFeedQdsListener dxFeedQdsListener;
    /**
     * Notified only through runLoop.next in the endpoint state listener.
     */
    private final List<ConnectionStateListener> connectionStateListeners = new ArrayList<>();

    /**
     * Kept in a field so that stop removes the same instance that start added; a fresh method
     * reference would not match it.
     */
    private final DXFeedEventListener<Trade> ivrListener = this::handleIvrEvents;

    /**
     * Kept as one instance for the same reason, so it can be removed from an endpoint before that
     * endpoint is closed.
     */
    private final PropertyChangeListener endpointStateChangeListener;

    @Inject
    public DxFeedNativeQuoteStreamerImpl(RunLoop runLoop, DoughLoggerFactory doughLoggerFactory) {
        this.runLoop = runLoop;
        this.logger = doughLoggerFactory.getLogger(DxFeedNativeQuoteStreamerImpl.class);
        this.endpointStateChangeListener = event -> {
            // Logging and conversion happen where the endpoint reports the change, while the
            // listeners themselves are called later from the run loop.
            final DXEndpoint.State newValue = (DXEndpoint.State) event.getNewValue();
            logger.info("Change {} state from {} to {}", event.getPropertyName(), event.getOldValue(), newValue);
            final SocketStateSupport.State socketState = convert(newValue);
            // Copying the list lets a listener add or remove listeners during its callback without
            // disturbing the iteration.
            runLoop.next(() -> new ArrayList<>(connectionStateListeners).forEach(listener -> listener.changed(socketState)));
        };
    }

    /**
     * NOT_CONNECTED and CONNECTING map to NONE; null stays null.
     */
    public static SocketStateSupport.State convert(DXEndpoint.State state) {
        if (null == state) {
            return null;
        }
        // CONNECTED is the only state reported as OPEN, so listeners see NONE while a connection
        // attempt is still under way.
        switch (state) {
            case CONNECTED:
                return SocketStateSupport.State.OPEN;
            case CLOSED:
                return SocketStateSupport.State.CLOSE;
            case CONNECTING:
            case NOT_CONNECTED:
            default:
                return SocketStateSupport.State.NONE;
        }
    }

    @Override
    public void setAddress(String streamerUrl, String streamerToken) {
        this.streamerUrl = streamerUrl;
        this.streamerToken = streamerToken;
    }

    @Override
    public void connect(String streamerUrl, String streamerToken) {
        setAddress(streamerUrl, streamerToken);
        // The first connect starts the endpoint; later ones reconnect the existing endpoint to the
        // new address.
        if (null == dxEndpoint) {
            start();
        } else {
            reconnect();
        }
    }

    @Override
    public void setProxy(String proxyHost, int proxyPort) {
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
    }

    @Override
    public void setAggregationPeriod(String aggregationPeriod) {
        final String period = StringUtil.isPresent(aggregationPeriod) ? aggregationPeriod : DEFAULT_AGGREGATION_PERIOD;
        // An unchanged period avoids tearing down a working endpoint.
        if (period.equals(this.aggregationPeriod)) {
            return;
        }
        this.aggregationPeriod = period;
        // Before start the period is only stored, and start picks it up.
        if (null != dxEndpoint) {
            rebuildEndpoint();
        }
    }

    /**
     * For example "host:7301[login=entitle:TOKEN]", with ",proxyHost=p,proxyPort=8080" inside the
     * brackets when a proxy is set. The system properties DX_FEED_STREAMER_URL and
     * DX_FEED_STREAMER_TOKEN override the given address.
     */
    public String createFullUrl() {
        String url = streamerUrl;
        String token = streamerToken;
        // When the URL property is set, the token also comes only from its property, never from
        // setAddress.
        if (null != System.getProperty("DX_FEED_STREAMER_URL")) {
            url = System.getProperty("DX_FEED_STREAMER_URL");
            token = System.getProperty("DX_FEED_STREAMER_TOKEN");
        }
        if (null == url) {
            // In start this throws before the endpoint field is assigned, so the streamer stays
            // not started.
            throw new IllegalStateException("Streamer address not present");
        }
        if (StringUtil.isPresent(proxyHost)) {
            return String.format("%s[login=entitle:%s,proxyHost=%s,proxyPort=%d]", url, token, proxyHost, proxyPort);
        }
        return String.format("%s[login=entitle:%s]", url, token);
    }

    private DXEndpoint createEndpoint() {
        // The aggregation period is fixed at build time, which is why setAggregationPeriod
        // rebuilds the endpoint instead of reconnecting.
        return DXEndpoint.newBuilder()
                .withName("tw")
                .withRole(DXEndpoint.Role.FEED)
                .withProperty("dxfeed.aggregationPeriod", aggregationPeriod)
                .build()
                .executor(runLoop)
                .connect(createFullUrl());
    }

    /**
     * Starting twice without stop throws.
     */
    @Override
    public void start() {
        if (null != dxEndpoint) {
            throw new IllegalStateException("Already started");
        }
        // Assigned only after the endpoint is built and connecting, so a failure in createEndpoint
        // leaves the streamer not started.
        dxEndpoint = createEndpoint();
        dxEndpoint.addStateChangeListener(endpointStateChangeListener);
        final DXFeed dxFeed = dxEndpoint.getFeed();

        // Underlyings take Profile events and options take TheoPrice instead; both take Quote,
        // Trade, Summary and Greeks.
        underlyingsSubscription = dxFeed.createSubscription(Quote.class, Trade.class, Summary.class, Profile.class, Greeks.class);
        underlyingsSubscription.addEventListener(this);

        ivrSubscription = dxFeed.createSubscription(Trade.class);
        ivrSubscription.addEventListener(ivrListener);

        optionSubscription = dxFeed.createSubscription(Quote.class, Trade.class, Summary.class, Greeks.class, TheoPrice.class);
        optionSubscription.addEventListener(this);

        // Symbols gathered while stopped are subscribed now and the pending sets are emptied,
        // because add and remove go to the subscriptions from here on.
        underlyingsSubscription.addSymbols(pendingUnderlyingSymbols);
        ivrSubscription.addSymbols(pendingIvrSymbols);
        optionSubscription.addSymbols(pendingOptionSymbols);
        pendingUnderlyingSymbols.clear();
        pendingIvrSymbols.clear();
        pendingOptionSymbols.clear();
    }

    /**
     * Moves the subscriptions, with their symbols, to a new endpoint.
     */
    private void rebuildEndpoint() {
        // The subscriptions are detached from the old feed before its endpoint is closed, so they
        // keep their symbols and listeners for the new feed.
        final DXFeed oldFeed = dxEndpoint.getFeed();
        underlyingsSubscription.detach(oldFeed);
        ivrSubscription.detach(oldFeed);
        optionSubscription.detach(oldFeed);
        // Removing the state listener first keeps the old endpoint's closing from being reported
        // to connection listeners.
        dxEndpoint.removeStateChangeListener(endpointStateChangeListener);
        dxEndpoint.close();

        dxEndpoint = createEndpoint();
        dxEndpoint.addStateChangeListener(endpointStateChangeListener);
        final DXFeed feed = dxEndpoint.getFeed();
        underlyingsSubscription.attach(feed);
        ivrSubscription.attach(feed);
        optionSubscription.attach(feed);
    }

    /**
     * Connects the started endpoint again with the current address, keeping its subscriptions.
     */
    @Override
    public void reconnect() {
        if (null == dxEndpoint) {
            throw new IllegalStateException("Not started");
        }
        // Disconnecting first lets connect use a URL rebuilt from the current address and proxy;
        // the aggregation period is not reapplied here.
        dxEndpoint.disconnect();
        dxEndpoint.connect(createFullUrl());
    }

    /**
     * Disconnects but keeps the endpoint and subscriptions for reconnect; does nothing before start.
     */
    @Override
    public void pause() {
        if (null == dxEndpoint) {
            return;
        }
        // The endpoint object stays, so isStarted remains true and reconnect or connect can resume
        // it.
        dxEndpoint.disconnect();
    }

    /**
     * Undoes start, so start can run again; does nothing when not started.
     */
    @Override
    public void stop() {
        if (null == dxEndpoint) {
            return;
        }
        // Each subscription is closed and nulled, so later subscribe calls fall back to the
        // pending sets; symbols subscribed before stop are not carried over to them.
        optionSubscription.close();
        optionSubscription.removeEventListener(this);
        optionSubscription = null;

        underlyingsSubscription.close();
        underlyingsSubscription.removeEventListener(this);
        underlyingsSubscription = null;

        ivrSubscription.close();
        ivrSubscription.removeEventListener(ivrListener);
        ivrSubscription = null;

        // As in rebuildEndpoint, closing this endpoint is not reported to connection listeners.
        dxEndpoint.removeStateChangeListener(endpointStateChangeListener);
        dxEndpoint.close();
        // Nulling the endpoint is what lets start run again.
        dxEndpoint = null;
    }

    @Override
    public boolean isStarted() {
        return null != dxEndpoint;
    }

    /**
     * The feed of the started endpoint; null when not started.
     */
    @Override
    public DXFeed getDxFeed() {
        return null == dxEndpoint ? null : dxEndpoint.getFeed();
    }

    /**
     * Not started, closed and disconnected all count as closed.
     */
    @Override
    public boolean isClosed() {
        if (null == dxEndpoint) {
            return true;
        }
        final DXEndpoint.State state = dxEndpoint.getState();
        // CONNECTING and CONNECTED count as not closed.
        return DXEndpoint.State.CLOSED == state || DXEndpoint.State.NOT_CONNECTED == state;
    }

    public DxFeedQdsListener getDxFeedQdsListener() {
        return dxFeedQdsListener;
    }

    @Override
    public void setDxFeedQdsListener(DxFeedQdsListener dxFeedQdsListener) {
        this.dxFeedQdsListener = dxFeedQdsListener;
    }

    protected void handleIvrEvents(List<Trade> ivrEvents) {
        // Without a listener the IVR events are dropped.
        if (null == dxFeedQdsListener) {
            return;
        }
        for (Trade event : ivrEvents) {
            dxFeedQdsListener.handleIvrEvent(event);
        }
    }

    /**
     * Hands each event to the listener's handler for its type; without a listener the batch is
     * dropped.
     */
    @Override
    public void eventsReceived(List<MarketEvent> events) {
        if (null == dxFeedQdsListener) {
            return;
        }
        for (MarketEvent event : events) {
            // Order matters: Trade is a TradeBase and is handled through that branch, and unlisted
            // event types are ignored. IVR trades never reach here; they go to handleIvrEvents.
            if (event instanceof Quote) {
                dxFeedQdsListener.handle((Quote) event);
            } else if (event instanceof TradeBase) {
                dxFeedQdsListener.handle((TradeBase) event);
            } else if (event instanceof Summary) {
                dxFeedQdsListener.handle((Summary) event);
            } else if (event instanceof Profile) {
                dxFeedQdsListener.handle((Profile) event);
            } else if (event instanceof Greeks) {
                dxFeedQdsListener.handle((Greeks) event);
            } else if (event instanceof TheoPrice) {
                dxFeedQdsListener.handle((TheoPrice) event);
            }
        }
    }

    private static <E> void add(DXFeedSubscription<E> subscription, Set<String> pending, Collection<String> symbols) {
        // A null subscription means not started, so the symbols wait in the pending set until
        // start.
        if (null == subscription) {
            pending.addAll(symbols);
        } else {
            subscription.addSymbols(symbols);
        }
    }

    private static <E> void remove(DXFeedSubscription<E> subscription, Set<String> pending, Collection<String> symbols) {
        // Before start, removal only cancels pending symbols.
        if (null == subscription) {
            pending.removeAll(symbols);
        } else {
            subscription.removeSymbols(symbols);
        }
    }

    /**
     * Stocks also subscribe their IVR symbols. Before start, symbols are kept until start.
     */
    @Override
    public RequestState subscribeToStockData(Collection<String> symbols) {
        add(underlyingsSubscription, pendingUnderlyingSymbols, symbols);
        // IVR symbols are derived from the same symbols and follow them on the separate IVR
        // subscription.
        add(ivrSubscription, pendingIvrSymbols, DXSymbolUtil.toIvrSymbols(symbols));
        // Always reports success, since the symbols are only handed to the subscription or the
        // pending set.
        return RequestState.success();
    }

    @Override
    public RequestState unsubscribeFromStockData(Collection<String> symbols) {
        remove(underlyingsSubscription, pendingUnderlyingSymbols, symbols);
        // The derived IVR symbols are removed too, matching subscribeToStockData.
        remove(ivrSubscription, pendingIvrSymbols, DXSymbolUtil.toIvrSymbols(symbols));
        return RequestState.success();
    }

    @Override
    public RequestState subscribeToOptionData(Collection<String> symbols) {
        add(optionSubscription, pendingOptionSymbols, symbols);
        return RequestState.success();
    }

    @Override
    public RequestState unsubscribeFromOptionData(Collection<String> symbols) {
        remove(optionSubscription, pendingOptionSymbols, symbols);
        return RequestState.success();
    }

    @Override
    public RequestState subscribeToFuturesData(Collection<String> symbols) {
        // Futures share the underlyings subscription and get no IVR symbols.
        add(underlyingsSubscription, pendingUnderlyingSymbols, symbols);
        return RequestState.success();
    }

    @Override
    public RequestState unsubscribeFromFuturesData(Collection<String> symbols) {
        remove(underlyingsSubscription, pendingUnderlyingSymbols, symbols);
        return RequestState.success();
    }

    @Override
    public RequestState subscribeToCryptoData(Collection<String> symbols) {
        // Crypto also shares the underlyings subscription, without IVR symbols.
        add(underlyingsSubscription, pendingUnderlyingSymbols, symbols);
        return RequestState.success();
    }

    @Override
    public RequestState unsubscribeFromCryptoData(Collection<String> symbols) {
        remove(underlyingsSubscription, pendingUnderlyingSymbols, symbols);
        return RequestState.success();
    }

    @Override
    public ConnectionStateListener addConnectionStateListener(ConnectionStateListener listener) {
        // Duplicates are allowed and would be notified twice. The listener is returned so the
        // caller can remove it later.
        connectionStateListeners.add(listener);
        return listener;
    }

    @Override
    public boolean removeConnectionStateListener(ConnectionStateListener listener) {
        // Removes one occurrence and returns false when the listener was not registered.
        return connectionStateListeners.remove(listener);
    }
}
