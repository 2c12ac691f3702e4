/*
 * Combines three sources into one observable connectionStatus. Changes in either streamer's state
 * are posted to the run loop before update() runs, while network-failure changes call update()
 * directly. update() also tracks when account data was lost, which getNextReconnectAttemptMillis()
 * turns into a countdown, and holds a run-loop timer that turns RECONNECTED back into CONNECTED.
 */
package com.cylania.tw.ui.status;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.net.HttpNetworkFailureTracker;
import com.cylania.net.SocketStateSupport;
import com.cylania.runloop.LoopCancellable;
import com.cylania.runloop.RunLoop;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.ui.TwQuoteStreamerManager;
import com.cylania.tw.ui.manager.TwStreamerManager;
import com.cylania.ui.manager.BrokerageStreamerManager;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;

import javax.inject.Inject;

/**
 * Derives one connection status from the network, the account streamer and the quote streamer:
 * offline while requests fail for lack of network, else which data is unavailable, else delayed
 * quotes, else connected; RECONNECTED is shown for RECONNECTED_MILLIS after coming back.
 */
public class ConnectionStatusManager extends BouleObject {

    /**
     * How long RECONNECTED stays before the timer set in update() switches to CONNECTED.
     */
    public static final long RECONNECTED_MILLIS = 5_000L;

    public enum Property implements Key {
        connectionStatus
    }

    private final BrokerageStreamerManager accountStreamerManager;
    private final TwQuoteStreamerManager quoteStreamerManager;
    private final AppTwSession appTwSession;
    private final HttpNetworkFailureTracker networkFailureTracker;
    private final RunLoop runLoop;
    private final DoughLogger logger;
    /**
     * Shared observer for the network failure tracker; unlike the streamer observers it calls
     * update() without posting to the run loop.
     */
    private final Observer<ChangeEvent> updateObserver = event -> update();

    /**
     * Starts as CONNECTED, so if everything is already up at construction no RECONNECTED is shown.
     */
    private ConnectionStatus connectionStatus = ConnectionStatus.CONNECTED;
    /**
     * Epoch milliseconds when the account streamer was first seen down in the current outage; 0
     * while it is up.
     */
    private long accountDataLostAt;
    /**
     * Pending timer that ends the RECONNECTED display; null when none is scheduled.
     */
    private LoopCancellable reconnectedTimeout;

    @Inject
    public ConnectionStatusManager(BrokerageStreamerManager accountStreamerManager,
                                   TwQuoteStreamerManager quoteStreamerManager,
                                   AppTwSession appTwSession,
                                   HttpNetworkFailureTracker networkFailureTracker,
                                   RunLoop runLoop,
                                   DoughLoggerFactory loggerFactory) {
        this.accountStreamerManager = accountStreamerManager;
        this.quoteStreamerManager = quoteStreamerManager;
        this.appTwSession = appTwSession;
        this.networkFailureTracker = networkFailureTracker;
        this.runLoop = runLoop;
        this.logger = loggerFactory.getLogger(ConnectionStatusManager.class);
        accountStreamerManager.addObserver(BrokerageStreamerManager.Property.streamerState, event -> runLoop.execute(this::update));
        quoteStreamerManager.addObserver(TwQuoteStreamerManager.Property.streamerState, event -> runLoop.execute(this::update));
        networkFailureTracker.addObserver(HttpNetworkFailureTracker.Property.failing, updateObserver);
        // Computes the first status at once rather than waiting for the first change event.
        update();
    }

    /**
     * NONE and OPEN count as up, so a streamer that was never started is not reported as
     * unavailable.
     */
    private static boolean isDown(SocketStateSupport.State state) {
        return SocketStateSupport.State.CLOSE == state || SocketStateSupport.State.ERROR == state;
    }

    private void update() {
        boolean accountDown = isDown(accountStreamerManager.getStreamerState());
        boolean marketDown = isDown(quoteStreamerManager.getStreamerState());
        // Only the first down update of an outage stores the time, so repeated CLOSE or ERROR
        // events keep the countdown anchored.
        if (accountDown && 0 == accountDataLostAt) {
            accountDataLostAt = System.currentTimeMillis();
        } else if (!accountDown) {
            accountDataLostAt = 0;
        }

        ConnectionStatus next;
        // The checks run in priority order: network failure hides streamer problems, and streamer
        // problems hide delayed quotes.
        if (networkFailureTracker.isFailing()) {
            next = ConnectionStatus.OFFLINE;
        } else if (accountDown && marketDown) {
            next = ConnectionStatus.ACCOUNT_AND_MARKET_DATA_UNAVAILABLE;
        } else if (accountDown) {
            next = ConnectionStatus.ACCOUNT_DATA_UNAVAILABLE;
        } else if (marketDown) {
            next = ConnectionStatus.MARKET_DATA_UNAVAILABLE;
        } else if (quoteStreamerManager.isDelayed()) {
            next = ConnectionStatus.DELAYED_QUOTES;
        } else if (connectionStatus.isUnavailable()) {
            next = ConnectionStatus.RECONNECTED;
            if (null != reconnectedTimeout) {
                reconnectedTimeout.cancel();
            }
            reconnectedTimeout = runLoop.later(() -> {
                reconnectedTimeout = null;
                // Checked when the timer fires, so a new outage that began during the five seconds
                // is not overwritten.
                if (ConnectionStatus.RECONNECTED == connectionStatus) {
                    setConnectionStatus(ConnectionStatus.CONNECTED);
                }
            }, RECONNECTED_MILLIS);
        } else if (ConnectionStatus.RECONNECTED == connectionStatus) {
            next = ConnectionStatus.RECONNECTED;
        } else {
            next = ConnectionStatus.CONNECTED;
        }
        setConnectionStatus(next);
    }

    private void setConnectionStatus(ConnectionStatus status) {
        // An unchanged status neither logs nor fires an event.
        if (status == connectionStatus) {
            return;
        }
        // Logs only whether a user is signed in, not who the user is.
        logger.info("Connection status {} (user {})", status, null == appTwSession.getTwUser() ? "none" : "signed in");
        ChangeEvent event = willTrigger(Property.connectionStatus, connectionStatus, status);
        connectionStatus = status;
        trigger(event);
    }

    public ConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }

    /**
     * When the account streamer is next tried again, in epoch milliseconds; 0 while it is up.
     */
    public long getNextReconnectAttemptMillis() {
        // Example: lost at 1,000,000 and now 1,025,000 gives elapsed 25,000, 25,000 / 10,000 = 2,
        // then (2 + 1) × 10,000 added to the loss time gives 1,030,000. This assumes attempts fall
        // every RECONNECT_DELAY after the loss.
        if (0 == accountDataLostAt) {
            return 0;
        }
        long delay = TwStreamerManager.RECONNECT_DELAY;
        long elapsed = System.currentTimeMillis() - accountDataLostAt;
        return accountDataLostAt + (elapsed / delay + 1) * delay;
    }
}
