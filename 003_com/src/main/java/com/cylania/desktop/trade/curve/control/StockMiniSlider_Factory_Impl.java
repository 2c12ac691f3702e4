/*
 * Implements StockMiniSlider.Factory by forwarding create to a StockMiniSlider_Factory, so callers
 * depend only on the nested interface.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveVirtualFlow;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StockMiniSlider_Factory_Impl implements StockMiniSlider.Factory {
  private final StockMiniSlider_Factory delegateFactory;

  StockMiniSlider_Factory_Impl(StockMiniSlider_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public StockMiniSlider create(CurveVirtualFlow curveVirtualFlow) {
    return delegateFactory.get(curveVirtualFlow);
  }

  // InstanceFactory holds this one adapter, so every get on the returned provider yields the same
  // object.
  public static Provider<StockMiniSlider.Factory> create(StockMiniSlider_Factory delegateFactory) {
    return InstanceFactory.create(new StockMiniSlider_Factory_Impl(delegateFactory));
  }
}
