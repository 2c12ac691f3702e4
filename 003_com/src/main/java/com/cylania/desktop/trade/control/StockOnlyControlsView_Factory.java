/*
 * Dagger-style factory that builds a StockOnlyControlsView from an OrderEntryController supplied
 * by a provider. create wraps the provider, get asks it for a controller and passes it to
 * newInstance, and newInstance calls the injected constructor directly.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StockOnlyControlsView_Factory implements Factory<StockOnlyControlsView> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  public StockOnlyControlsView_Factory(Provider<OrderEntryController> orderEntryControllerProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
  }

  @Override
  public StockOnlyControlsView get() {
    // The provider is asked again on each call, and each call builds a new view; whether the
    // controller is shared depends on the provider's scope.
    return newInstance(orderEntryControllerProvider.get());
  }

  public static StockOnlyControlsView_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider) {
    return new StockOnlyControlsView_Factory(orderEntryControllerProvider);
  }

  public static StockOnlyControlsView newInstance(OrderEntryController orderEntryController) {
    return new StockOnlyControlsView(orderEntryController);
  }
}
