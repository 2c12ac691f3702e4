/*
 * Builds StockMiniSlider instances from a CurveVirtualFlow given by the caller, plus a
 * CurveController and a MiniCurveStockSlider taken from the stored providers. get asks each
 * provider for a value on every call and passes all three to newInstance, which calls the
 * constructor directly. create is a static way to build the factory from the two providers.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.MiniCurveStockSlider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StockMiniSlider_Factory {
  private final Provider<CurveController> curveControllerProvider;

  private final Provider<MiniCurveStockSlider> miniStockSliderProvider;

  public StockMiniSlider_Factory(Provider<CurveController> curveControllerProvider,
      Provider<MiniCurveStockSlider> miniStockSliderProvider) {
    this.curveControllerProvider = curveControllerProvider;
    this.miniStockSliderProvider = miniStockSliderProvider;
  }

  // The providers are queried on every call, so whether several sliders share one
  // MiniCurveStockSlider depends on how that provider is bound.
  public StockMiniSlider get(CurveVirtualFlow curveVirtualFlow) {
    return newInstance(curveVirtualFlow, curveControllerProvider.get(), miniStockSliderProvider.get());
  }

  public static StockMiniSlider_Factory create(Provider<CurveController> curveControllerProvider,
      Provider<MiniCurveStockSlider> miniStockSliderProvider) {
    return new StockMiniSlider_Factory(curveControllerProvider, miniStockSliderProvider);
  }

  public static StockMiniSlider newInstance(CurveVirtualFlow curveVirtualFlow,
      CurveController curveController, MiniCurveStockSlider miniStockSlider) {
    return new StockMiniSlider(curveVirtualFlow, curveController, miniStockSlider);
  }
}
