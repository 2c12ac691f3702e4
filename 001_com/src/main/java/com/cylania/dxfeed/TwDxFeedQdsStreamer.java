/*
 * Streams market data from a dxFeed endpoint into a DxFeedQdsListener and reports the endpoint's
 * connection state to registered listeners. start builds one endpoint and three subscriptions on
 * its feed: underlyings (quotes, trades, summaries, profiles, greeks), IVR trades on derived
 * symbols, and options (which add theo prices). Incoming batches are dispatched by event type to
 * the listener. A change to the remote quote update interval preference replaces the endpoint and
 * reattaches the same subscription objects to the new feed. start must come before the subscribe
 * methods and getDxFeed, and stop undoes start so that start can run again.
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
import com.dxfeed.event.market.TradeETH;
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

/**
 * A component responsible for quote streaming via {@link DXFeed}.
 */
@SessionScope
public class TwDxFeedQdsStreamer implements DxQuoteStreamer, DXFeedEventListener<MarketEvent> {
	private static final Logger logger = LoggerFactory.getLogger(TwDxFeedQdsStreamer.class);

	private final DesktopTwSession appTwSession;
	private final NetworkPreferences networkPreferences;
	/**
	 * Handed to every endpoint this class builds, including replacements made on interval changes.
	 */
	private final ScheduledExecutorService executor;

	/**
	 * Null until start and again after stop; an endpoint rebuild only detaches and reattaches it,
	 * so its listener and symbols carry over.
	 */
	private DXFeedSubscription<MarketEvent> underlyingsSubscription;
	/**
	 * Holds symbols derived by DXSymbolUtil.toIvrSymbols, not the raw stock symbols, and its
	 * events go to handleIvrEvents instead of eventsReceived.
	 */
	private DXFeedSubscription<TradeBase> ivrSubscription;
	private DXFeedSubscription<MarketEvent> optionSubscription;
	private DXEndpoint dxEndpoint;

	/**
	 * May be null, in which case both event handlers drop every batch they receive.
	 */
	private DxFeedQdsListener dxFeedQdsListener;

	/**
	 * Kept in a field so stop removes the same object start registered; each evaluation of a
	 * method reference yields a distinct object.
	 */
	private final Observer<ChangeEvent> updateEndpoint = this::updateEndpoint;

	/**
	 * Each registered entry, duplicates included, is notified in registration order on the JavaFX
	 * application thread.
	 */
	private final List<ConnectionStateListener> connectionStateListeners = new ArrayList<>();

	/**
	 * Held for the same reason as updateEndpoint, so stop can remove exactly this listener.
	 */
	private final DXFeedEventListener<TradeBase> ivrListener = this::handleIvrEvents;

	/**
	 * Shared by the first endpoint and every replacement; it logs on the thread that fires the
	 * change, then converts the state and notifies listeners on the JavaFX thread.
	 */
	private final PropertyChangeListener endpointStateChangeListener = event -> {
		DXEndpoint.State oldValue = (DXEndpoint.State) event.getOldValue();
		DXEndpoint.State newValue = (DXEndpoint.State) event.getNewValue();
		logger.info("Change {} state from {} to {}", event.getPropertyName(), oldValue, newValue);

		Platform.runLater(() -> {
			SocketStateSupport.State socketState = convert(newValue);
			connectionStateListeners.forEach(listener -> listener.changed(socketState));
		});
	};

	/**
	 * Instantiates a new component responsible for quote streaming via {@link DXFeed}.
	 *
	 * @param appTwSession       the active session
	 * @param desktopPreferences the user's desktop preferences
	 * @param executor           the executor service used by {@link DXEndpoint}
	 */
	@Inject
	public TwDxFeedQdsStreamer(DesktopTwSession appTwSession,
							   LocalDesktopPreferences desktopPreferences,
							   ScheduledExecutorService executor) {
		this.appTwSession = appTwSession;
		this.networkPreferences = desktopPreferences.network;
		this.executor = executor;
	}

