/*
 * Builds StockSlider instances. get takes the CurveVirtualFlow from the caller, asks each stored
 * provider for a CurveController and a CurveStockSlider on every call, and passes the three to
 * newInstance, which calls the constructor directly. The static create builds the factory from the
 * two providers.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.CurveStockSlider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StockSlider_Factory {
  private final Provider<CurveController> curveControllerProvider;

  private final Provider<CurveStockSlider> curveStockSliderProvider;

  public StockSlider_Factory(Provider<CurveController> curveControllerProvider,
      Provider<CurveStockSlider> curveStockSliderProvider) {
    this.curveControllerProvider = curveControllerProvider;
    this.curveStockSliderProvider = curveStockSliderProvider;
  }

  // The providers are queried on every call, so whether several sliders share one CurveStockSlider
  // depends on how that provider is bound.
  public StockSlider get(CurveVirtualFlow curveVirtualFlow) {
    return newInstance(curveVirtualFlow, curveControllerProvider.get(), curveStockSliderProvider.get());
  }

  public static StockSlider_Factory create(Provider<CurveController> curveControllerProvider,
      Provider<CurveStockSlider> curveStockSliderProvider) {
    return new StockSlider_Factory(curveControllerProvider, curveStockSliderProvider);
  }

  public static StockSlider newInstance(CurveVirtualFlow curveVirtualFlow,
      CurveController curveController, CurveStockSlider curveStockSlider) {
    return new StockSlider(curveVirtualFlow, curveController, curveStockSlider);
  }
}
