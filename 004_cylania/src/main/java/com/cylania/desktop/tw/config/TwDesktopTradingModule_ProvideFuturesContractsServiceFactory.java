/*
 * Dagger factory for FuturesContractsService. Each get fetches the Tw futures service from its
 * provider and has the module wrap it in a new caching service. A null result is rejected.
 */
package com.cylania.desktop.tw.config;

import com.cylania.trade.service.FuturesContractsService;
import com.cylania.tw.service.TwFuturesContractsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwDesktopTradingModule_ProvideFuturesContractsServiceFactory implements Factory<FuturesContractsService> {
	private final TwDesktopTradingModule module;

	private final Provider<TwFuturesContractsService> futuresContractsServiceProvider;

	public TwDesktopTradingModule_ProvideFuturesContractsServiceFactory(TwDesktopTradingModule module, Provider<TwFuturesContractsService> futuresContractsServiceProvider) {
		assert module != null;
		this.module = module;
		assert futuresContractsServiceProvider != null;
		this.futuresContractsServiceProvider = futuresContractsServiceProvider;
	}

	@Override
	public FuturesContractsService get() {
		// A new CachingFuturesContractsService is made on every get, so two gets through this
		// factory alone do not share a cache, even if the provider returns the same underlying
		// service both times.
		return Preconditions.checkNotNull(
				module.provideFuturesContractsService(futuresContractsServiceProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<FuturesContractsService> create(TwDesktopTradingModule module, Provider<TwFuturesContractsService> futuresContractsServiceProvider) {
		return new TwDesktopTradingModule_ProvideFuturesContractsServiceFactory(module, futuresContractsServiceProvider);
	}
}