	@Override
	public void start() {
		// The token is embedded in the login part of the streamer URL, so connecting without it
		// cannot succeed; a second start without stop fails on the endpoint check below.
		if (null == appTwSession.getStreamerToken()) {
			throw new IllegalStateException("Streamer token not present");
		}

		if (null != dxEndpoint) {
			throw new IllegalStateException();
		}

		RemoteDesktopPreferences desktop = appTwSession.getRemoteDesktopPreferences();
		// Registered before the endpoint exists; updateEndpoint returns early while dxEndpoint is
		// null.
		desktop.addObserver(RemoteDesktopPreferences.Property.quoteUpdateInterval, updateEndpoint);

		dxEndpoint = createEndpoint();
		dxEndpoint.addStateChangeListener(endpointStateChangeListener);

		DXFeed dxFeed = dxEndpoint.getFeed();
		underlyingsSubscription = dxFeed.createSubscription(Quote.class,
				Trade.class,
				TradeETH.class,
				Summary.class,
				Profile.class,
				Greeks.class);
		// This streamer listens to both the underlyings and the option subscriptions, so
		// eventsReceived cannot tell which one an event came from and dispatches by type alone.
		underlyingsSubscription.addEventListener(this);

		ivrSubscription = dxFeed.createSubscription(Trade.class, TradeETH.class);
		ivrSubscription.addEventListener(ivrListener);

		optionSubscription = dxFeed.createSubscription(Quote.class,
				Trade.class,
				TradeETH.class,
				Summary.class,
				Greeks.class,
				TheoPrice.class);
		optionSubscription.addEventListener(this);
	}

	/**
	 * NOT_CONNECTED and CONNECTING both become NONE, CONNECTED becomes OPEN, CLOSED becomes CLOSE,
	 * and null stays null; for example, a CONNECTING event reaches listeners as NONE.
	 */
	public static SocketStateSupport.State convert(DXEndpoint.State newValue) {
		if (null == newValue) {
			return null;
		}
		switch (newValue) {
			case NOT_CONNECTED:
			case CONNECTING:
				return SocketStateSupport.State.NONE;
			case CONNECTED:
				return SocketStateSupport.State.OPEN;
			case CLOSED:
				return SocketStateSupport.State.CLOSE;
		}
		// Reached only for a DXEndpoint.State constant not listed in the switch.
		throw new IllegalStateException("Unknown state: " + newValue);
	}

	/**
	 * The aggregation period is only given as a builder property, so a new interval takes effect
	 * by building a new endpoint rather than reconfiguring the current one.
	 */
	private void updateEndpoint(ChangeEvent changeEvent) {
		if (null == dxEndpoint) {
			return;
		}

		underlyingsSubscription.detach(dxEndpoint.getFeed());
		ivrSubscription.detach(dxEndpoint.getFeed());
		optionSubscription.detach(dxEndpoint.getFeed());
		// Removed before close so the old endpoint's final CLOSED transition is not reported to
		// connection state listeners.
		dxEndpoint.removeStateChangeListener(endpointStateChangeListener);
		dxEndpoint.close();

		// The new endpoint gets the same state change listener, so connection state updates
		// continue after an interval change.
		dxEndpoint = createEndpoint();
		dxEndpoint.addStateChangeListener(endpointStateChangeListener);
		DXFeed feed = dxEndpoint.getFeed();
		underlyingsSubscription.attach(feed);
		ivrSubscription.attach(feed);
		optionSubscription.attach(feed);
	}

	private DXEndpoint createEndpoint() {
		RemoteDesktopPreferences desktop = appTwSession.getRemoteDesktopPreferences();
		// Proxy settings and the update interval are read on each call, so a rebuild picks up
		// their current values.
		String streamerUrl = createFullUrl(appTwSession, networkPreferences.proxyHost.getValue(), networkPreferences.proxyPort.get());

		return DXEndpoint.newBuilder()
				.withName("tw")
				.withRole(DXEndpoint.Role.FEED)
				.withProperty("dxfeed.aggregationPeriod", desktop.getQuoteUpdateInterval().getAggregationPeriod())
				.build()
				.executor(executor)
				.connect(streamerUrl);
	}

