/*
 * Stateless factory whose single enum constant returns a new OrderEntryPricingService from each
 * get().
 */
package com.cylania.service;

import dagger.internal.Factory;

public enum OrderEntryPricingService_Factory implements Factory<OrderEntryPricingService> {
  INSTANCE;

  @Override
  public OrderEntryPricingService get() {
    return new OrderEntryPricingService();
  }

  public static Factory<OrderEntryPricingService> create() {
    return INSTANCE;
  }
}
