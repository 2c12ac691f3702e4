package com.cylania.trade.service;

import com.cylania.net.AppSession;
import com.cylania.orderEntry.service.OrderEntryMutatorService;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PositionClosingService_Factory implements Factory<PositionClosingService> {
  private final Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider;

  private final Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

  private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

  private final Provider<AppSession> appSessionProvider;

  public PositionClosingService_Factory(Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider, Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<AppSession> appSessionProvider) {
    this.orderEntryMutatorServiceProvider = orderEntryMutatorServiceProvider;
    this.orderEntryPreferenceHelperProvider = orderEntryPreferenceHelperProvider;
    this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public PositionClosingService get() {
    return newInstance(orderEntryMutatorServiceProvider.get(), orderEntryPreferenceHelperProvider.get(), orderEntryLegHelperProvider.get(), appSessionProvider.get());
  }

  public static PositionClosingService_Factory create(Provider<OrderEntryMutatorService> orderEntryMutatorServiceProvider, Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<AppSession> appSessionProvider) {
    return new PositionClosingService_Factory(orderEntryMutatorServiceProvider, orderEntryPreferenceHelperProvider, orderEntryLegHelperProvider, appSessionProvider);
  }

  public static PositionClosingService newInstance(OrderEntryMutatorService orderEntryMutatorService, OrderEntryPreferenceHelper orderEntryPreferenceHelper, OrderEntryLegHelper orderEntryLegHelper, AppSession appSession) {
    return new PositionClosingService(orderEntryMutatorService, orderEntryPreferenceHelper, orderEntryLegHelper, appSession);
  }
}