	@Override
	public void reconnect() {
		if (null == appTwSession.getStreamerToken()) {
			throw new IllegalStateException("Streamer token not present");
		}

		if (null == dxEndpoint) {
			throw new IllegalStateException();
		}

		// Keeps the endpoint and its subscriptions but composes the URL again, so a new token or
		// proxy setting applies.
		dxEndpoint.disconnect();
		dxEndpoint.connect(createFullUrl(appTwSession, networkPreferences.proxyHost.getValue(), networkPreferences.proxyPort.get()));
	}

	@Override
	public void pause() {
		if (null == dxEndpoint) {
			return;
		}

		// Disconnects without closing, so subscriptions stay in place and reconnect can resume;
		// does nothing before start or after stop.
		dxEndpoint.disconnect();
	}

	@Override
	public void stop() {
		if (null == dxEndpoint) {
			return;
		}

		// Subscriptions are closed and their listeners removed before the endpoint closes; every
		// field is nulled so the guards in start, pause and updateEndpoint see the stopped state.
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

		RemoteDesktopPreferences desktop = appTwSession.getRemoteDesktopPreferences();
		// Removed last; a preference change arriving once dxEndpoint is null is ignored by
		// updateEndpoint.
		desktop.removeObserver(RemoteDesktopPreferences.Property.quoteUpdateInterval, updateEndpoint);
	}

	/**
	 * Retrieve the {@link DXFeed} instance backing this streamer.
	 *
	 * @return the {@link DXFeed} instance backing this streamer
	 * @throws IllegalStateException if the {@link DXFeed} has not been started
	 */
	@Override
	public DXFeed getDxFeed() {
		if (null == dxEndpoint) {
			throw new IllegalStateException();
		}

		return dxEndpoint.getFeed();
	}

	/**
	 * Compose the full streamer url for passed session.
	 *
	 * @param appTwSession the active session
	 * @param proxyHost    proxy host
	 * @param proxyPort    proxy port
	 * @return the full url pointing to the streamer
	 */
	public static String createFullUrl(AppTwSession appTwSession, String proxyHost, int proxyPort) {
		// A DX_FEED_STREAMER_URL system property overrides the session URL, token and proxy; the
		// token then comes from DX_FEED_STREAMER_TOKEN and no proxy is added.
		if (null != System.getProperty("DX_FEED_STREAMER_URL")) {
			return String.format("%s[login=entitle:%s]", System.getProperty("DX_FEED_STREAMER_URL"), System.getProperty("DX_FEED_STREAMER_TOKEN"));
		}

		String streamerToken = appTwSession.getStreamerToken();
		String streamerUrl = appTwSession.getQuoteStreamerTokenAuth().getStreamerUrl();
		// With streamer URL u, token t, proxy host p and port 8080 the result is
		// u[login=entitle:t,proxyHost=p,proxyPort=8080]; when isPresent rejects the host the
		// result is u[login=entitle:t] and the port is ignored.
		if (StringUtil.isPresent(proxyHost)) {
			return String.format("%s[login=entitle:%s,proxyHost=%s,proxyPort=%d]", streamerUrl, streamerToken, proxyHost, proxyPort);
		}

		return String.format("%s[login=entitle:%s]", streamerUrl, streamerToken);
	}

	/**
	 * Retrieve the listener receiving domain model changes resulting from {@link DXFeed} interactions.
	 *
	 * @return the listener receiving domain model changes resulting from {@link DXFeed} interactions
	 */
	public DxFeedQdsListener getDxFeedQdsListener() {
		return dxFeedQdsListener;
	}

	/**
	 * Assign the listener receiving domain model changes resulting from {@link DXFeed} interactions.
	 *
	 * @param dxFeedQdsListener the listener receiving domain model changes resulting from {@link DXFeed} interactions
	 */
	@Override
	public void setDxFeedQdsListener(DxFeedQdsListener dxFeedQdsListener) {
		this.dxFeedQdsListener = dxFeedQdsListener;
	}

