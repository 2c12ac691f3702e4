/*
 * Extends the shared session manager with desktop behaviour. Observers registered in the
 * constructor turn each loading stage into a progress event on the desktop event bus, start
 * account preferences and the quote streamer, and on an initialization error clear the stored
 * session and report it. When a trade session loads, initTradeSession starts the
 * selected-security, unified-accounts and activity-monitor services. After the session is
 * initialized, the activity listener pauses or resumes the keep-alive, gated by the
 * sessionInitialized flag. logout, pause and reconnect tear down or rebuild the streamers and
 * keep-alive around the same AppTwSession.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.eventbus.BrokerageSessionInitErrorEvent;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.eventbus.SessionLoadingProgressEvent;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.session.DesktopActivityMonitor;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.permission.PlatformConfigurationManager;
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
import com.cylania.tw.ui.TwQuoteStreamerManager;
import com.cylania.tw.ui.manager.TwSessionEvent;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager;
import com.cylania.tw.ui.manager.TwSessionManager;
import com.cylania.tw.util.TwSessionUtil;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.desktop.control.WebViewJxBrowser;
import tasty.ui.account.AccountPreferenceManager;
import tasty.ui.account.UnifiedAccountsManager;

public abstract class BaseDesktopTwSessionManager extends TwSessionManager {
    private static final Logger logger = LoggerFactory.getLogger(BaseDesktopTwSessionManager.class);

    protected final AppTwSession appTwSession;
    protected final DesktopEventBus eventBus;
    protected final LocalDesktopPreferences desktopPreferences;
    protected final TwQuoteStreamerManager quoteStreamerManager;
    protected final UnifiedAccountsManager unifiedAccountsManager;
    private final SelectedSecurityController selectedSecurityController;
    private final FeatureFlagManager featureFlagManager;
    private final DesktopActivityMonitor activityMonitor;
    /**
     * Held in a field so the very same listener instance is passed to addListener on
     * initialization and to removeListener in stopActivityMonitoring.
     */
    private final DesktopActivityMonitor.Listener activityListener = this::applyActivity;
    /**
     * True only from the sessionInitialized event until the next initialization error or logout;
     * while false, applyActivity only logs.
     */
    private boolean sessionInitialized;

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
            TwQuoteStreamerManager quoteStreamerManager,
            TwSessionKeepAliveManager sessionKeepAliveManager,
            AccountPreferenceManager accountPreferenceManager,
            UnifiedAccountsManager unifiedAccountsManager,
            PreferenceManager preferenceManager,
            SelectedSecurityController selectedSecurityController,
            TwAmarginationService twAmarginationService,
            PlatformConfigurationManager platformConfigurationManager,
            FeatureFlagManager featureFlagManager,
            DesktopActivityMonitor activityMonitor
    ) {
        super(loggerFactory, appTwSession, accountService, sessionService, streamerManager,
                quoteStreamerTokenService, sessionKeepAliveManager, instrumentsService, preferenceManager,
                twAmarginationService, platformConfigurationManager);

        this.appTwSession = appTwSession;
        this.eventBus = eventBus;
        this.desktopPreferences = desktopPreferences;
        this.quoteStreamerManager = quoteStreamerManager;
        this.unifiedAccountsManager = unifiedAccountsManager;
        this.selectedSecurityController = selectedSecurityController;
        this.featureFlagManager = featureFlagManager;
        this.activityMonitor = activityMonitor;

        // Progress climbs with each stage: 0.2 for session loading, 0.25 for accounts loading, 0.5
        // once accounts load and 0.75 once the streamer has started, each sent as a
        // SessionLoadingProgressEvent.
        this.addObserver(TwSessionManager.Property.sessionLoading, event -> postLoadingEvent("Loading session", .2d));
        this.addObserver(TwSessionManager.Property.accountsLoading, event -> postLoadingEvent("Loading accounts", .25d));
        this.addObserver(TwSessionManager.Property.accountsLoaded, event -> {
            postLoadingEvent("Accounts loaded", .50d);
            // Account preferences start only after accounts have loaded.
            accountPreferenceManager.start();
        });

        this.addObserver(TwSessionManager.Property.accountStreamerStarting, event -> {
            // The quote streamer connects as soon as the account streamer begins starting, not
            // after it has started.
            quoteStreamerManager.connect();
            logger.debug("Start TW Streamer manager");
        });
        this.addObserver(TwSessionManager.Property.accountStreamerStarted, event -> postLoadingEvent("Streamer loaded", .75d));

        // The flag is set before the listener is added, so if addListener hands over the current
        // activity state at once, applyActivity acts on it instead of ignoring it.
        this.addObserver(TwSessionManager.Property.sessionInitialized, event -> {
            sessionInitialized = true;
            activityMonitor.addListener(activityListener);
            eventBus.trigger(DesktopEventType.BrokerageSessionInitialized);
        });

        this.addObserver(TwSessionManager.Property.sessionInitializationError, event -> {
            logger.warn("Init error {}: {}", event.getInitError(), event.getMessage());
            // Stops activity handling, then clears only the stored session id and the in-memory
            // session, and closes the quote streamer before publishing the error with its message.
            stopActivityMonitoring();
            this.clearSessionIdPref();
            quoteStreamerManager.close();
            eventBus.trigger(new BrokerageSessionInitErrorEvent(this, event.getMessage()));
        });

        // Logout only detaches activity handling here; the streamer and preference cleanup happen
        // in logout itself.
        this.addObserver(TwSessionManager.Property.sessionLoggedOut, event -> stopActivityMonitoring());
    }

    private void stopActivityMonitoring() {
        // Both the flag and the listener are reset, so applyActivity ignores any call that still
        // reaches it.
        sessionInitialized = false;
        activityMonitor.removeListener(activityListener);
    }

    // Pauses or resumes the session keep-alive as user activity changes
    private void applyActivity(boolean active, boolean suspended) {
        // Needs both an initialized session and an auth token; otherwise the change is only logged
        // and the keep-alive is left as it is.
        if (sessionInitialized && null != appTwSession.getAuthToken()) {
            if (active) {
                logger.debug("Session active, resuming keep alive");
                twSessionKeepAliveManager.resume();
            } else {
                // suspended only appears in this log line and does not affect the pause.
                logger.debug("Session inactive, stopping keep alive, api requests gated {}", suspended);
                twSessionKeepAliveManager.pause();
            }
        } else {
            logger.debug("Ignoring activity change, no initialized session, active {}, suspended {}", active, suspended);
        }
    }

    protected void postLoadingEvent(String text, double progress) {
        logger.info("{} - {}", text, progress);
        eventBus.trigger(new SessionLoadingProgressEvent(this, text, progress));
    }

    @Override
    public RequestState logout() {
        // The token type picks the path: customer tokens log out through the base class, employee
        // tokens exit the app, and any other token throws.
        final String authToken = appTwSession.getAuthToken();

        if (TwSessionUtil.isCustomer(authToken)) {
            // Stored session details are cleared before the logout request is sent; the sign-out
            // event, streamer close and cookie clearing wait for the request to complete.
            clearSessionPrefs();
            return super.logout().addCompleteListener(rs -> {
                eventBus.trigger(DesktopEventType.BrokerageSignOut);
                quoteStreamerManager.close();
                WebViewJxBrowser.clearSessionCookies();
            });
        } else if (TwSessionUtil.isEmployee(authToken)) {
            // Employee sessions exit the whole application and return success at once, with no
            // logout request.
            DesktopApp.exitApp();
            return RequestState.success();
        }

        logger.error("Unknown token type");
        throw new IllegalStateException("Unknown token type");
    }

    /**
     * Clears all stored session details, unlike clearSessionIdPref, which removes only the session
     * id; both clear the in-memory session.
     */
    public void clearSessionPrefs() {
        this.desktopPreferences.tw.clearSessionDetails();
        this.appTwSession.clear();
    }

    public void clearSessionIdPref() {
        this.desktopPreferences.tw.sessionId.clear();
        this.appTwSession.clear();
    }

    @Override
    public RequestState initTradeSession() {
        RequestState initState = super.initTradeSession();

        // A loaded session starts the desktop services; any other outcome clears the stored
        // session and closes the quote streamer. The base state is returned unchanged, so callers
        // see the same result.
        initState.addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                selectedSecurityController.start();
                unifiedAccountsManager.start();
                // Started before sessionInitialized adds the keep-alive listener, so the state
                // replayed to it follows the windows' focus and later changes still reach it.
                activityMonitor.start();
                DesktopApp.CONFIG.getSessionResumeValidator().start();
                DesktopApp.CONFIG.getWebViewSessionGate().start();
            } else {
                clearSessionPrefs();
                quoteStreamerManager.close();
            }
        });

        return initState;
    }

    /**
     * Stops streaming and the keep-alive without clearing the session, so reconnect can rebuild
     * them with the existing auth token.
     */
    public void pause() {
        quoteStreamerManager.pause();
        this.twStreamerManager.close();
        this.twSessionKeepAliveManager.stop();
    }

    public RequestState reconnect() {
        // Synced with the streamer token fetch on both success and failure.
        RequestState init = new RequestState();
        // Without an auth token nothing is fetched and an error state is returned at once.
        if (appTwSession.getAuthToken() == null) {
            return RequestState.error("Session token missing");
        }

        // A fresh quote streamer token is fetched on each reconnect. It must be stored before the
        // quote streamer reconnects, and only then do the account streamer and keep-alive restart.
        final WrappedTwResponse<QuoteStreamerTokenAuthResult> streamerTokenResponse = quoteStreamerTokenService.fetchToken();
        streamerTokenResponse.addCompleteListener(rs -> {
            if (streamerTokenResponse.isLoaded()) {
                this.appTwSession.setQuoteStreamerTokenAuth(streamerTokenResponse.getValue());
                this.quoteStreamerManager.reconnect();
                this.twStreamerManager.connect();
                this.twSessionKeepAliveManager.start();

                // Pushes the session's current accounts back into the account service after the
                // streamers are up.
                this.accountService.updateAccounts(this.appTwSession.getAccounts());
                init.syncWithAnotherRequest(streamerTokenResponse);
            } else {
                // A failed token fetch clears the whole stored session, not just the session id.
                this.clearSessionPrefs();
                init.syncWithAnotherRequest(streamerTokenResponse);
                this.quoteStreamerManager.close();
            }
        });

        return init;
    }

    /**
     * Only the accounts the unified accounts manager marks as included are returned.
     */
    protected List<Account> getAccounts() {
        return this.unifiedAccountsManager.getIncludedAccounts();
    }

}
