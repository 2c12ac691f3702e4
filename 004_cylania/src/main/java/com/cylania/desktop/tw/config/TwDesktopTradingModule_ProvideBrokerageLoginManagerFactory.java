/*
 * Dagger factory for BrokerageLoginManager. Each get takes a TwLoginManager from its provider and
 * passes it through provideBrokerageLoginManager, which returns that same object. It then throws
 * if the result is null. No result is cached here, so sharing one manager depends on the provider
 * supplied to the constructor or to create.
 */
package com.cylania.desktop.tw.config;

import com.cylania.desktop.manager.BrokerageLoginManager;
import com.cylania.desktop.tw.manager.TwLoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwDesktopTradingModule_ProvideBrokerageLoginManagerFactory implements Factory<BrokerageLoginManager> {
	private final TwDesktopTradingModule module;

	private final Provider<TwLoginManager> twLoginManagerProvider;

	public TwDesktopTradingModule_ProvideBrokerageLoginManagerFactory(TwDesktopTradingModule module, Provider<TwLoginManager> twLoginManagerProvider) {
		// Enforced only when assertions are enabled; otherwise a null provider fails later, inside
		// get.
		assert module != null;
		this.module = module;
		assert twLoginManagerProvider != null;
		this.twLoginManagerProvider = twLoginManagerProvider;
	}

	@Override
	public BrokerageLoginManager get() {
		return Preconditions.checkNotNull(
				module.provideBrokerageLoginManager(twLoginManagerProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<BrokerageLoginManager> create(TwDesktopTradingModule module, Provider<TwLoginManager> twLoginManagerProvider) {
		return new TwDesktopTradingModule_ProvideBrokerageLoginManagerFactory(module, twLoginManagerProvider);
	}
}
