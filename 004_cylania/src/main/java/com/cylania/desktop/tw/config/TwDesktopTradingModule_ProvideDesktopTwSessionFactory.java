/*
 * Dagger factory for DesktopTwSession. Each get calls provideDesktopTwSession, which constructs a
 * new session, so this class on its own returns a different object every time. A null result is
 * rejected with a NullPointerException.
 */
package com.cylania.desktop.tw.config;

import com.cylania.desktop.tw.DesktopTwSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TwDesktopTradingModule_ProvideDesktopTwSessionFactory implements Factory<DesktopTwSession> {
	private final TwDesktopTradingModule module;

	public TwDesktopTradingModule_ProvideDesktopTwSessionFactory(TwDesktopTradingModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public DesktopTwSession get() {
		return Preconditions.checkNotNull(
				module.provideDesktopTwSession(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<DesktopTwSession> create(TwDesktopTradingModule module) {
		return new TwDesktopTradingModule_ProvideDesktopTwSessionFactory(module);
	}
}
