/*
 * Adapts StockSlider.Factory onto a StockSlider_Factory by forwarding create to its get, so
 * callers depend only on the nested interface.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveVirtualFlow;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StockSlider_Factory_Impl implements StockSlider.Factory {
  private final StockSlider_Factory delegateFactory;

  StockSlider_Factory_Impl(StockSlider_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StockSlider create(CurveVirtualFlow curveVirtualFlow) {
    return delegateFactory.get(curveVirtualFlow);
  }

  // Wraps one adapter in InstanceFactory, so every get on the returned provider returns that same
  // object.
  public static Provider<StockSlider.Factory> create(StockSlider_Factory delegateFactory) {
    return InstanceFactory.create(new StockSlider_Factory_Impl(delegateFactory));
  }
}
