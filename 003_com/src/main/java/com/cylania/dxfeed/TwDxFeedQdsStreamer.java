/*
 * Connects to the dxFeed market data service through a DXEndpoint built from the session's
 * streamer URL and token, keeps three subscriptions on its feed, and forwards every received event
 * to one DxFeedQdsListener. start must run first, because it creates the endpoint and the
 * subscriptions that the other methods dereference; stop closes and nulls them so start can run
 * again. When the remote quote update interval preference changes, the endpoint is rebuilt with
 * the new aggregation period and the same subscription objects are moved onto its feed. Endpoint
 * state changes are mapped to SocketStateSupport states and passed to the registered connection
 * listeners on the JavaFX application thread.
 */
package com.cylania.dxfeed;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.preferences.NetworkPreferences;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.net.SocketStateSupport;
import com.cylania.tw.net.AppTwSession;
import com.cylania.util.RequestState;
import com.cylania.util.SessionScope;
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
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import javafx.application.Platform;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.util.StringUtil;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;

@SessionScope
public class TwDxFeedQdsStreamer implements DxQuoteStreamer, DXFeedEventListener<MarketEvent> {
    private static final Logger logger = LoggerFactory.getLogger(TwDxFeedQdsStreamer.class);

    private final DesktopTwSession appTwSession;
    private final NetworkPreferences networkPreferences;
    private final ScheduledExecutorService executor;
    /**
     * The three subscriptions are created in start and set to null in stop, so the subscribe and
     * unsubscribe methods below must only be called between those two calls.
     */
    private DXFeedSubscription<MarketEvent> underlyingsSubscription;
    /**
     * Carries only Trade events for the symbols produced by DXSymbolUtil.toIvrSymbols and has its
     * own listener, so these trades go to handleIvrEvent rather than to the handle overloads.
     */
    private DXFeedSubscription<Trade> ivrSubscription;
    private DXFeedSubscription<MarketEvent> optionSubscription;

    /**
     * Non-null only between start and stop; updateEndpoint replaces it with a new endpoint instead
     * of clearing it.
     */
    private DXEndpoint dxEndpoint;

    /**
     * Receives every forwarded event; while it is null, incoming events are dropped.
     */
    private DxFeedQdsListener dxFeedQdsListener;
    /**
     * Kept in a field so that the Observer instance that start passes to addObserver is the same
     * one that stop passes to removeObserver.
     */
    private final Observer<ChangeEvent> updateEndpoint = this::updateEndpoint;
    private final List<ConnectionStateListener> connectionStateListeners = new ArrayList<>();



    /**
     * Only stores the dependencies and the network preferences. No connection is made until start.
     */
    @Inject
    public TwDxFeedQdsStreamer(DesktopTwSession appTwSession, LocalDesktopPreferences desktopPreferences, ScheduledExecutorService executor) {
        this.appTwSession = appTwSession;
        this.networkPreferences = desktopPreferences.network;
        this.executor = executor;
    }

    /**
     * Fails if there is no streamer token or if an endpoint already exists, so a second start
     * without a stop throws. Both the underlying and option subscriptions use this object as their
     * listener. Profile is requested only for underlyings and TheoPrice only for options.
     */
    public void start() {
        var streamerToken = appTwSession.getStreamerToken();
        if(null == streamerToken) throw new IllegalStateException("Streamer token not present");
        if(null != dxEndpoint)  throw new IllegalStateException();

        var desktop = appTwSession.getRemoteDesktopPreferences();
        desktop.addObserver(RemoteDesktopPreferences.Property.quoteUpdateInterval, updateEndpoint);

        dxEndpoint = createEndpoint();
        dxEndpoint.addStateChangeListener(endpointStateChangeListener);
        var dxFeed = dxEndpoint.getFeed();

        underlyingsSubscription = dxFeed.createSubscription(Quote.class, Trade.class, Summary.class, Profile.class, Greeks.class);
        underlyingsSubscription.addEventListener(this);

        ivrSubscription = dxFeed.createSubscription(Trade.class);
        ivrSubscription.addEventListener(ivrListener);

        optionSubscription = dxFeed.createSubscription(Quote.class, Trade.class, Summary.class, Greeks.class, TheoPrice.class);
        optionSubscription.addEventListener(this);
    }

    /**
     * Maps endpoint states to socket states. NOT_CONNECTED and CONNECTING both become NONE, so
     * connection listeners cannot tell them apart. For example, CONNECTING gives NONE and
     * CONNECTED gives OPEN. A null input returns null.
     */
    public static SocketStateSupport.State convert(DXEndpoint.State newValue) {
        if(null == newValue)  return null;
        return switch (newValue){
            case NOT_CONNECTED, CONNECTING -> SocketStateSupport.State.NONE;
            case CONNECTED -> SocketStateSupport.State.OPEN;
            case CLOSED -> SocketStateSupport.State.CLOSE;
            // Reached only for an enum constant that is not listed above.
            default -> throw new IllegalStateException("Unknown state: " + newValue);
        };
    }

