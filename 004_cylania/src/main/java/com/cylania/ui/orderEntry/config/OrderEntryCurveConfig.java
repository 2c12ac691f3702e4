/*
 * Declares a singleton-scoped Dagger subcomponent that exposes three curve state objects, for
 * distribution, ticks and visibility, each through its own getter.
 */
package com.cylania.ui.orderEntry.config;

import com.cylania.ui.orderEntry.curve.CurveDistributionState;
import com.cylania.ui.orderEntry.curve.CurveTicksState;
import com.cylania.ui.orderEntry.curve.CurveVisibleState;

import dagger.Subcomponent;

import javax.inject.Singleton;

@Singleton
@Subcomponent
public interface OrderEntryCurveConfig {

	CurveDistributionState getCurveDistributionState();

	CurveTicksState getCurveTicksState();

	CurveVisibleState getCurveVisibleState();
}
