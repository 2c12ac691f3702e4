/*
 * Connects a dxFeed DXEndpoint in the FEED role to a streamer address built from the session's
 * streamer token and optional proxy settings, and passes each received market event to one
 * DxFeedQdsListener. start must run first: it registers an observer on the user's quote update
 * interval preference, builds the endpoint, and creates two subscriptions that both deliver to
 * eventsReceived. The underlyings subscription carries Quote, Trade, Summary, Profile and Greeks;
 * the options subscription carries the same types except Profile. When the interval preference
 * changes, the endpoint is rebuilt with the new aggregation period and the same subscription
 * objects are attached to it. Endpoint state changes are mapped to SocketStateSupport states and
 * passed to the connection state listener on the JavaFX thread, and stop undoes start so that
 * start can run again.
 */
package com.cylania.dxfeed;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.preferences.NetworkPreferences;
import com.cylania.model.preference.DesktopPreference;
import com.cylania.net.AppSession;
import com.cylania.net.SocketStateSupport;
import com.cylania.tw.net.AppTwSession;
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

import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.List;

import javafx.application.Platform;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class TwDxFeedQdsStreamer implements DxQuoteStreamer, DXFeedEventListener<MarketEvent> {

    private static final Logger logger = LoggerFactory.getLogger(TwDxFeedQdsStreamer.class);

    private final AppTwSession appTwSession;
    private final AppSession appSession;
    private final NetworkPreferences networkPreferences;

    /**
     * Stock and futures symbols share this subscription; it is null before start and again after
     * stop.
     */
    private DXFeedSubscription underlyingsSubscription;
    private DXFeedSubscription optionSubscription;

    /**
     * Non-null from start until stop; start treats a non-null value as already started, while
     * reconnect and getDxFeed require it.
     */
    private DXEndpoint dxEndpoint;
    /**
     * Receives every market event; while it is null, eventsReceived drops each whole batch.
     */
    private DxFeedQdsListener dxFeedQdsListener;

    /**
     * Held in a field so that stop passes removeObserver the same instance that start registered.
     */
    private final Observer<ChangeEvent> updateEndpoint = (changeEvent) -> updateEndpoint(changeEvent);

    /**
     * Never null, because the setter substitutes DUMMY_LISTENER for null, so the state callback
     * calls it without a check.
     */
    private ConnectionStateListener connectionStateListener = DUMMY_LISTENER;

    /**
     * Kept in a field so that each endpoint built gets the same state listener.
     */
    private final PropertyChangeListener stateChangeListener = event -> {
        DXEndpoint.State oldValue = (DXEndpoint.State) event.getOldValue();
        DXEndpoint.State newValue = (DXEndpoint.State) event.getNewValue();
        logger.info("Change {} state from {} to {}", event.getPropertyName(), oldValue, newValue);
        // Hands the change to the JavaFX application thread; the listener field is read when that
        // task runs, not at the moment the state changed.
        Platform.runLater(() -> {
            SocketStateSupport.State socketState = convert(newValue);
            this.connectionStateListener.changed(socketState);
        });
    };

    /**
     * Only the network part of the desktop preferences is kept; the proxy host and port are read
     * from it each time an address is built, so proxy changes take effect at the next connect or
     * endpoint rebuild.
     */
    @Inject
    public TwDxFeedQdsStreamer(AppTwSession appTwSession,
                               AppSession appSession,
                               DesktopPreferences desktopPreferences) {
        this.appTwSession = appTwSession;
        this.appSession = appSession;
        this.networkPreferences = desktopPreferences.network;
    }

    @Override
    public void start() {
        String streamerToken = appTwSession.getStreamerToken();
        // Both preconditions throw IllegalStateException: a streamer token must be present and no
        // endpoint may be running.
        if(null == streamerToken) {
            throw new IllegalStateException("Streamer token not present");
        }
        if(null != dxEndpoint) {
            throw new IllegalStateException();
        }

        DesktopPreference desktopPreference = appSession.getUser().getPreference().getDesktop();
        desktopPreference.addObserver(DesktopPreference.Property.quoteUpdateInterval, updateEndpoint);

        dxEndpoint = createEndpoint();
        dxEndpoint.addStateChangeListener(stateChangeListener);

        DXFeed dxFeed = dxEndpoint.getFeed();
        underlyingsSubscription = dxFeed.createSubscription(Quote.class, Trade.class, Summary.class, Profile.class, Greeks.class);
        // Both subscriptions deliver to this object, and eventsReceived routes by event type
        // rather than by which subscription delivered the event.
        underlyingsSubscription.addEventListener(this);

        optionSubscription = dxFeed.createSubscription(Quote.class, Trade.class, Summary.class, Greeks.class);
        optionSubscription.addEventListener(this);
    }

    /**
     * Maps CONNECTED to OPEN, CONNECTING and NOT_CONNECTED to NONE, and CLOSED to CLOSE; null
     * gives null and any other constant throws.
     */
    public static SocketStateSupport.State convert(DXEndpoint.State newValue) {
        if(null == newValue)
            return null;

        switch (newValue) {

            case CONNECTED:
                return SocketStateSupport.State.OPEN;
            case CONNECTING:
            case NOT_CONNECTED:
                return SocketStateSupport.State.NONE;

            case CLOSED:
                return SocketStateSupport.State.CLOSE;

            default:
                throw new IllegalStateException("Unknown state: " + newValue);
        }
    }

    /**
     * Runs when the quote update interval preference changes. The aggregation period is set only
     * when the endpoint is built, so the whole endpoint is replaced; the method does nothing when
     * the streamer is not started.
     */
    private void updateEndpoint(ChangeEvent changeEvent) {
        if(null == dxEndpoint) {
            return;
        }
        // Detaching from the old feed before closing it lets the same subscription objects, with
        // their symbols, be attached to the new feed.
        underlyingsSubscription.detach(dxEndpoint.getFeed());
        optionSubscription.detach(dxEndpoint.getFeed());

        // Removing the state listener before close keeps the old endpoint's closing transition
        // from reaching the connection state listener.
        dxEndpoint.removeStateChangeListener(stateChangeListener);
        dxEndpoint.close();
        dxEndpoint = createEndpoint();
        dxEndpoint.addStateChangeListener(stateChangeListener);


        DXFeed feed = dxEndpoint.getFeed();

        underlyingsSubscription.attach(feed);

        optionSubscription.attach(feed);
    }

    /**
     * Builds an endpoint named tw with dxfeed.aggregationPeriod taken from the user's current
     * quote update interval, then connects it to the createFullUrl address, so the returned
     * endpoint has already begun connecting.
     */
    private DXEndpoint createEndpoint() {
        DesktopPreference desktopPreference = appSession.getUser().getPreference().getDesktop();
        String fullUrl = createFullUrl(appTwSession, networkPreferences.proxyHost.getValue(), networkPreferences.proxyPort.get());
        DXEndpoint endpoint = DXEndpoint.newBuilder()
            .withName("tw")
            .withRole(DXEndpoint.Role.FEED)
            .withProperty("dxfeed.aggregationPeriod", desktopPreference.getQuoteUpdateInterval().getAggregationPeriod())
            .build()
            .connect(fullUrl);
        return endpoint;
    }

    @Override
    public void reconnect() {
        // Keeps the same endpoint and subscriptions, disconnecting and connecting again, so the
        // address picks up the current token and proxy settings while the aggregation period stays
        // unchanged.
        String streamerToken = appTwSession.getStreamerToken();
        if(null == streamerToken) {
            throw new IllegalStateException("Streamer token not present");
        }
        if(null == dxEndpoint) {
            throw new IllegalStateException();
        }

        dxEndpoint.disconnect();
        dxEndpoint.connect(createFullUrl(appTwSession, networkPreferences.proxyHost.getValue(), networkPreferences.proxyPort.get()));
    }

    /**
     * Disconnects without closing, so the endpoint and subscriptions remain and reconnect can
     * resume them.
     */
    @Override
    public void pause() {
        dxEndpoint.disconnect();
    }

    @Override
    public void stop() {
        // Calling stop again is a no-op once dxEndpoint is null.
        if(null == dxEndpoint)
            return;

        // Each subscription is closed, its listener removed and the field cleared, so a later
        // start creates new ones.
        optionSubscription.close();
        optionSubscription.removeEventListener(this);
        optionSubscription = null;

        underlyingsSubscription.close();
        underlyingsSubscription.removeEventListener(this);
        underlyingsSubscription = null;

        dxEndpoint.close();
        dxEndpoint = null;

        // The preference observer is removed last, after dxEndpoint is cleared, so an interval
        // change arriving in between returns early in updateEndpoint.
        DesktopPreference desktopPreference = appSession.getUser().getPreference().getDesktop();
        desktopPreference.removeObserver(DesktopPreference.Property.quoteUpdateInterval, updateEndpoint);
    }

    @Override
    public DXFeed getDxFeed() {
        if(null == dxEndpoint)
            throw new IllegalStateException();

        return dxEndpoint.getFeed();
    }

    /**
     * Appends a bracketed property list to the streamer URL, with the token in login=entitle and
     * proxy settings only when StringUtil.isPresent accepts the host. Example: URL u, token t,
     * host h and port 8080 give u[login=entitle:t,proxyHost=h,proxyPort=8080]; without a host this
     * gives u[login=entitle:t] and the port is ignored.
     */
    public static String createFullUrl(AppTwSession appTwSession, String proxyHost, int proxyPort) {
        String streamerToken = appTwSession.getStreamerToken();
        String streamerUrl = appTwSession.getQuoteStreamerTokenAuth().getStreamerUrl();

        if(StringUtil.isPresent(proxyHost)) {
            return String.format("%s[login=entitle:%s,proxyHost=%s,proxyPort=%d]", streamerUrl, streamerToken, proxyHost, proxyPort);
        }
        return String.format("%s[login=entitle:%s]", streamerUrl, streamerToken);
    }

    public DxFeedQdsListener getDxFeedQdsListener() {
        return dxFeedQdsListener;
    }

    @Override
    public void setDxFeedQdsListener(DxFeedQdsListener dxFeedQdsListener) {
        this.dxFeedQdsListener = dxFeedQdsListener;
    }

    @Override
    public void eventsReceived(List<MarketEvent> list) {
        if(null == dxFeedQdsListener) {
            return;
        }
        // TradeBase is tested rather than Trade, so every TradeBase subtype goes to the TradeBase
        // overload; events of types not listed here are dropped.
        list.forEach(dxEvent -> {
            if(dxEvent instanceof Quote) {
                dxFeedQdsListener.handle((Quote)dxEvent);
            } else if(dxEvent instanceof TradeBase) {
                dxFeedQdsListener.handle((TradeBase)dxEvent);
            } else if(dxEvent instanceof Summary) {
                dxFeedQdsListener.handle((Summary)dxEvent);
            } else if(dxEvent instanceof Profile) {
                dxFeedQdsListener.handle((Profile)dxEvent);
            } else if(dxEvent instanceof Greeks) {
                dxFeedQdsListener.handle((Greeks)dxEvent);
            }
        });
    }

    /**
     * Returns success as soon as the symbols are added to the subscription; no server reply is
     * awaited.
     */
    public RequestState subscribeToStockData(Collection<String> symbols) {
        underlyingsSubscription.addSymbols(symbols);
        return RequestState.success();
    }

    public RequestState unsubscribeFromStockData(Collection<String> symbols) {
        underlyingsSubscription.removeSymbols(symbols);
        return RequestState.success();
    }
    public RequestState subscribeToOptionData(Collection<String> symbols) {
        optionSubscription.addSymbols(symbols);
        return RequestState.success();

    }
    public RequestState unsubscribeFromOptionData(Collection<String> symbols) {
        optionSubscription.removeSymbols(symbols);
        return RequestState.success();
    }

    /**
     * Futures share the underlyings subscription, so they receive the same event types as stocks,
     * Profile included.
     */
    public RequestState subscribeToFuturesData(Collection<String> symbols) {
        underlyingsSubscription.addSymbols(symbols);
        return RequestState.success();
    }

    public RequestState unsubscribeFromFuturesData(Collection<String> symbols) {
        underlyingsSubscription.removeSymbols(symbols);
        return RequestState.success();
    }

    @Override
    public boolean isClosed() {
        // NOT_CONNECTED, for example after pause, counts as closed along with CLOSED, while
        // CONNECTING counts as open.
        DXEndpoint.State state = dxEndpoint.getState();
        return state == DXEndpoint.State.CLOSED ||
                state == DXEndpoint.State.NOT_CONNECTED;
    }

    @Override
    public void setConnectionStateListener(ConnectionStateListener connectionStateListener) {
        this.connectionStateListener = null == connectionStateListener ? DUMMY_LISTENER : connectionStateListener;
    }
}
