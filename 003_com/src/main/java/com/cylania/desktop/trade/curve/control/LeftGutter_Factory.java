/*
 * Dagger factory that builds a LeftGutter from its two dependencies. get() asks each provider for
 * a value on every call and constructs a new LeftGutter each time. newInstance does the same
 * construction from values already at hand, and create only wraps the providers.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.OrderEntryFocusManager;

public final class LeftGutter_Factory implements Factory<LeftGutter> {
	private final Provider<CurveController> curveControllerProvider;
	private final Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

	public LeftGutter_Factory(Provider<CurveController> curveControllerProvider, Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider) {
		this.curveControllerProvider = curveControllerProvider;
		this.orderEntryFocusManagerProvider = orderEntryFocusManagerProvider;
	}

	@SuppressWarnings("RedundantCast")
	@Override
	public LeftGutter get() {
		// Each call pulls fresh provider values, so two calls give two separate gutters.
		return newInstance((CurveController) curveControllerProvider.get(), (OrderEntryFocusManager) orderEntryFocusManagerProvider.get());
	}

	public static LeftGutter_Factory create(Provider<CurveController> curveControllerProvider, Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider) {
		return new LeftGutter_Factory(curveControllerProvider, orderEntryFocusManagerProvider);
	}

	public static LeftGutter newInstance(CurveController curveController, OrderEntryFocusManager orderEntryFocusManager) {
		return new LeftGutter(curveController, orderEntryFocusManager);
	}
}
