/*
 * Builds CurveProfitabilityZonesView instances by combining injected providers for the controller
 * and the profitability state with a virtual flow passed on each call. Both providers are queried
 * on every get, so each view receives whatever those providers return at that moment.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.CurveProfitabilityState;

@SuppressWarnings({"deprecation", "RedundantSuppression"})
public final class CurveProfitabilityZonesView_Factory {
  private final Provider<CurveController> curveControllerProvider;

  private final Provider<CurveProfitabilityState> profitabilityStateProvider;

  public CurveProfitabilityZonesView_Factory(Provider<CurveController> curveControllerProvider,
      Provider<CurveProfitabilityState> profitabilityStateProvider) {
    this.curveControllerProvider = curveControllerProvider;
    this.profitabilityStateProvider = profitabilityStateProvider;
  }

  // Pulls the controller and the state from their providers and delegates to newInstance with the
  // caller's flow.
  public CurveProfitabilityZonesView get(CurveVirtualFlow virtualFlow) {
    return newInstance(curveControllerProvider.get(), profitabilityStateProvider.get(), virtualFlow);
  }

  public static CurveProfitabilityZonesView_Factory create(
      Provider<CurveController> curveControllerProvider,
      Provider<CurveProfitabilityState> profitabilityStateProvider) {
    return new CurveProfitabilityZonesView_Factory(curveControllerProvider, profitabilityStateProvider);
  }

  // Calls the view's constructor directly, bypassing the providers, for callers that already hold
  // all three arguments.
  public static CurveProfitabilityZonesView newInstance(CurveController curveController,
      CurveProfitabilityState profitabilityState, CurveVirtualFlow virtualFlow) {
    return new CurveProfitabilityZonesView(curveController, profitabilityState, virtualFlow);
  }
}
