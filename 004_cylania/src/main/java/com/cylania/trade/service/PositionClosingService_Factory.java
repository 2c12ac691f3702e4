package com.cylania.trade.service;

import com.cylania.orderEntry.service.OrderEntryMutatorService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new service on each get, taking the mutator service from the provider at that time.
 */
public final class PositionClosingService_Factory implements Factory<PositionClosingService> {
  private final Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider;

  public PositionClosingService_Factory(Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider) {  
    // Checked only when assertions are enabled.
    assert orderEntryMutatorServiceProvider != null;
    this.orderEntryMutatorServiceProvider = orderEntryMutatorServiceProvider;
  }

  @Override
  public PositionClosingService get() {  
    return new PositionClosingService(orderEntryMutatorServiceProvider.get());
  }

  public static Factory<PositionClosingService> create(Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider) {  
    return new PositionClosingService_Factory(orderEntryMutatorServiceProvider);
  }
}
