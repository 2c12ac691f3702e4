/*
 * Drives the account WebSocket streamer through its lifecycle and publishes its socket state. The
 * constructor attaches every event handler and registers OPEN, CLOSE and ERROR observers. Each
 * observer posts to the run loop, updates streamerState, and cancels or schedules the reconnect
 * throttle. connect() subscribes once start() succeeds, close() stops everything, and reconnect()
 * closes, calls connect() and on success runs handleReconnectSuccess(). The flags autoReconnect
 * and reconnecting are the shared state that decides whether a close, an error or a failed connect
 * leads to another attempt.
 */
package com.cylania.tw.ui.manager;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.net.SocketStateSupport;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.Account;
import com.cylania.trade.service.AccountService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwAncillaryStreamer;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer;
import com.cylania.tw.service.TwLastStateTimestampService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.ui.manager.BrokerageStreamerManager;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Set;

/**
 * Keeps the account streamer connected while the session lasts: subscribes the included accounts
 * and the user's messages, hands messages to the event handlers, and after an error or close
 * reconnects every RECONNECT_DELAY, reloading the accounts that changed meanwhile. The ancillary
 * streamer follows the account streamer.
 */
public class TwStreamerManager extends BouleObject implements BrokerageStreamerManager {

    /**
     * Ten seconds between attempts; ConnectionStatusManager reuses it to estimate when the next
     * attempt is due.
     */
    public static final long RECONNECT_DELAY = 10_000L;

    protected final DoughLogger logger;
    protected final TwRunLoopWebSocketStreamer webSocketStreamer;
    protected final AppTwSession appTwSession;
    protected final AccountService accountService;
    private final TwLastStateTimestampService lastStateTimestampService;
    private final RunLoop runLoop;
    private final TwAncillaryStreamer ancillaryStreamer;
    private final TwSessionService twSessionService;
    /**
     * Runs on the run loop RECONNECT_DELAY after schedule(); the CLOSE, ERROR and failed-reconnect
     * paths schedule it, while OPEN and close() cancel it.
     */
    private final Throttle reconnectLooper;

    /**
     * NONE until the first socket event arrives; ConnectionStatusManager counts only CLOSE and
     * ERROR as down, so NONE reads as up.
     */
    private SocketStateSupport.State streamerState = SocketStateSupport.State.NONE;
    /**
     * Set by connect() and cleared by close(); every path that would schedule a retry checks it
     * first.
     */
    private boolean autoReconnect;
    /**
     * True from the start of reconnect() until its connect() completes, so overlapping calls share
     * one attempt instead of closing the socket twice.
     */
    private boolean reconnecting;

    public TwStreamerManager(DoughLoggerFactory loggerFactory,
                             TwRunLoopWebSocketStreamer webSocketStreamer,
                             AppTwSession appTwSession,
                             AccountService accountService,
                             TwLastStateTimestampService lastStateTimestampService,
                             Set<TwStreamerEventHandler> eventHandlers,
                             RunLoop runLoop,
                             TwAncillaryStreamer ancillaryStreamer,
                             TwSessionService twSessionService) {
        this.logger = loggerFactory.getLogger(getClass());
        this.webSocketStreamer = webSocketStreamer;
        this.appTwSession = appTwSession;
        this.accountService = accountService;
        this.lastStateTimestampService = lastStateTimestampService;
        this.runLoop = runLoop;
        this.ancillaryStreamer = ancillaryStreamer;
        this.twSessionService = twSessionService;
        // Checked again when the throttle fires, because close() may have cleared the flag after
        // the retry was scheduled.
        this.reconnectLooper = new Throttle(runLoop, RECONNECT_DELAY, () -> {
            if (autoReconnect) {
                reconnect();
            }
        });

        // Each handler is attached to the streamer and session before it starts observing, so the
        // first message it sees already has that context.
        for (TwStreamerEventHandler handler : eventHandlers) {
            handler.attach(webSocketStreamer, appTwSession);
            webSocketStreamer.addObserver(handler);
        }

        // Socket events are posted to the run loop, so streamerState, the flags and the throttle
        // all change there.
        webSocketStreamer.registerSocketStateObserver(SocketStateSupport.State.OPEN, event -> runLoop.execute(() -> {
            logger.info("Account streamer opened");
            setStreamerState(SocketStateSupport.State.OPEN);
            // A successful open drops any retry still pending from an earlier close or error.
            reconnectLooper.cancel();
        }));
        webSocketStreamer.registerSocketStateObserver(SocketStateSupport.State.CLOSE, event -> runLoop.execute(() -> {
            logger.info("Account streamer closed");
            setStreamerState(SocketStateSupport.State.CLOSE);
            if (autoReconnect) {
                reconnectLooper.schedule();
            }
        }));
        webSocketStreamer.registerSocketStateObserver(SocketStateSupport.State.ERROR, event -> runLoop.execute(() -> {
            // The cast relies on ERROR events always arriving as SocketStateSupport.ErrorEvent.
            logger.warn("Account streamer error: {}", ((SocketStateSupport.ErrorEvent) event).getError());
            setStreamerState(SocketStateSupport.State.ERROR);
            if (autoReconnect) {
                reconnectLooper.schedule();
            }
        }));
    }

