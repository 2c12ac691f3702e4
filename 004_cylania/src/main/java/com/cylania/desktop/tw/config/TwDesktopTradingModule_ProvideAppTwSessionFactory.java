/*
 * Dagger factory for the AppTwSession binding. Each get pulls a DesktopTwSession from its provider
 * and passes it to provideAppTwSession, which returns it unchanged; a null result is then
 * rejected. This class caches nothing, so whether repeated gets return one session depends on the
 * provider it was given.
 */
package com.cylania.desktop.tw.config;

import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.tw.net.AppTwSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwDesktopTradingModule_ProvideAppTwSessionFactory implements Factory<AppTwSession> {
	private final TwDesktopTradingModule module;

	private final Provider<DesktopTwSession> desktopTwSessionProvider;

	public TwDesktopTradingModule_ProvideAppTwSessionFactory(TwDesktopTradingModule module, Provider<DesktopTwSession> desktopTwSessionProvider) {
		// These null checks run only when the JVM has assertions enabled.
		assert module != null;
		this.module = module;
		assert desktopTwSessionProvider != null;
		this.desktopTwSessionProvider = desktopTwSessionProvider;
	}

	@Override
	public AppTwSession get() {
		return Preconditions.checkNotNull(
				module.provideAppTwSession(desktopTwSessionProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<AppTwSession> create(TwDesktopTradingModule module, Provider<DesktopTwSession> desktopTwSessionProvider) {
		return new TwDesktopTradingModule_ProvideAppTwSessionFactory(module, desktopTwSessionProvider);
	}
}
