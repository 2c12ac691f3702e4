/*
 * Dagger factory for PositionClosingService that holds four providers, one for each constructor
 * dependency: the order entry mutator service, the preference helper, the leg helper and the app
 * session. get pulls one value from each provider and passes them to the constructor in the order
 * it declares, while the static create method simply wraps the constructor so generated wiring
 * code can build the factory.
 */
package com.cylania.trade.service;

import com.cylania.net.AppSession;
import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PositionClosingService_Factory implements Factory<PositionClosingService> {
  /**
   * Providers are kept rather than their values, so each get call receives whatever instances they
   * supply at that time.
   */
  private final Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider;

  private final Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

  private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

  private final Provider<AppSession> appSessionProvider;

  public PositionClosingService_Factory(Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider, Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<AppSession> appSessionProvider) {  
    // Runs only when JVM assertions are enabled, and it checks only the first of the four
    // providers.
    assert orderEntryMutatorServiceProvider != null;
    this.orderEntryMutatorServiceProvider = orderEntryMutatorServiceProvider;
    this.orderEntryPreferenceHelperProvider = orderEntryPreferenceHelperProvider;
    this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public PositionClosingService get() {  
    // Each call builds a new service, and the argument order must match the PositionClosingService
    // constructor exactly.
    return new PositionClosingService(orderEntryMutatorServiceProvider.get(), orderEntryPreferenceHelperProvider.get(), orderEntryLegHelperProvider.get(), appSessionProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the same four providers.
   */
  public static Factory<PositionClosingService> create(Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider, Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<AppSession> appSessionProvider) {  
    return new PositionClosingService_Factory(orderEntryMutatorServiceProvider, orderEntryPreferenceHelperProvider, orderEntryLegHelperProvider, appSessionProvider);
  }
}
