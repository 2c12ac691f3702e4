/*
 * Builds controller instances for dependency injection. Each get call creates a new controller
 * with its no-argument constructor and then fills its injected fields through the members injector
 * it was given.
 */
package com.cylania.desktop.orderhistory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderHistoryMiniController_Factory implements Factory<OrderHistoryMiniController> {
  private final MembersInjector<OrderHistoryMiniController> orderHistoryMiniControllerMembersInjector;

  public OrderHistoryMiniController_Factory(
      MembersInjector<OrderHistoryMiniController> orderHistoryMiniControllerMembersInjector) {
    // Checked only when the JVM runs with assertions enabled.
    assert orderHistoryMiniControllerMembersInjector != null;
    this.orderHistoryMiniControllerMembersInjector = orderHistoryMiniControllerMembersInjector;
  }

  @Override
  public OrderHistoryMiniController get() {
    // Returns a fresh instance on every call; no caching happens here.
    return MembersInjectors.injectMembers(
        orderHistoryMiniControllerMembersInjector, new OrderHistoryMiniController());
  }

  public static Factory<OrderHistoryMiniController> create(
      MembersInjector<OrderHistoryMiniController> orderHistoryMiniControllerMembersInjector) {
    return new OrderHistoryMiniController_Factory(orderHistoryMiniControllerMembersInjector);
  }
}