    /**
     * Runs when quoteUpdateInterval changes. A new endpoint is needed because createEndpoint fixes
     * the aggregation period at build time. The subscriptions are detached from the old feed and
     * attached to the new one, so they keep their listeners across the swap.
     */
    private void updateEndpoint(ChangeEvent e) {
        // Before start or after stop there is nothing to rebuild.
        if(null == dxEndpoint) return;
        underlyingsSubscription.detach(dxEndpoint.getFeed());
        ivrSubscription.detach(dxEndpoint.getFeed());
        optionSubscription.detach(dxEndpoint.getFeed());

        // The listener is removed before close so that the old endpoint closing during the swap is
        // not reported to connection listeners.
        dxEndpoint.removeStateChangeListener(endpointStateChangeListener);
        dxEndpoint.close();
        dxEndpoint = createEndpoint();
        // The new endpoint needs the state listener again; it was removed from the closed one
        // before closing.
        dxEndpoint.addStateChangeListener(endpointStateChangeListener);
        var feed = dxEndpoint.getFeed();
        underlyingsSubscription.attach(feed);
        ivrSubscription.attach(feed);
        optionSubscription.attach(feed);
    }

    /**
     * Reads the aggregation period, the proxy settings and the URL again on every call, which is
     * how a rebuild picks up changed preferences. The endpoint delivers its work through the
     * injected executor and connects as soon as it is built.
     */
    private DXEndpoint createEndpoint() {
        var desktop = appTwSession.getRemoteDesktopPreferences();
        var fullUrl = createFullUrl(appTwSession, networkPreferences.proxyHost.getValue(), networkPreferences.proxyPort.get());
        return DXEndpoint.newBuilder()
                .withName("tw")
                .withRole(DXEndpoint.Role.FEED)
                .withProperty("dxfeed.aggregationPeriod", desktop.getQuoteUpdateInterval().getAggregationPeriod())
                .build()
                .executor(executor)
                .connect(fullUrl);
    }


    /**
     * Keeps the same endpoint and subscriptions and only disconnects and connects again. The URL
     * is rebuilt so that a new token or proxy setting takes effect. It throws when there is no
     * token or when start has not run.
     */
    public void reconnect() {
        var streamerToken = appTwSession.getStreamerToken();
        if(null == streamerToken) throw new IllegalStateException("Streamer token not present");
        if(null == dxEndpoint) throw new IllegalStateException();

        dxEndpoint.disconnect();
        dxEndpoint.connect(createFullUrl(appTwSession, networkPreferences.proxyHost.getValue(), networkPreferences.proxyPort.get()));
    }

    /**
     * Disconnects without closing, so the endpoint and its subscriptions survive and reconnect can
     * resume them. Does nothing before start.
     */
    public void pause() {
        if(null == dxEndpoint)  return;
        dxEndpoint.disconnect();
    }

    /**
     * The subscriptions are closed first, then the endpoint, and the preference observer is
     * removed last. After this, start may be called again.
     */
    public void stop() {
        if(null == dxEndpoint)  return;
        optionSubscription.close();
        optionSubscription.removeEventListener(this);
        optionSubscription = null;

        underlyingsSubscription.close();
        underlyingsSubscription.removeEventListener(this);
        underlyingsSubscription = null;

        ivrSubscription.close();
        ivrSubscription.removeEventListener(ivrListener);
        ivrSubscription = null;

        dxEndpoint.removeStateChangeListener(endpointStateChangeListener);
        dxEndpoint.close();
        dxEndpoint = null;

        var desktop = appTwSession.getRemoteDesktopPreferences();
        desktop.removeObserver(RemoteDesktopPreferences.Property.quoteUpdateInterval, updateEndpoint);
    }

    /**
     * Throws outside the start–stop window.
     */
    public DXFeed getDxFeed() {
        if(null == dxEndpoint)  throw new IllegalStateException();
        return dxEndpoint.getFeed();
    }

    /**
     * Builds the connect address with the login and proxy options in brackets. For example, with
     * streamer URL U, token T, proxy host P and port 8080, the result is
     * U[login=entitle:T,proxyHost=P,proxyPort=8080].
     */
    public static String createFullUrl(AppTwSession appTwSession, String proxyHost, int proxyPort) {
        // system properties override the session's streamer address and token
        if(null != System.getProperty("DX_FEED_STREAMER_URL")) {
            return String.format("%s[login=entitle:%s]", System.getProperty("DX_FEED_STREAMER_URL"), System.getProperty("DX_FEED_STREAMER_TOKEN"));
        }
        var streamerToken = appTwSession.getStreamerToken();
        var streamerUrl = appTwSession.getQuoteStreamerTokenAuth().getStreamerUrl();
        // With no proxy host the port is ignored, and the result is U[login=entitle:T].
        if(StringUtil.isPresent(proxyHost)) {
            return String.format("%s[login=entitle:%s,proxyHost=%s,proxyPort=%d]", streamerUrl, streamerToken, proxyHost, proxyPort);
        }
        return String.format("%s[login=entitle:%s]", streamerUrl, streamerToken);
    }



