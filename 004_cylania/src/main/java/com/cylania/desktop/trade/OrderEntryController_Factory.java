/*
 * Supplies OrderEntryController instances for Dagger. Each get() builds a new controller with its
 * no-argument constructor, then lets the members injector fill its injected fields and methods
 * before returning it, so callers receive a controller with injection already done.
 */
package com.cylania.desktop.trade;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderEntryController_Factory implements Factory<OrderEntryController> {
  private final MembersInjector<OrderEntryController> orderEntryControllerMembersInjector;

  public OrderEntryController_Factory(
      MembersInjector<OrderEntryController> orderEntryControllerMembersInjector) {
    assert orderEntryControllerMembersInjector != null;
    this.orderEntryControllerMembersInjector = orderEntryControllerMembersInjector;
  }

  @Override
  public OrderEntryController get() {
    return MembersInjectors.injectMembers(
        orderEntryControllerMembersInjector, new OrderEntryController());
  }

  public static Factory<OrderEntryController> create(
      MembersInjector<OrderEntryController> orderEntryControllerMembersInjector) {
    return new OrderEntryController_Factory(orderEntryControllerMembersInjector);
  }
}
