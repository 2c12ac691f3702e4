/*
 * Builds a TimeInForceChoiceBox for Dagger injection, taking its OrderEntryController from a
 * provider.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeInForceChoiceBox_Factory implements Factory<TimeInForceChoiceBox> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  public TimeInForceChoiceBox_Factory(Provider<OrderEntryController> orderEntryControllerProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
  }

  /**
   * Asks the provider on every call and returns a new control each time; nothing is cached.
   */
  @Override
  public TimeInForceChoiceBox get() {
    return newInstance(orderEntryControllerProvider.get());
  }

  public static TimeInForceChoiceBox_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider) {
    return new TimeInForceChoiceBox_Factory(orderEntryControllerProvider);
  }

  /**
   * Static path that builds the control directly from a controller, with no provider involved.
   */
  public static TimeInForceChoiceBox newInstance(OrderEntryController orderEntryController) {
    return new TimeInForceChoiceBox(orderEntryController);
  }
}
