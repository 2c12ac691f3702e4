/*
 * Dagger factory for OrderStatusesMonitor. Each get calls provideOrderStatusesMonitor, which
 * builds a new monitor, so this class alone gives a fresh object on every call and throws if the
 * module returns null.
 */
package com.cylania.desktop.tw.config;

import com.cylania.ui.manager.OrderStatusesMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TwDesktopTradingModule_ProvideOrderStatusesMonitorFactory implements Factory<OrderStatusesMonitor> {
	private final TwDesktopTradingModule module;

	public TwDesktopTradingModule_ProvideOrderStatusesMonitorFactory(TwDesktopTradingModule module) {
		assert module != null;
		this.module = module;
	}

	@Override
	public OrderStatusesMonitor get() {
		return Preconditions.checkNotNull(
				module.provideOrderStatusesMonitor(),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<OrderStatusesMonitor> create(TwDesktopTradingModule module) {
		return new TwDesktopTradingModule_ProvideOrderStatusesMonitorFactory(module);
	}
}
