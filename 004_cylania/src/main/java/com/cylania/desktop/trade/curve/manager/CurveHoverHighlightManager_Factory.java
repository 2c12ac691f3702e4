/*
 * Builds CurveHoverHighlightManager instances for Dagger from two providers, one for the visible
 * state and one for the distribution state.
 */
package com.cylania.desktop.trade.curve.manager;

import com.cylania.ui.orderEntry.curve.CurveDistributionState;
import com.cylania.ui.orderEntry.curve.CurveVisibleState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurveHoverHighlightManager_Factory
		implements Factory<CurveHoverHighlightManager> {
	private final Provider<CurveVisibleState> visibleStateProvider;

	private final Provider<CurveDistributionState> distributionStateProvider;

	public CurveHoverHighlightManager_Factory(
			Provider<CurveVisibleState> visibleStateProvider,
			Provider<CurveDistributionState> distributionStateProvider) {
		// These checks run only when the JVM has assertions enabled. Otherwise a null provider is
		// stored, and the first get() throws a NullPointerException.
		assert visibleStateProvider != null;
		this.visibleStateProvider = visibleStateProvider;
		assert distributionStateProvider != null;
		this.distributionStateProvider = distributionStateProvider;
	}

	@Override
	public CurveHoverHighlightManager get() {
		return new CurveHoverHighlightManager(
				visibleStateProvider.get(), distributionStateProvider.get());
	}

	public static Factory<CurveHoverHighlightManager> create(
			Provider<CurveVisibleState> visibleStateProvider,
			Provider<CurveDistributionState> distributionStateProvider) {
		return new CurveHoverHighlightManager_Factory(
				visibleStateProvider, distributionStateProvider);
	}
}
