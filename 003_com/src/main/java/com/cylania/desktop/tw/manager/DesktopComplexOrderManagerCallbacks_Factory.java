/*
 * Supplies DesktopComplexOrderManagerCallbacks to the Dagger graph. It holds three providers, one
 * per constructor parameter, and each get() asks all three for a value and passes them through
 * newInstance. create is a static wrapper around the constructor, and newInstance can build the
 * callbacks directly from controllers the caller already holds. The factory caches nothing and
 * builds a new instance on every get().
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.trade.OrderEntryController;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.trade.bracket.BracketOrderEntryController;
import tasty.desktop.trade.pairs.PairsTradingController;

public final class DesktopComplexOrderManagerCallbacks_Factory implements Factory<DesktopComplexOrderManagerCallbacks> {
  /**
   * Providers are read only inside get(), so they are queried again on every call.
   */
  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  public DesktopComplexOrderManagerCallbacks_Factory(
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<PairsTradingController> pairsTradingControllerProvider) {
    this.bracketOrderEntryControllerProvider = bracketOrderEntryControllerProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
  }

  @Override
  public DesktopComplexOrderManagerCallbacks get() {
    // Values are passed in constructor order: bracket controller, order-entry controller, then
    // pairs-trading controller.
    return newInstance(bracketOrderEntryControllerProvider.get(), orderEntryControllerProvider.get(), pairsTradingControllerProvider.get());
  }

  /**
   * Same result as calling the constructor; it exists so callers can build the factory without
   * new.
   */
  public static DesktopComplexOrderManagerCallbacks_Factory create(
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<PairsTradingController> pairsTradingControllerProvider) {
    return new DesktopComplexOrderManagerCallbacks_Factory(bracketOrderEntryControllerProvider, orderEntryControllerProvider, pairsTradingControllerProvider);
  }

  public static DesktopComplexOrderManagerCallbacks newInstance(
      BracketOrderEntryController bracketOrderEntryController,
      OrderEntryController orderEntryController, PairsTradingController pairsTradingController) {
    return new DesktopComplexOrderManagerCallbacks(bracketOrderEntryController, orderEntryController, pairsTradingController);
  }
}
