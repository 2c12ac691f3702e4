/*
 * Dagger factory for TradeModesGroup: get resolves the controller provider and the pairs
 * controller provider at call time and passes both to newInstance, which runs the injected
 * constructor.
 */
package com.cylania.desktop.trade.header;

import com.cylania.desktop.trade.OrderEntryController;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.trade.pairs.PairsTradingController;

public final class TradeModesGroup_Factory implements Factory<TradeModesGroup> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  public TradeModesGroup_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<PairsTradingController> pairsTradingControllerProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
  }

  @Override
  public TradeModesGroup get() {
    // Each call asks both providers again and builds a new group, so whether the dependencies are
    // shared is decided by the providers.
    return newInstance(orderEntryControllerProvider.get(), pairsTradingControllerProvider.get());
  }

  public static TradeModesGroup_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<PairsTradingController> pairsTradingControllerProvider) {
    return new TradeModesGroup_Factory(orderEntryControllerProvider, pairsTradingControllerProvider);
  }

  /**
   * Static path for callers that already hold both dependencies and do not need the providers.
   */
  public static TradeModesGroup newInstance(OrderEntryController orderEntryController,
      PairsTradingController pairsTradingController) {
    return new TradeModesGroup(orderEntryController, pairsTradingController);
  }
}
