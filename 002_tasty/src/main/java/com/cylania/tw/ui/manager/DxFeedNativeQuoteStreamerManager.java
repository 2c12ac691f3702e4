/*
 * Drives a dxFeed streamer using the session's quote streamer authorization. Each lifecycle call
 * is mirrored on the account statistics updater, so statistics run only while quotes do. The
 * streamer reports connection changes to a listener that is registered in the constructor; that
 * listener stores the state and fires a streamerState change event. connect and reconnect do
 * nothing but log a warning when the session has no authorization.
 */
package com.cylania.tw.ui.manager;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.dx.net.DxFeedNativeStreamer;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.net.SocketStateSupport;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.model.QuoteStreamerTokenAuthResult;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.ui.TwQuoteStreamerManager;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;

import javax.inject.Inject;

/**
 * Connects the dxFeed quote streamer with the session's quote streamer authorization and keeps
 * the account statistics updating while quotes stream.
 */
public class DxFeedNativeQuoteStreamerManager extends BouleObject implements TwQuoteStreamerManager {

    private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
    private final AppTwSession appTwSession;
    /**
     * The streamer is shared with whoever provides it. This manager registers its listener on it
     * and controls its lifecycle.
     */
    private final DxFeedNativeStreamer quoteStreamer;
    private final TwEnvironment twEnvironment;
    private final DoughLogger logger;
    /**
     * Held in a field so the same listener reference remains available after registration.
     */
    private final DxQuoteStreamer.ConnectionStateListener stateListener;
    /**
     * Stays NONE until the streamer first reports a state.
     */
    private SocketStateSupport.State streamerState = SocketStateSupport.State.NONE;

    @Inject
    public DxFeedNativeQuoteStreamerManager(AccountStatisticsUpdateManager accountStatisticsUpdateManager,
                                            AppTwSession appTwSession,
                                            DxFeedNativeStreamer quoteStreamer,
                                            TwEnvironment twEnvironment,
                                            DoughLoggerFactory loggerFactory) {
        this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
        this.appTwSession = appTwSession;
        this.quoteStreamer = quoteStreamer;
        this.twEnvironment = twEnvironment;
        this.logger = loggerFactory.getLogger(DxFeedNativeQuoteStreamerManager.class);
        this.stateListener = this::setStreamerState;
        // Registered during construction, so state changes are tracked before connect is ever
        // called.
        quoteStreamer.addConnectionStateListener(stateListener);
    }

    private void setStreamerState(SocketStateSupport.State state) {
        // The event is built from the old and new values before the field changes, and it is fired
        // after the assignment, so a listener that reads getStreamerState sees the new state.
        ChangeEvent event = willTrigger(Property.streamerState, streamerState, state);
        streamerState = state;
        trigger(event);
    }

    /**
     * The address from the authorization, or the environment's streamer address when the
     * authorization names none.
     */
    @Override
    public void connect() {
        QuoteStreamerTokenAuthResult auth = appTwSession.getQuoteStreamerTokenAuth();
        if (null == auth) {
            // Without authorization, neither the streamer nor the statistics updater is touched.
            logger.warn("No quote streamer authorization; quotes not connected");
            return;
        }
        String address = null != auth.getStreamerUrl() ? auth.getStreamerUrl() : twEnvironment.getStreamerUrl();
        quoteStreamer.connect(address, auth.getToken());
        // The check stops a repeated connect from starting statistics again while they are already
        // running.
        if (!accountStatisticsUpdateManager.isIntervalRunning()) {
            accountStatisticsUpdateManager.start();
        }
    }

    /**
     * Connects again with the session's current authorization, which a reconnect has just fetched
     * anew; the one of the last connect may no longer be accepted.
     */
    @Override
    public void reconnect() {
        QuoteStreamerTokenAuthResult auth = appTwSession.getQuoteStreamerTokenAuth();
        if (null == auth) {
            logger.warn("No quote streamer authorization; quotes not reconnected");
            return;
        }
        // The address and token are set before reconnecting, so the new connection uses the
        // current authorization rather than the one stored from the last connect.
        quoteStreamer.setAddress(null != auth.getStreamerUrl() ? auth.getStreamerUrl() : twEnvironment.getStreamerUrl(), auth.getToken());
        quoteStreamer.reconnect();
        // Statistics are resumed, not started. This matches pause, which pauses them rather than
        // stopping them.
        accountStatisticsUpdateManager.resume();
    }

    @Override
    public void pause() {
        // Statistics pause together with quotes, so they do not run while quotes are not
        // streaming.
        quoteStreamer.pause();
        accountStatisticsUpdateManager.pause();
    }

    @Override
    public void close() {
        // The streamer is stopped, and statistics are stopped as well instead of paused.
        quoteStreamer.stop();
        accountStatisticsUpdateManager.stop();
    }

    @Override
    public SocketStateSupport.State getStreamerState() {
        // Returns the last value the streamer reported, or NONE if it has reported nothing.
        return streamerState;
    }

    @Override
    public boolean isDelayed() {
        QuoteStreamerTokenAuthResult auth = appTwSession.getQuoteStreamerTokenAuth();
        // Reports not delayed when there is no authorization.
        return null != auth && auth.isDelayed();
    }
}
