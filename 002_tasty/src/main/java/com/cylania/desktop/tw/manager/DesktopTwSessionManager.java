/*
 * Extends the base desktop session manager with three extras: a follow manager, an analytics
 * client and a tracker. Starting a trade session logs a login event and starts following with the
 * session's auth token before the base setup runs. Logging out closes the tracker and stops
 * following before the base logout. Every other dependency goes straight to the base class.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.SnowPlowTracker;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.session.DesktopActivityMonitor;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.preference.PreferenceManager;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.ui.manager.DxFeedNativeQuoteStreamerManager;
import com.cylania.tw.ui.manager.TwSessionKeepAliveManager;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.SessionScope;

import javax.inject.Inject;

import tasty.analytics.AnalyticsClient;
import tasty.analytics.AnalyticsEvent;
import tasty.analytics.SessionEventType;
import tasty.follow.ui.FollowManager;
import tasty.ui.account.AccountPreferenceManager;
import tasty.ui.account.UnifiedAccountsManager;

@SessionScope
public class DesktopTwSessionManager extends BaseDesktopTwSessionManager {
	/**
	 * Its start and stop calls live only in this class: started in initTradeSession and stopped in
	 * logout.
	 */
	private final FollowManager followManager;
	private final AnalyticsClient analyticsClient;
	private final SnowPlowTracker snowPlowTracker;

	@Inject
	public DesktopTwSessionManager(DoughLoggerFactory loggerFactory, TwAccountService accountService,
								   TwSessionService sessionService, DesktopTwStreamerManager streamerManager,
								   TwQuoteStreamerTokenService qsTokenService, TwInstrumentsService instrumentsService,
								   DesktopTwSession appTwSession, DesktopEventBus eventBus,
								   LocalDesktopPreferences desktopPreferences, DxFeedNativeQuoteStreamerManager quoteStreamerManager,
								   TwSessionKeepAliveManager keepAliveManager, AccountPreferenceManager accountPrefManager,
								   UnifiedAccountsManager unifiedAccountsManager, FollowManager followManager,
								   PreferenceManager preferenceManager, SelectedSecurityController selectedManager,
								   TwAmarginationService amarginationService, AnalyticsClient analyticsClient,
								   SnowPlowTracker snowPlowTracker, PlatformConfigurationManager platformConfigurationManager, FeatureFlagManager featureFlagManager, DesktopActivityMonitor sessionMonitor) {
		// The three extra dependencies are left out of this call and stored below; the rest are
		// passed in the base constructor's order.
		super(loggerFactory, accountService, sessionService, streamerManager, qsTokenService, instrumentsService, appTwSession,
				eventBus, desktopPreferences, quoteStreamerManager, keepAliveManager,
				accountPrefManager, unifiedAccountsManager, preferenceManager, selectedManager, amarginationService, platformConfigurationManager, featureFlagManager, sessionMonitor);

		this.followManager = followManager;
		this.analyticsClient = analyticsClient;
		this.snowPlowTracker = snowPlowTracker;
	}

	@Override
	public RequestState logout() {
		// The tracker and follow manager are shut down before the base logout runs, so they stop
		// while the base session state is still in place; the base logout's request state is
		// returned unchanged.
		snowPlowTracker.close();
		followManager.stop();
		return super.logout();
	}

	@Override
	public RequestState initTradeSession() {
		// The login event is logged and following starts before the base trade session setup, with
		// the auth token read from the session at this moment; the base method's request state is
		// returned as is.
		analyticsClient.logEvent(AnalyticsEvent.create(SessionEventType.Login));
		followManager.start(appTwSession.getAuthToken());
		return super.initTradeSession();
	}
}
