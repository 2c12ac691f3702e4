/*
 * Builds StartOrderHelper instances for Dagger: get() resolves an OrderEntryController and a
 * SharedCryptoTradingController from its two providers on every call. It then constructs a new
 * helper from them through newInstance(). create() only wraps the providers in a new factory, so
 * nothing is resolved until get() runs.
 */
package com.cylania.desktop.trade;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.trade.crypto.SharedCryptoTradingController;

public final class StartOrderHelper_Factory implements Factory<StartOrderHelper> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

  public StartOrderHelper_Factory(Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.sharedCryptoTradingControllerProvider = sharedCryptoTradingControllerProvider;
  }

  @Override
  public StartOrderHelper get() {
    // A new helper per call; whether the two controllers are shared between helpers depends only
    // on what the providers return.
    return newInstance(orderEntryControllerProvider.get(), sharedCryptoTradingControllerProvider.get());
  }

  public static StartOrderHelper_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider) {
    return new StartOrderHelper_Factory(orderEntryControllerProvider, sharedCryptoTradingControllerProvider);
  }

  public static StartOrderHelper newInstance(OrderEntryController orderEntryController,
      SharedCryptoTradingController sharedCryptoTradingController) {
    return new StartOrderHelper(orderEntryController, sharedCryptoTradingController);
  }
}
