/*
 * Adds a desktop layer over TwSessionManager that turns session lifecycle properties into
 * loading-progress and sign-in events on the desktop event bus. It also keeps the quote streamer,
 * saved preferences and account controllers in step with the session. Observers registered in the
 * constructor map each stage to a progress fraction and start the account preference manager and
 * the quote streamer. logout, initTradeSession and reconnect attach completion listeners to
 * request states: on success they start controllers or streams, and on failure they clear saved
 * preferences and stop the quote streamer. pause stops the streams that reconnect later restarts
 * with a freshly fetched token.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.DesktopApp;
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
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.tw.model.QuoteStreamerTokenAuthResult;
import com.cylania.tw.model.WrappedTwResponse;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.TwSessionEvent;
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
    private static final Logger logger = LoggerFactory.getLogger(BaseDesktopTwSessionManager.class);

    protected final AppTwSession appTwSession;
    protected final DesktopEventBus eventBus;
    protected final LocalDesktopPreferences desktopPreferences;
    protected final DxQuoteStreamer dxQuoteStreamer;
    protected final UnifiedAccountsController unifiedAccountsManager;
    /**
     * Only this collaborator is private; the other stored ones are protected so subclasses can
     * reach them.
     */
    private final SelectedSecurityController selectedSecurityController;

    /**
     * Most arguments go straight to the superclass. accountPreferenceManager is not stored and is
     * used only inside the accountsLoaded observer.
     */
    public BaseDesktopTwSessionManager(
            DoughLoggerFactory loggerFactory,
            TwAccountService accountService,
            TwSessionService sessionService,
            DesktopTwStreamerManager streamerManager,
            TwQuoteStreamerTokenService quoteStreamerTokenService,
            FuturesContractHelper.Wrapped futuresContractHelper,
            TwInstrumentsService instrumentsService,
            AppTwSession appTwSession,
            DesktopEventBus eventBus,
            LocalDesktopPreferences desktopPreferences,
            DxQuoteStreamer dxQuoteStreamer,
            TwSessionKeepAliveManager sessionKeepAliveManager,
            AccountPreferenceManager accountPreferenceManager,
            UnifiedAccountsController unifiedAccountsManager,
            PreferenceManager preferenceManager,
            SelectedSecurityController selectedSecurityController) {
        super(loggerFactory, appTwSession, accountService, sessionService, streamerManager, quoteStreamerTokenService, sessionKeepAliveManager, futuresContractHelper, instrumentsService, preferenceManager);
        this.appTwSession = appTwSession;
        this.eventBus = eventBus;
        this.desktopPreferences = desktopPreferences;
        this.dxQuoteStreamer = dxQuoteStreamer;
        this.unifiedAccountsManager = unifiedAccountsManager;
        this.selectedSecurityController = selectedSecurityController;

        // Progress values climb through 0.2, 0.25, 0.5 and 0.75. No observer here posts 1.0;
        // sessionInitialized fires BrokerageSessionInitialized instead.
        addObserver(TwSessionManager.Property.sessionLoading, rawEvent -> postLoadingEvent("Loading session", 0.2));
        addObserver(TwSessionManager.Property.accountsLoading, rawEvent -> postLoadingEvent("Loading accounts", 0.25));
        addObserver(TwSessionManager.Property.accountsLoaded, rawEvent -> {
            postLoadingEvent("Accounts loaded", 0.5);
            // The account preference manager is started only after accounts have loaded, not at
            // construction.
            accountPreferenceManager.start();
        });
        addObserver(TwSessionManager.Property.accountStreamerStarting, rawEvent -> {
            // The quote streamer starts when the account streamer begins starting, before the 0.75
            // "Streamer loaded" step.
            dxQuoteStreamer.start();
            logger.debug("Start TW Streamer manager");
        });
        addObserver(TwSessionManager.Property.accountStreamerStarted, rawEvent -> postLoadingEvent("Streamer loaded", 0.75));
        addObserver(TwSessionManager.Property.sessionInitialized, rawEvent -> eventBus.trigger(DesktopEventType.BrokerageSessionInitialized));
        addObserver(TwSessionManager.Property.sessionInitializationError, rawEvent -> {
            // The cast assumes this property always arrives as a TwSessionEvent; any other event
            // type would throw ClassCastException.
            TwSessionEvent event = (TwSessionEvent) rawEvent;
            logger.warn("Init error {}: {}", event.getInitError(), event.getMessage());
            // Only the saved session id is cleared here, so the saved username and email remain,
            // unlike in clearSessionPrefs.
            clearSessionIdPref();
            dxQuoteStreamer.stop();
            eventBus.trigger(new BrokerageSessionInitErrorEvent(this, event.getMessage()));
        });
    }

    /**
     * Logs the step and posts it on the bus; the constructor passes fractions from 0.2 to 0.75.
     */
    protected void postLoadingEvent(String text, double progress) {
        logger.info("{} - {}", text, progress);
        eventBus.trigger(new SessionLoadingProgressEvent(this, text, progress));
    }

    @Override
    public RequestState logout() {
        // The kind of auth token decides the logout path.
        String authToken = appTwSession.getAuthToken();
        if (TwSessionUtil.isCustomer(authToken)) {
            // Saved preferences are cleared before the server logout runs, so they are gone even
            // if logout fails. The sign-out event and the streamer stop run on completion whether
            // it succeeded or not.
            clearSessionPrefs();
            return super.logout().addCompleteListener(rs -> {
                eventBus.trigger(DesktopEventType.BrokerageSignOut);
                dxQuoteStreamer.stop();
            });
        } else if (TwSessionUtil.isEmployee(authToken)) {
            // An employee token exits the application and returns an already-successful state
            // without a server logout.
            DesktopApp.exitApp();
            return RequestState.success();
        } else {
            logger.error("Unknown token type");
            // Any other token throws instead of returning an error state, so callers must be ready
            // for an exception.
            throw new IllegalStateException("Unknown token type");
        }
    }

    /**
     * Clears all three saved values and the in-memory session; clearSessionIdPref clears only the
     * id.
     */
    public void clearSessionPrefs() {
        desktopPreferences.tw.sessionId.clear();
        desktopPreferences.tw.username.clear();
        desktopPreferences.tw.email.clear();
        appTwSession.clear();
    }

    /**
     * Keeps the saved username and email while dropping the session id and the in-memory session.
     */
    public void clearSessionIdPref() {
        desktopPreferences.tw.sessionId.clear();
        appTwSession.clear();
    }

    @Override
    public RequestState initTradeSession() {
        RequestState initState = super.initTradeSession();
        // On success the selected-security and unified-account controllers start. On failure all
        // saved session preferences are cleared, not just the id, and the quote streamer stops.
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
     * Stops the quote streamer, closes the account streamer and pauses keep-alive; reconnect
     * undoes each of these steps.
     */
    public void pause() {
        dxQuoteStreamer.pause();
        twStreamerManager.close();
        twSessionKeepAliveManager.pause();
    }

    /**
     * Fetches a fresh quote streamer token and restarts the streams. The returned state is synced
     * with the token request on both success and failure.
     */
    public RequestState reconnect() {
        // The caller receives this state, which completes only through syncWithAnotherRequest in
        // the token listener below.
        RequestState init = new RequestState();
        // With no auth token, an error state is returned at once and no token request is made.
        if (appTwSession.getAuthToken() == null) {
            return RequestState.error("Session token missing");
        }

        WrappedTwResponse<QuoteStreamerTokenAuthResult> streamerTokenResponse = quoteStreamerTokenService.fetchToken();
        streamerTokenResponse
                .addCompleteListener(rs -> {
                    if (streamerTokenResponse.isLoaded()) {
                        // The new token is stored on the session before any stream is reconnected.
                        appTwSession.setQuoteStreamerTokenAuth(streamerTokenResponse.getValue());
                        dxQuoteStreamer.reconnect();
                        twStreamerManager.connect();
                        twSessionKeepAliveManager.start();
                        // The session's accounts are pushed to the account service again after the
                        // streams restart.
                        accountService.updateAccounts(appTwSession.getAccounts());
                        // On success the state is synced after every restart step; on failure it
                        // is synced before the quote streamer is stopped.
                        init.syncWithAnotherRequest(streamerTokenResponse);
                    } else {
                        clearSessionPrefs();
                        init.syncWithAnotherRequest(streamerTokenResponse);
                        dxQuoteStreamer.stop();
                    }
                });
        return init;
    }


    /**
     * Returns only the accounts the unified controller includes, not the session's full account
     * list.
     */
    protected List<Account> getAccounts() {
        return unifiedAccountsManager.getIncludedAccounts();
    }
}
