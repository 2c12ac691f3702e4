/*
 * Dagger Factory for RightGutter. get pulls a controller and a focus manager from the providers
 * and builds a new gutter each time; nothing is cached here.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.OrderEntryFocusManager;

@SuppressWarnings("javadoc")
public final class RightGutter_Factory implements Factory<RightGutter> {
  private final Provider<CurveController> curveControllerProvider;
  private final Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

  public RightGutter_Factory(
      Provider<CurveController> curveControllerProvider,
      Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider) {
    this.curveControllerProvider = curveControllerProvider;
    this.orderEntryFocusManagerProvider = orderEntryFocusManagerProvider;
  }

  @Override
  public RightGutter get() {
    // Each call asks both providers again, so whether instances are shared depends on the
    // providers' own scoping.
    return newInstance(
        curveControllerProvider.get(),
        orderEntryFocusManagerProvider.get());
  }

  public static RightGutter_Factory create(
      Provider<CurveController> curveControllerProvider,
      Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider) {
    return new RightGutter_Factory(curveControllerProvider, orderEntryFocusManagerProvider);
  }

  /**
   * Builds a gutter directly from the two dependencies, bypassing the providers.
   */
  public static RightGutter newInstance(
      CurveController curveController,
      OrderEntryFocusManager orderEntryFocusManager) {
    return new RightGutter(curveController, orderEntryFocusManager);
  }
}
