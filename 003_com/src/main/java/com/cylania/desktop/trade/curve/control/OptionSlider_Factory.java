/*
 * Builds OptionSlider instances from a virtual flow supplied by the caller, plus a CurveController
 * and a QuoteService taken from providers. newInstance is the single place that calls the
 * OptionSlider constructor, so the instance path through get and the static path build sliders the
 * same way.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.service.QuoteService;

import javax.inject.Provider;

public final class OptionSlider_Factory {
  private final Provider<CurveController> curveControllerProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  public OptionSlider_Factory(Provider<CurveController> curveControllerProvider,
      Provider<QuoteService> quoteServiceProvider) {
    this.curveControllerProvider = curveControllerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  /**
   * Each call asks both providers again, so whether sliders share a controller or quote service
   * depends on what those providers return.
   */
  public OptionSlider get(CurveVirtualFlow curveVirtualFlow) {
    return newInstance(curveVirtualFlow, curveControllerProvider.get(), quoteServiceProvider.get());
  }

  public static OptionSlider_Factory create(Provider<CurveController> curveControllerProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new OptionSlider_Factory(curveControllerProvider, quoteServiceProvider);
  }

  public static OptionSlider newInstance(CurveVirtualFlow curveVirtualFlow,
      CurveController curveController, QuoteService quoteService) {
    return new OptionSlider(curveVirtualFlow, curveController, quoteService);
  }
}