    private void setStreamerState(SocketStateSupport.State state) {
        // The event captures the old and new values before the field changes, and observers are
        // told only after the assignment.
        ChangeEvent event = willTrigger(Property.streamerState, streamerState, state);
        streamerState = state;
        trigger(event);
    }

    @Override
    public SocketStateSupport.State getStreamerState() {
        return streamerState;
    }

    @Override
    public boolean isClosed() {
        return webSocketStreamer.isClosed();
    }

    /**
     * The accounts whose updates are streamed.
     */
    protected BouleArray<Account> getIncludedAccounts() {
        return appTwSession.getAccounts();
    }

    /**
     * Opens the streamer unless it is open; the returned state completes once it is ready and the
     * accounts and the user's messages are subscribed.
     */
    public RequestState connect() {
        // Set before the early return, so even calling connect on an open streamer turns automatic
        // reconnecting back on, including after close().
        autoReconnect = true;
        // A streamer that is not closed is open or opening; its existing ready state is returned
        // and no subscriptions are repeated.
        if (!webSocketStreamer.isClosed()) {
            return webSocketStreamer.getStreamerReadyState();
        }
        // A ready state left completed from an earlier connection is reset so its listeners wait
        // for this attempt instead of seeing the old result.
        if (webSocketStreamer.getStreamerReadyState().isCompleted()) {
            webSocketStreamer.getStreamerReadyState().resetRequestState();
        }
        RequestState ready = new RequestState();
        webSocketStreamer.start().addCompleteListener(rs -> {
            // Subscriptions are sent only after a successful start; with a null or empty account
            // list the account subscription is skipped, but user messages and the ancillary
            // streamer still follow.
            if (rs.isLoaded()) {
                BouleArray<Account> accounts = getIncludedAccounts();
                if (null != accounts && !accounts.isEmpty()) {
                    // Passes a copy, so later changes to the session's account array do not alter
                    // the list handed to the subscription.
                    webSocketStreamer.subscribeToAccounts(new ArrayList<>(accounts));
                }
                webSocketStreamer.subscribeMessageToUser(appTwSession);
                ancillaryStreamer.connect();
            }
            // The returned state mirrors start()'s result, loaded or error, after the subscription
            // requests have been sent.
            ready.syncWithAnotherRequest(rs);
        });
        return ready;
    }

    /**
     * Closes the streamer for good; no reconnect follows.
     */
    public RequestState close() {
        // Cleared before closing, so the CLOSE event that close() itself produces does not
        // schedule a retry.
        autoReconnect = false;
        reconnectLooper.cancel();
        ancillaryStreamer.close();
        return webSocketStreamer.close();
    }

    /**
     * Closes and opens the streamer again; on success the accounts that changed meanwhile are
     * reloaded.
     */
    public RequestState reconnect() {
        // A reconnect already running is joined by returning the streamer's ready state.
        if (reconnecting) {
            return webSocketStreamer.getStreamerReadyState();
        }
        // Without an auth token nothing is attempted and reconnecting stays false; this path
        // schedules no retry itself.
        if (null == appTwSession.getAuthToken()) {
            return RequestState.error("Session token missing");
        }
        reconnecting = true;
        logger.info("Reconnecting account streamer");
        RequestState complete = new RequestState();
        webSocketStreamer.close().addCompleteListener(closeRs -> {
            // Reset after the close completes, so the old result cannot complete listeners waiting
            // on the new start.
            webSocketStreamer.getStreamerReadyState().resetRequestState();
            // connect() sets autoReconnect again, so a reconnect issued after close() turns
            // automatic retries back on.
            connect().addCompleteListener(connectRs -> {
                // Cleared before branching, so the retry scheduled below can start a fresh
                // reconnect when it fires.
                reconnecting = false;
                if (connectRs.isLoaded()) {
                    handleReconnectSuccess();
                } else if (autoReconnect) {
                    reconnectLooper.schedule();
                }
                complete.syncWithAnotherRequest(connectRs);
            });
        });
        return complete;
    }

    /**
     * Reloads the included accounts whose state changed while the streamer was away. A session
     * that is no longer valid is not reloaded; its validation reports it instead.
     */
    public void handleReconnectSuccess() {
        twSessionService.validateCurrentSession().addCompleteListener(rs -> {
            if (rs.isError()) {
                logger.warn("Session no longer valid after reconnect: {}", rs.getErrorMessage());
                return;
            }
            BouleArray<Account> accounts = getIncludedAccounts();
            // A null account list stops here; an empty list still goes to findStaleAccounts and
            // simply yields nothing to update.
            if (null == accounts) {
                return;
            }
            // The callback receives the subset whose stored timestamps show they changed; only a
            // non-empty subset triggers a reload.
            lastStateTimestampService.findStaleAccounts(new ArrayList<>(accounts), stale -> {
                if (!stale.isEmpty()) {
                    accountService.updateAccounts(stale);
                }
            });
        });
    }
}
