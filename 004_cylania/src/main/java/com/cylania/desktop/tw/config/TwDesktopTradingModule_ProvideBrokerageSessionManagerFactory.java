/*
 * Dagger factory for BrokerageSessionManager. Each get takes a TwSessionManager from its provider
 * and routes it through provideBrokerageSessionManager, which hands back that same object. It then
 * throws a NullPointerException if the result is null. Nothing is cached here, so whether every
 * get sees one manager rests on the provider given at construction.
 */
package com.cylania.desktop.tw.config;

import com.cylania.desktop.manager.BrokerageSessionManager;
import com.cylania.desktop.tw.manager.TwSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwDesktopTradingModule_ProvideBrokerageSessionManagerFactory implements Factory<BrokerageSessionManager> {
	private final TwDesktopTradingModule module;

	private final Provider<TwSessionManager> twSessionManagerProvider;

	public TwDesktopTradingModule_ProvideBrokerageSessionManagerFactory(TwDesktopTradingModule module, Provider<TwSessionManager> twSessionManagerProvider) {
		// Enforced only when assertions are enabled; otherwise a null provider fails later, inside
		// get.
		assert module != null;
		this.module = module;
		assert twSessionManagerProvider != null;
		this.twSessionManagerProvider = twSessionManagerProvider;
	}

	@Override
	public BrokerageSessionManager get() {
		return Preconditions.checkNotNull(
				module.provideBrokerageSessionManager(twSessionManagerProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<BrokerageSessionManager> create(TwDesktopTradingModule module, Provider<TwSessionManager> twSessionManagerProvider) {
		return new TwDesktopTradingModule_ProvideBrokerageSessionManagerFactory(module, twSessionManagerProvider);
	}
}
