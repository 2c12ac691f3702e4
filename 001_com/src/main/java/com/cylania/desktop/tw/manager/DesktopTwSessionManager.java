/*
 * Provides the session-scoped desktop session manager, which adds a follow manager and login
 * analytics to the base desktop behaviour. The follow manager starts with the current auth token
 * before trade-session init and stops before logout. The analytics tracker records a login success
 * when the session initialises and is closed when the session logs out. All other lifecycle
 * handling comes from the base class.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.SnowPlowTracker;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.SessionScope;

import javax.inject.Inject;

import tasty.follow.ui.FollowManager;
import tasty.ui.account.AccountPreferenceManager;

/**
 * One instance exists per session scope, so the observers registered in the constructor are added
 * once for that scope.
 */
@SessionScope
public class DesktopTwSessionManager extends BaseDesktopTwSessionManager {
    private final FollowManager followManager;

    @Inject
    public DesktopTwSessionManager(
            DoughLoggerFactory loggerFactory,
            TwAccountService accountService,
            TwSessionService sessionService,
            DesktopTwStreamerManager streamerManager,
            TwQuoteStreamerTokenService quoteStreamerTokenService,
            TwInstrumentsService instrumentsService,
            DesktopTwSession appTwSession,
            DesktopEventBus eventBus,
            LocalDesktopPreferences desktopPreferences,
            DxQuoteStreamer dxQuoteStreamer,
            TwSessionKeepAliveManager sessionKeepAliveManager,
            AccountPreferenceManager accountPreferenceManager,
            UnifiedAccountsController unifiedAccountsManager,
            FollowManager followManager,
            SnowPlowTracker snowPlowTracker,
            PreferenceManager preferenceManager,
            SelectedSecurityController selectedSecurityController,
            TwAmarginationService amarginationService
    ) {
        // The base constructor runs first and registers its observers, and those registered below
        // are added after them.
        super(
                loggerFactory,
                accountService,
                sessionService,
                streamerManager,
                quoteStreamerTokenService,
                instrumentsService,
                appTwSession,
                eventBus,
                desktopPreferences,
                dxQuoteStreamer,
                sessionKeepAliveManager,
                accountPreferenceManager,
                unifiedAccountsManager,
                preferenceManager,
                selectedSecurityController,
                amarginationService
        );
        this.followManager = followManager;
        // The user is read from the session when the event fires, so it reflects the logged-in
        // user at that moment rather than at construction.
        addObserver(Property.sessionInitialized, event -> snowPlowTracker.trackLoginSuccess(appTwSession.getTwUser()));
        addObserver(Property.sessionLoggedOut, event -> snowPlowTracker.close());
    }

    @Override
    public RequestState logout() {
        // Following stops before the base logout runs, on both the customer path and the employee
        // path that exits the app.
        followManager.stop();
        return super.logout();
    }

    @Override
    public RequestState initTradeSession() {
        // The follow manager receives the auth token held before init starts, and it starts before
        // the base init runs.
        followManager.start(appTwSession.getAuthToken());
        return super.initTradeSession();
    }

}