    public DxFeedQdsListener getDxFeedQdsListener() {
        return dxFeedQdsListener;
    }

    public void setDxFeedQdsListener(DxFeedQdsListener dxFeedQdsListener) {
        this.dxFeedQdsListener = dxFeedQdsListener;
    }

    /**
     * Bound to ivrSubscription only, so IVR trades never pass through eventsReceived.
     */
    private final DXFeedEventListener<Trade> ivrListener = this::handleIvrEvents;
    /**
     * Forwards each trade in list order. The whole batch is dropped if no listener is set.
     */
    protected void handleIvrEvents(List<Trade> ivrEvents) {
        if (null == dxFeedQdsListener) return;
        for(var event : ivrEvents) {
            dxFeedQdsListener.handleIvrEvent(event);
        }
    }

    /**
     * Dispatches each event to the handle overload for its type. The checks run in order, and
     * events of any other type are skipped. One listener is shared by underlying and option
     * events, so the type alone decides the handler.
     */
    @Override
    public void eventsReceived(List<MarketEvent> list) {
        if (null == dxFeedQdsListener) return;
        for(MarketEvent dxEvent : list) {
            if(dxEvent instanceof Quote){
                dxFeedQdsListener.handle((Quote)dxEvent);
            }else if(dxEvent instanceof TradeBase) {
                dxFeedQdsListener.handle((TradeBase)dxEvent);
            }else if(dxEvent instanceof Summary) {
                dxFeedQdsListener.handle((Summary)dxEvent);
            }else if(dxEvent instanceof Profile){
                dxFeedQdsListener.handle((Profile) dxEvent);
            }else if(dxEvent instanceof Greeks){
                dxFeedQdsListener.handle((Greeks) dxEvent);
            }else if(dxEvent instanceof TheoPrice){
                dxFeedQdsListener.handle((TheoPrice) dxEvent);
            }
        }
    }

    /**
     * Adds the symbols to underlyings and their IVR forms to the IVR subscription. It reports
     * success at once without waiting for data.
     */
    public RequestState subscribeToStockData(Collection<String> symbols){
        underlyingsSubscription.addSymbols(symbols);
        ivrSubscription.addSymbols(DXSymbolUtil.toIvrSymbols(symbols));
        return RequestState.success();
    }

    public RequestState unsubscribeFromStockData(Collection<String> symbols){
        underlyingsSubscription.removeSymbols(symbols);
        ivrSubscription.removeSymbols(DXSymbolUtil.toIvrSymbols(symbols));
        return RequestState.success();
    }

    public RequestState subscribeToOptionData(Collection<String> symbols){
        optionSubscription.addSymbols(symbols);
        return RequestState.success();
    }

    public RequestState unsubscribeFromOptionData(Collection<String> symbols) {
        optionSubscription.removeSymbols(symbols);
        return RequestState.success();
    }

    /**
     * Futures and crypto use the underlyings subscription only, with no IVR symbols, so they share
     * the same event types as stocks.
     */
    public RequestState subscribeToFuturesData(Collection<String> symbols){
        underlyingsSubscription.addSymbols(symbols);
        return RequestState.success();
    }

    public RequestState unsubscribeFromFuturesData(Collection<String> symbols) {
        underlyingsSubscription.removeSymbols(symbols);
        return RequestState.success();
    }

    public RequestState subscribeToCryptoData(Collection<String> symbols){
        underlyingsSubscription.addSymbols(symbols);
        return RequestState.success();
    }

    public RequestState unsubscribeFromCryptoData(Collection<String> symbols) {
        underlyingsSubscription.removeSymbols(symbols);
        return RequestState.success();
    }

    /**
     * A paused endpoint, which is NOT_CONNECTED, counts as closed. CONNECTING does not.
     */
    @Override
    public boolean isClosed() {
        var state = dxEndpoint.getState();
        return state == DXEndpoint.State.CLOSED || state == DXEndpoint.State.NOT_CONNECTED;
    }

    /**
     * Logs on the thread that reports the change, then converts and notifies listeners on the
     * JavaFX thread. Each change is queued separately, so listeners see the changes in the order
     * they were posted.
     */
    private final PropertyChangeListener endpointStateChangeListener = event -> {
        var oldValue = (DXEndpoint.State)event.getOldValue();
        var newValue = (DXEndpoint.State)event.getNewValue();
        logger.info("Change {} state from {} to {}", event.getPropertyName(), oldValue, newValue);
        Platform.runLater(() -> {
            var socketState = convert(newValue);
            connectionStateListeners.forEach(listener -> listener.changed(socketState));
        });
    };

    @Override
    public ConnectionStateListener addConnectionStateListener(ConnectionStateListener connectionStateListener) {
        connectionStateListeners.add(connectionStateListener);
        return connectionStateListener;
    }

    @Override
    public boolean removeConnectionStateListener(ConnectionStateListener connectionStateListener) {
        // Returns false if the listener was not registered.
        return connectionStateListeners.remove(connectionStateListener);
    }
}
