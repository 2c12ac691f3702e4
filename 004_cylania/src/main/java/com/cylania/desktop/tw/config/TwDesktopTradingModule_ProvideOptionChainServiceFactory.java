/*
 * Dagger factory for OptionChainService. Each get fetches the Tw option chain service from its
 * provider and has the module wrap it in a CachingOptionChainService built with MAX_OPTION_CHAINS.
 * A null result is rejected.
 */
package com.cylania.desktop.tw.config;

import com.cylania.trade.service.OptionChainService;
import com.cylania.tw.service.TwOptionChainService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwDesktopTradingModule_ProvideOptionChainServiceFactory implements Factory<OptionChainService> {
	private final TwDesktopTradingModule module;

	private final Provider<TwOptionChainService> serviceProvider;

	public TwDesktopTradingModule_ProvideOptionChainServiceFactory(TwDesktopTradingModule module, Provider<TwOptionChainService> serviceProvider) {
		assert module != null;
		this.module = module;
		assert serviceProvider != null;
		this.serviceProvider = serviceProvider;
	}

	@Override
	public OptionChainService get() {
		// Every call builds a new caching wrapper, so separate gets through this factory alone
		// keep separate caches.
		return Preconditions.checkNotNull(
				module.provideOptionChainService(serviceProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<OptionChainService> create(TwDesktopTradingModule module, Provider<TwOptionChainService> serviceProvider) {
		return new TwDesktopTradingModule_ProvideOptionChainServiceFactory(module, serviceProvider);
	}
}