	/**
	 * Forwards each IVR trade on its own to handleIvrEvent; the JavaFX subclass overrides this to
	 * run it on the application thread.
	 */
	protected void handleIvrEvents(List<TradeBase> ivrEvents) {
		if (null == dxFeedQdsListener) {
			return;
		}

		for (TradeBase event : ivrEvents) {
			dxFeedQdsListener.handleIvrEvent(event);
		}
	}

	@Override
	public void eventsReceived(List<MarketEvent> list) {
		if (null == dxFeedQdsListener) {
			return;
		}

		// One TradeBase branch covers both Trade and TradeETH; any event of a type not listed here
		// is skipped.
		for (MarketEvent dxEvent : list) {
			if (dxEvent instanceof Quote) {
				dxFeedQdsListener.handle((Quote) dxEvent);
			} else if (dxEvent instanceof TradeBase) {
				dxFeedQdsListener.handle((TradeBase) dxEvent);
			} else if (dxEvent instanceof Summary) {
				dxFeedQdsListener.handle((Summary) dxEvent);
			} else if (dxEvent instanceof Profile) {
				dxFeedQdsListener.handle((Profile) dxEvent);
			} else if (dxEvent instanceof Greeks) {
				dxFeedQdsListener.handle((Greeks) dxEvent);
			} else if (dxEvent instanceof TheoPrice) {
				dxFeedQdsListener.handle((TheoPrice) dxEvent);
			}
		}
	}

	/**
	 * Stock symbols go into the underlyings subscription unchanged and into the IVR subscription
	 * after conversion; this needs start to have run, and the result is always success.
	 */
	public RequestState subscribeToStockData(Collection<String> symbols) {
		underlyingsSubscription.addSymbols(symbols);
		ivrSubscription.addSymbols(DXSymbolUtil.toIvrSymbols(symbols));
		return RequestState.success();
	}

	public RequestState unsubscribeFromStockData(Collection<String> symbols) {
		underlyingsSubscription.removeSymbols(symbols);
		ivrSubscription.removeSymbols(DXSymbolUtil.toIvrSymbols(symbols));
		return RequestState.success();
	}

	/**
	 * Option symbols use only the option subscription, so they get no Profile events and no IVR
	 * trades.
	 */
	public RequestState subscribeToOptionData(Collection<String> symbols) {
		optionSubscription.addSymbols(symbols);
		return RequestState.success();
	}

	public RequestState unsubscribeFromOptionData(Collection<String> symbols) {
		optionSubscription.removeSymbols(symbols);
		return RequestState.success();
	}

	/**
	 * Futures share the underlyings subscription with stocks but add no IVR symbols.
	 */
	public RequestState subscribeToFuturesData(Collection<String> symbols) {
		underlyingsSubscription.addSymbols(symbols);
		return RequestState.success();
	}

	public RequestState unsubscribeFromFuturesData(Collection<String> symbols) {
		underlyingsSubscription.removeSymbols(symbols);
		return RequestState.success();
	}

	/**
	 * Crypto symbols are handled the same way as futures.
	 */
	public RequestState subscribeToCryptoData(Collection<String> symbols) {
		underlyingsSubscription.addSymbols(symbols);
		return RequestState.success();
	}

	public RequestState unsubscribeFromCryptoData(Collection<String> symbols) {
		underlyingsSubscription.removeSymbols(symbols);
		return RequestState.success();
	}

	@Override
	public boolean isClosed() {
		// CONNECTING and CONNECTED count as open; after pause the endpoint is NOT_CONNECTED and so
		// counts as closed.
		DXEndpoint.State state = dxEndpoint.getState();
		return state == DXEndpoint.State.CLOSED || state == DXEndpoint.State.NOT_CONNECTED;
	}

	@Override
	public ConnectionStateListener addConnectionStateListener(ConnectionStateListener connectionStateListener) {
		// The argument is returned so a caller can keep it as the handle to pass to
		// removeConnectionStateListener.
		connectionStateListeners.add(connectionStateListener);
		return connectionStateListener;
	}

	@Override
	public boolean removeConnectionStateListener(ConnectionStateListener connectionStateListener) {
		// Removes one occurrence and reports whether it was registered.
		return connectionStateListeners.remove(connectionStateListener);
	}
}
