/*
 * Dagger factory that builds a new OrderStatusController on each get call, taking the constructor
 * argument from the held provider at that moment, so no instance is kept here.
 */
package com.cylania.desktop.orderstatus;

import com.cylania.desktop.orderstatus.model.OrderStatusPaginationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderStatusController_Factory implements Factory<OrderStatusController> {
  private final Provider<OrderStatusPaginationManager> paginationManagerProvider;

  public OrderStatusController_Factory(Provider<OrderStatusPaginationManager> paginationManagerProvider) {
    // This null check runs only when assertions are enabled; otherwise a null provider fails
    // later, at the first get call.
    assert paginationManagerProvider != null;
    this.paginationManagerProvider = paginationManagerProvider;
  }

  @Override
  public OrderStatusController get() {
    return new OrderStatusController(paginationManagerProvider.get());
  }

  /**
   * Static entry point that wraps the provider in a new factory.
   */
  public static Factory<OrderStatusController> create(Provider<OrderStatusPaginationManager> paginationManagerProvider) {
    return new OrderStatusController_Factory(paginationManagerProvider);
  }
}
