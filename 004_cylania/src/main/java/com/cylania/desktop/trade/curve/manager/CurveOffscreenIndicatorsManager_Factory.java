/*
 * Creates CurveOffscreenIndicatorsManager for Dagger from providers of the order entry controller,
 * the scroll helper and the async task service, and passes them to the constructor in that order.
 */
package com.cylania.desktop.trade.curve.manager;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.CurveScrollHelper;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurveOffscreenIndicatorsManager_Factory
		implements Factory<CurveOffscreenIndicatorsManager> {
	private final Provider<OrderEntryController> orderEntryControllerProvider;

	private final Provider<CurveScrollHelper> scrollHelperProvider;

	private final Provider<AsyncTaskService> asyncTaskServiceProvider;

	public CurveOffscreenIndicatorsManager_Factory(
			Provider<OrderEntryController> orderEntryControllerProvider,
			Provider<CurveScrollHelper> scrollHelperProvider,
			Provider<AsyncTaskService> asyncTaskServiceProvider) {
		// These asserts run only when the JVM has assertions enabled. Without them a null provider
		// is kept, and get() fails with a NullPointerException.
		assert orderEntryControllerProvider != null;
		this.orderEntryControllerProvider = orderEntryControllerProvider;
		assert scrollHelperProvider != null;
		this.scrollHelperProvider = scrollHelperProvider;
		assert asyncTaskServiceProvider != null;
		this.asyncTaskServiceProvider = asyncTaskServiceProvider;
	}

	@Override
	public CurveOffscreenIndicatorsManager get() {
		return new CurveOffscreenIndicatorsManager(
				orderEntryControllerProvider.get(), scrollHelperProvider.get(), asyncTaskServiceProvider.get());
	}

	public static Factory<CurveOffscreenIndicatorsManager> create(
			Provider<OrderEntryController> orderEntryControllerProvider,
			Provider<CurveScrollHelper> scrollHelperProvider,
			Provider<AsyncTaskService> asyncTaskServiceProvider) {
		return new CurveOffscreenIndicatorsManager_Factory(
				orderEntryControllerProvider, scrollHelperProvider, asyncTaskServiceProvider);
	}

}
