/*
 * Dagger module that wires the desktop trading graph for the Tw brokerage and pulls in eight
 * further modules. Most methods bind a generic interface to a Tw implementation. Some pass the
 * injected instance through as is; others wrap it in a caching or throttling service. The
 * environment comes from the DesktopApp development and staging flags, while the quote service and
 * quote streamer each come from a network preference. Every provider is @Singleton, so each
 * binding is built at most once per component instance.
 */
package com.cylania.desktop.tw.config;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.manager.BrokerageLoginManager;
import com.cylania.desktop.manager.BrokerageSessionManager;
import com.cylania.desktop.manager.StreamerManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.manager.TwLoginManager;
import com.cylania.desktop.tw.manager.TwSessionManager;
import com.cylania.desktop.tw.manager.TwStreamerManager;
import com.cylania.dxchart.DxChartModule;
import com.cylania.dxfeed.DxFeedQdsQuoteService;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.dxfeed.TwDxFeedQdsJavaFxStreamer;
import com.cylania.dxfeed.TwDxFeedQdsModule;
import com.cylania.dxfeed.TwDxFeedWebsocketModule;
import com.cylania.dxfeed.TwDxQuoteStreamerWebsocket;
import com.cylania.runloop.RunLoop;
import com.cylania.runtime.config.TradePublishModule;
import com.cylania.service.QuoteService;
import com.cylania.service.WatchlistService;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.CachingFuturesContractsService;
import com.cylania.trade.service.CachingOptionChainService;
import com.cylania.trade.service.FuturesContractsService;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.service.ThrottledAccountService;
import com.cylania.trade.service.TransactionService;
import com.cylania.tw.config.TwDevelopmentEnvironment;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.config.TwNetModule;
import com.cylania.tw.config.TwProductionEnvironment;
import com.cylania.tw.config.TwStagingEnvironment;
import com.cylania.tw.config.TwTradingModule;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwFuturesContractsService;
import com.cylania.tw.service.TwOptionChainService;
import com.cylania.tw.service.TwTransactionService;
import com.cylania.ui.dx.net.RunLoopDxQuoteService;
import com.cylania.ui.manager.OrderStatusesMonitor;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module(includes = {
		TwSessionModule.class,
		DesktopWebSocketModule.class,
		TwDxFeedQdsModule.class,
		TwDxFeedWebsocketModule.class,
		DxChartModule.class,
		TwNetModule.class,
		TwTradingModule.class,
		TradePublishModule.class
})
public class TwDesktopTradingModule {

	// Handed to CachingOptionChainService as its second argument in provideOptionChainService.
	public static final int MAX_OPTION_CHAINS = 20;
	// Handed to ThrottledAccountService as its timeout; the unit is whatever that class applies to
	// the value.
	public static final int ACCOUNT_SERVICE_THROTTLE_TIMEOUT = 1500;

	@Provides
	@Singleton
	public TwEnvironment provideTwEnvironment() {
		// Development is checked before staging, so if both flags are set the development
		// environment wins. With neither flag set, production is used.
		if (DesktopApp.isDevelopment()) {
			return new TwDevelopmentEnvironment();
		} else if (DesktopApp.isStaging()) {
			return new TwStagingEnvironment();
		}
		return new TwProductionEnvironment();
	}

	@Provides
	@Singleton
	public DesktopTwSession provideDesktopTwSession() {
		return new DesktopTwSession();
	}

	// The one DesktopTwSession instance is bound as AppTwSession and then, through this, as
	// TwSession, so all three types resolve to the same object.
	@Provides
	@Singleton
	public AppTwSession provideAppTwSession(DesktopTwSession desktopTwSession) {
		return desktopTwSession;
	}

	@Provides
	@Singleton
	public TwSession provideTwSession(AppTwSession appTwSession) {
		return appTwSession;
	}

	// Returns the injected TwSessionManager itself, so code asking for the generic manager gets
	// the Tw one.
	@Provides
	@Singleton
	public BrokerageSessionManager provideBrokerageSessionManager(TwSessionManager twSessionManager) {
		return twSessionManager;
	}

	// Returns the injected TwLoginManager itself as the generic login manager.
	@Provides
	@Singleton
	public BrokerageLoginManager provideBrokerageLoginManager(TwLoginManager twLoginManager) {
		return twLoginManager;
	}

	// Re-exposes the WatchlistService qualified as twWatchlistService under the unqualified type.
	@Provides
	@Singleton
	public WatchlistService provideWatchlistService(@Named("twWatchlistService") WatchlistService watchlistService) {
		return watchlistService;
	}

	// Account calls from the app go through ThrottledAccountService, built with the run loop, the
	// Tw service and the 1500 value above.
	@Provides
	@Singleton
	public AccountService provideThrottledAccountService(RunLoop runLoop,
														 TwAccountService accountService) {
		return new ThrottledAccountService(
				runLoop,
				accountService,
				ACCOUNT_SERVICE_THROTTLE_TIMEOUT);
	}

	// Passes the Tw transaction service through unchanged.
	@Provides
	@Singleton
	public TransactionService provideTransactionService(TwTransactionService transactionService) {
		return transactionService;
	}

	// Wraps the Tw option chain service in a CachingOptionChainService, built with the limit of
	// 20.
	@Provides
	@Singleton
	public OptionChainService provideOptionChainService(
			TwOptionChainService service) {
		return new CachingOptionChainService(service, MAX_OPTION_CHAINS);
	}

	// Passes the Tw streamer manager through as the generic one.
	@Provides
	@Singleton
	public StreamerManager provideStreamerManager(TwStreamerManager streamerManager) {
		return streamerManager;
	}

	@Provides
	@Singleton
	public OrderStatusesMonitor provideOrderStatusesMonitor() {
		return new OrderStatusesMonitor();
	}

	// Reads useQuoteWebsocket once, when this singleton is first built. True picks the run-loop
	// websocket service; false picks the QDS one. Only the chosen Lazy is resolved, so the other
	// service is not constructed here. Changing the preference later does not switch an instance
	// already built.
	@Provides
	@Singleton
	public QuoteService provideQuoteService(DesktopPreferences desktopPreferences,
											Lazy<DxFeedQdsQuoteService> qdsLazy,
											Lazy<RunLoopDxQuoteService> websocketLazy) {
		return desktopPreferences.network.useQuoteWebsocket.get() ? websocketLazy.get() : qdsLazy.get();
	}

	// Makes the same preference-based choice as provideQuoteService, here between the websocket
	// and QDS streamers.
	@Provides
	@Singleton
	public DxQuoteStreamer provideQuoteStreamer(DesktopPreferences desktopPreferences,
												Lazy<TwDxFeedQdsJavaFxStreamer> qdsLazy,
												Lazy<TwDxQuoteStreamerWebsocket> websocketLazy) {
		return desktopPreferences.network.useQuoteWebsocket.get() ? websocketLazy.get() : qdsLazy.get();
	}

	// Wraps the Tw futures service in CachingFuturesContractsService.
	@Provides
	@Singleton
	public FuturesContractsService provideFuturesContractsService(TwFuturesContractsService futuresContractsService) {
		return new CachingFuturesContractsService(futuresContractsService);
	}
}
