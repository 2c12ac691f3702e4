/*
 * Extends the base Tw session manager with two desktop concerns. It reports a successful login to
 * the SnowPlow tracker whenever the sessionInitialized property fires. It also starts the
 * FollowManager when the trade session is set up and stops it on logout. Both overrides act on the
 * follow manager first, then hand off to the base class and return its RequestState unchanged. The
 * login hook is registered once, in the constructor, for the DesktopTwSession the instance was
 * built with.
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
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager;
import com.cylania.tw.ui.manager.TwSessionManager;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.SessionScope;

import javax.inject.Inject;

import tasty.follow.ui.FollowManager;
import tasty.ui.account.AccountPreferenceManager;

@SessionScope
public class DesktopTwSessionManager extends BaseDesktopTwSessionManager {
    /**
     * Receives start with the session's auth token in initTradeSession and stop in logout; no
     * other method here touches it.
     */
    private final FollowManager followManager;
    private final SnowPlowTracker snowPlowTracker;

    @Inject
    public DesktopTwSessionManager(DoughLoggerFactory loggerFactory, TwAccountService accountService, TwSessionService sessionService, DesktopTwStreamerManager streamerManager, TwQuoteStreamerTokenService quoteStreamerTokenService, FuturesContractHelper.Wrapped futuresContractHelper, TwInstrumentsService instrumentsService, DesktopTwSession appTwSession, DesktopEventBus eventBus, LocalDesktopPreferences desktopPreferences, DxQuoteStreamer dxQuoteStreamer, TwSessionKeepAliveManager sessionKeepAliveManager, AccountPreferenceManager accountPreferenceManager, UnifiedAccountsController unifiedAccountsManager, FollowManager followManager, SnowPlowTracker snowPlowTracker, PreferenceManager preferenceManager, SelectedSecurityController selectedSecurityController) {
        super(loggerFactory, accountService, sessionService, streamerManager, quoteStreamerTokenService, futuresContractHelper, instrumentsService, appTwSession, eventBus, desktopPreferences, dxQuoteStreamer, sessionKeepAliveManager, accountPreferenceManager, unifiedAccountsManager, preferenceManager, selectedSecurityController);
        this.followManager = followManager;
        this.snowPlowTracker = snowPlowTracker;
        // The lambda captures the constructor's appTwSession and calls getTwUser only when the
        // event arrives, so the user reported is whichever one the session holds at initialization
        // time, not at construction.
        addObserver(TwSessionManager.Property.sessionInitialized, event -> snowPlowTracker.trackLoginSuccess(appTwSession.getTwUser()));
    }

    @Override
    public RequestState logout() {
        // Stopping follow before the base logout means it stops while the session it was started
        // for is still in place; the base result is passed back as is.
        followManager.stop();
        return super.logout();
    }

    @Override
    public RequestState initTradeSession() {
        // The auth token is read now, before the base class runs its own trade-session setup, so
        // follow is started even if that setup then reports a failed RequestState.
        followManager.start(appTwSession.getAuthToken());
        return super.initTradeSession();
    }
}
