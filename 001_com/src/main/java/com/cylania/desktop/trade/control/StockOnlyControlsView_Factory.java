/*
 * Dagger factory for StockOnlyControlsView that holds two providers, resolves both on each get(),
 * and builds the view through the static newInstance.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StockOnlyControlsView_Factory implements Factory<StockOnlyControlsView> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<BracketOrderButton> bracketOrderButtonProvider;

  public StockOnlyControlsView_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<BracketOrderButton> bracketOrderButtonProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.bracketOrderButtonProvider = bracketOrderButtonProvider;
  }

  /**
   * Each call resolves fresh values from both providers, so whether the view shares its controller
   * or button depends on their scopes.
   */
  @Override
  public StockOnlyControlsView get() {
    return newInstance(orderEntryControllerProvider.get(), bracketOrderButtonProvider.get());
  }

  public static StockOnlyControlsView_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<BracketOrderButton> bracketOrderButtonProvider) {
    return new StockOnlyControlsView_Factory(
        orderEntryControllerProvider, bracketOrderButtonProvider);
  }

  /**
   * Single place the view's injected constructor is called, shared by get() and direct callers.
   */
  public static StockOnlyControlsView newInstance(
      OrderEntryController orderEntryController, BracketOrderButton bracketOrderButton) {
    return new StockOnlyControlsView(orderEntryController, bracketOrderButton);
  }
}
