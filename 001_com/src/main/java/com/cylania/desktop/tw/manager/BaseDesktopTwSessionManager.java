/*
 * Adapts the shared trading-session manager to the desktop app by turning session lifecycle
 * notifications into progress and status events on the desktop event bus. It also starts and stops
 * the quote streamer, account preferences and the account and security controllers around those
 * notifications. Logout, trade-session init, pause and reconnect each wrap the inherited behaviour
 * with desktop steps. On a failed init or reconnect, the stored session preferences and the
 * in-memory session are cleared and the quote streamer is stopped. The session object and the
 * `desktopPreferences.tw` values are the state these paths share.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.DesktopSentryClientInit;
import com.cylania.desktop.eventbus.BrokerageSessionInitErrorEvent;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.eventbus.SessionLoadingProgressEvent;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.preference.PreferenceManager;
import com.cylania.trade.model.Account;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.model.QuoteStreamerTokenAuthResult;
import com.cylania.tw.model.WrappedTwResponse;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager;
import com.cylania.tw.ui.manager.TwSessionManager;
import com.cylania.tw.util.TwSessionUtil;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.ui.account.AccountPreferenceManager;

public abstract class BaseDesktopTwSessionManager extends TwSessionManager {
    private final static Logger logger = LoggerFactory.getLogger(BaseDesktopTwSessionManager.class);

    protected final AppTwSession appTwSession;
    protected final DesktopEventBus eventBus;
    protected final LocalDesktopPreferences desktopPreferences;
    protected final DxQuoteStreamer dxQuoteStreamer;
    /**
     * Supplies the account list through `getAccounts` and is started only after a trade-session
     * init succeeds.
     */
    protected final UnifiedAccountsController unifiedAccountsManager;
    private final SelectedSecurityController selectedSecurityController;

    public BaseDesktopTwSessionManager(
            DoughLoggerFactory loggerFactory,
            TwAccountService accountService,
            TwSessionService sessionService,
            DesktopTwStreamerManager streamerManager,
            TwQuoteStreamerTokenService quoteStreamerTokenService,
            TwInstrumentsService instrumentsService,
            AppTwSession appTwSession,
            DesktopEventBus eventBus,
            LocalDesktopPreferences desktopPreferences,
            DxQuoteStreamer dxQuoteStreamer,
            TwSessionKeepAliveManager sessionKeepAliveManager,
            AccountPreferenceManager accountPreferenceManager,
            UnifiedAccountsController unifiedAccountsManager,
            PreferenceManager preferenceManager,
            SelectedSecurityController selectedSecurityController,
            TwAmarginationService twAmarginationService
    ) {
        super(loggerFactory, appTwSession, accountService, sessionService, streamerManager, quoteStreamerTokenService, sessionKeepAliveManager, instrumentsService, preferenceManager, twAmarginationService);
        this.appTwSession = appTwSession;
        this.eventBus = eventBus;
        this.desktopPreferences = desktopPreferences;
        this.dxQuoteStreamer = dxQuoteStreamer;
        this.unifiedAccountsManager = unifiedAccountsManager;
        this.selectedSecurityController = selectedSecurityController;

        // The four progress values rise from 0.2 to 0.75 through the session, accounts and
        // streamer stages. The UI therefore sees one increasing fraction, for example 0.25 at
        // "Loading accounts" and then 0.5 at "Accounts loaded".
        addObserver(Property.sessionLoading, event -> postLoadingEvent("Loading session", 0.2));
        addObserver(Property.accountsLoading, event -> postLoadingEvent("Loading accounts", 0.25));
        addObserver(Property.accountsLoaded, event -> {
            postLoadingEvent("Accounts loaded", 0.5);
            // Account preferences start only once accounts are loaded, because they depend on the
            // loaded account list.
            accountPreferenceManager.start();
        });
        addObserver(Property.accountStreamerStarting, event -> {
            // The quote streamer starts when the account streamer begins starting, not after it
            // finishes. Both streams therefore come up together, and the 0.75 progress event
            // follows on `accountStreamerStarted`.
            dxQuoteStreamer.start();
            logger.debug("Start TW Streamer manager");
        });
        addObserver(Property.accountStreamerStarted, event -> postLoadingEvent("Streamer loaded", 0.75));
        addObserver(Property.sessionInitialized, event -> {
            // The error-reporting user is set from the session before the bus announces
            // initialisation, so reports from later listeners carry that user.
            DesktopSentryClientInit.setSentryUser(appTwSession);
            eventBus.trigger(DesktopEventType.BrokerageSessionInitialized);
        });
        addObserver(Property.sessionInitializationError, event -> {
            logger.warn("Init error {}: {}", event.getInitError(), event.getMessage());
            // Only the session id and the in-memory session are cleared here, so the stored
            // username and email survive an init error. This differs from the failure path in
            // `initTradeSession`, which clears all three.
            clearSessionIdPref();
            dxQuoteStreamer.stop();
            eventBus.trigger(new BrokerageSessionInitErrorEvent(this, event.getMessage()));
        });
    }

    /**
     * Each progress step is logged at info level and also posted as a
     * `SessionLoadingProgressEvent` carrying the text and the fraction.
     */
    protected void postLoadingEvent(String text, double progress) {
        logger.info("{} - {}", text, progress);
        eventBus.trigger(new SessionLoadingProgressEvent(this, text, progress));
    }

    @Override
    public RequestState logout() {
        // The auth token's type decides the path: customers get a full logout, employees leave the
        // app, and any other token throws.
        String authToken = appTwSession.getAuthToken();
        if (TwSessionUtil.isCustomer(authToken)) {
            // Clear out the session pref right away
            clearSessionPrefs();
            // End the TW session and then send the logout event
            return super.logout().addCompleteListener(rs -> {
                eventBus.trigger(DesktopEventType.BrokerageSignOut);
                dxQuoteStreamer.stop();
            });
        } else if (TwSessionUtil.isEmployee(authToken)) {
            // Employees exit the app instead of logging out
            DesktopApp.exitApp();
            // Success is returned synchronously, and `super.logout()` is not called on this path.
            return RequestState.success();
        }
        logger.error("Unknown token type");
        throw new IllegalStateException("Unknown token type");
    }

    /**
     * A full reset clears the stored session id, username and email, then clears the in-memory
     * session.
     */
    public void clearSessionPrefs() {
        desktopPreferences.tw.sessionId.clear();
        desktopPreferences.tw.username.clear();
        desktopPreferences.tw.email.clear();
        appTwSession.clear();
    }

    /**
     * This is the narrower reset: it drops only the session id and the in-memory session and keeps
     * username and email.
     */
    public void clearSessionIdPref() {
        desktopPreferences.tw.sessionId.clear();
        appTwSession.clear();
    }

    @Override
    public RequestState initTradeSession() {
        RequestState initState = super.initTradeSession();
        // The listener is attached to the base init state and the same object is returned, so
        // callers see the same completion. On success the security and account controllers start;
        // on failure all session prefs are cleared and the quote streamer stops.
        initState.addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                selectedSecurityController.start();
                unifiedAccountsManager.start();
            } else {
                clearSessionPrefs();
                dxQuoteStreamer.stop();
            }
        });
        return initState;
    }

    /**
     * Pause TW services:
     * pause dxQuote streamer
     * pause streamer manager
     * pause session keepAlive
     */
    public void pause() {
        dxQuoteStreamer.pause();
        // The trading streamer is closed rather than paused, so `reconnect` reopens it with
        // `connect()`.
        twStreamerManager.close();
        twSessionKeepAliveManager.pause();
    }

    /**
     * Attempts to reconnect TW services
     * Services are only reconnected if an auth session exists
     *
     * @return RequestState object that follows the streamer token fetch
     */
    public RequestState reconnect() {
        // A separate state is returned so that callers see completion only after the success or
        // failure steps below have run. It mirrors the token response through
        // `syncWithAnotherRequest`.
        final RequestState init = new RequestState();

        if (appTwSession.getAuthToken() == null) {
            // Without an auth token, nothing is fetched and an already-failed state is returned.
            return RequestState.error("Session token missing");
        }

        WrappedTwResponse<QuoteStreamerTokenAuthResult> streamerTokenResponse = quoteStreamerTokenService.fetchToken();
        streamerTokenResponse.addCompleteListener(rs -> {
            if (streamerTokenResponse.isLoaded()) {
                // The new streamer token is stored on the session before the quote streamer
                // reconnects and the other services restart.
                appTwSession.setQuoteStreamerTokenAuth(streamerTokenResponse.getValue());
                dxQuoteStreamer.reconnect();
                twStreamerManager.connect();
                twSessionKeepAliveManager.start();
                // Accounts are refreshed from the list currently held on the session.
                accountService.updateAccounts(appTwSession.getAccounts());
                // The sync runs last, so completion is signalled only after every restart step
                // above.
                init.syncWithAnotherRequest(streamerTokenResponse);
            } else {
                clearSessionPrefs();
                init.syncWithAnotherRequest(streamerTokenResponse);
                // On token failure, the returned state is synced before the quote streamer stops.
                dxQuoteStreamer.stop();
            }
        });
        return init;
    }

    protected List<Account> getAccounts() {
        // Returns only the accounts the unified controller marks as included, not every account on
        // the session.
        return unifiedAccountsManager.getIncludedAccounts();
    }
}
