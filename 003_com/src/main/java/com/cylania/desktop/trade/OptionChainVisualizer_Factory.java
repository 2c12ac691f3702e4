/*
 * Dagger factory for OptionChainVisualizer that holds three providers. On each get it resolves
 * only the order entry controller and passes the two view providers on unresolved, so the
 * visualizer can fetch each view itself.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.curve.OptionChainCurveView;
import com.cylania.desktop.trade.table.OptionChainTableView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptionChainVisualizer_Factory implements Factory<OptionChainVisualizer> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<OptionChainCurveView> curveViewProvider;

  private final Provider<OptionChainTableView> tableViewProvider;

  public OptionChainVisualizer_Factory(Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OptionChainCurveView> curveViewProvider,
      Provider<OptionChainTableView> tableViewProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.curveViewProvider = curveViewProvider;
    this.tableViewProvider = tableViewProvider;
  }

  @Override
  public OptionChainVisualizer get() {
    // The controller is fetched once per get call, while the view providers are forwarded as they
    // are, so no view is built here.
    return newInstance(orderEntryControllerProvider.get(), curveViewProvider, tableViewProvider);
  }

  /**
   * Only stores the providers and builds nothing until get is called.
   */
  public static OptionChainVisualizer_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OptionChainCurveView> curveViewProvider,
      Provider<OptionChainTableView> tableViewProvider) {
    return new OptionChainVisualizer_Factory(orderEntryControllerProvider, curveViewProvider, tableViewProvider);
  }

  /**
   * Builds the visualizer directly from a ready controller, skipping the controller provider.
   */
  public static OptionChainVisualizer newInstance(OrderEntryController orderEntryController,
      Provider<OptionChainCurveView> curveViewProvider,
      Provider<OptionChainTableView> tableViewProvider) {
    return new OptionChainVisualizer(orderEntryController, curveViewProvider, tableViewProvider);
  }
}
