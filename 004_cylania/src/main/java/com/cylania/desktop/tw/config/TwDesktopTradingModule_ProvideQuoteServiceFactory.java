/*
 * Dagger factory for QuoteService. On each get it reads DesktopPreferences from its provider and
 * hands the module both quote-service providers, wrapped as Lazy values. The module then resolves
 * just the one the websocket preference selects. This class keeps no instance, so each get reads
 * the preference again and may pick a different service if it has changed.
 */
package com.cylania.desktop.tw.config;

import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.dxfeed.DxFeedQdsQuoteService;
import com.cylania.service.QuoteService;
import com.cylania.ui.dx.net.RunLoopDxQuoteService;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwDesktopTradingModule_ProvideQuoteServiceFactory implements Factory<QuoteService> {
	private final TwDesktopTradingModule module;

	private final Provider<DesktopPreferences> desktopPreferencesProvider;

	private final Provider<DxFeedQdsQuoteService> qdsLazyProvider;

	private final Provider<RunLoopDxQuoteService> websocketLazyProvider;

	public TwDesktopTradingModule_ProvideQuoteServiceFactory(TwDesktopTradingModule module, Provider<DesktopPreferences> desktopPreferencesProvider, Provider<DxFeedQdsQuoteService> qdsLazyProvider, Provider<RunLoopDxQuoteService> websocketLazyProvider) {
		// Enforced only when assertions are enabled; a null provider would otherwise surface when
		// get runs.
		assert module != null;
		this.module = module;
		assert desktopPreferencesProvider != null;
		this.desktopPreferencesProvider = desktopPreferencesProvider;
		assert qdsLazyProvider != null;
		this.qdsLazyProvider = qdsLazyProvider;
		assert websocketLazyProvider != null;
		this.websocketLazyProvider = websocketLazyProvider;
	}

	@Override
	public QuoteService get() {
		// DoubleCheck.lazy turns each provider into a Lazy that calls the provider only on its
		// first get. Because provideQuoteService calls get on just one of them, the unselected
		// quote service is never requested from its provider. The two Lazy wrappers are new on
		// each call, so nothing is memoized across gets.
		return Preconditions.checkNotNull(
				module.provideQuoteService(desktopPreferencesProvider.get(), DoubleCheck.lazy(qdsLazyProvider), DoubleCheck.lazy(websocketLazyProvider)),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<QuoteService> create(TwDesktopTradingModule module, Provider<DesktopPreferences> desktopPreferencesProvider, Provider<DxFeedQdsQuoteService> qdsLazyProvider, Provider<RunLoopDxQuoteService> websocketLazyProvider) {
		return new TwDesktopTradingModule_ProvideQuoteServiceFactory(module, desktopPreferencesProvider, qdsLazyProvider, websocketLazyProvider);
	}
}
