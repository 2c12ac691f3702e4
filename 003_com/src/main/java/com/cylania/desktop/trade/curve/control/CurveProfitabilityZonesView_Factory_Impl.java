/*
 * Implements the view's Factory interface by forwarding each create call to a
 * CurveProfitabilityZonesView_Factory, adding nothing else.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveVirtualFlow;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "deprecation",
    "RedundantSuppression"
})
public final class CurveProfitabilityZonesView_Factory_Impl implements CurveProfitabilityZonesView.Factory {
  private final CurveProfitabilityZonesView_Factory delegateFactory;

  CurveProfitabilityZonesView_Factory_Impl(CurveProfitabilityZonesView_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CurveProfitabilityZonesView create(CurveVirtualFlow virtualFlow) {
    return delegateFactory.get(virtualFlow);
  }

  // Wraps one implementation instance in a provider that returns that same instance every time it
  // is asked.
  public static Provider<CurveProfitabilityZonesView.Factory> create(
      CurveProfitabilityZonesView_Factory delegateFactory) {
    return InstanceFactory.create(new CurveProfitabilityZonesView_Factory_Impl(delegateFactory));
  }
}
