/*
 * Supplies OrderTypesCalculator instances to the dependency injector, holding providers for its
 * two dependencies and resolving them only when an instance is requested.
 */
package com.cylania.trade.service;

import com.cylania.permission.OptionsTradingSessionsManager;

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
public final class OrderTypesCalculator_Factory implements Factory<OrderTypesCalculator> {
  // The wildcard lets a provider of any BrokerDetails subtype be passed; its value reaches the
  // calculator as plain BrokerDetails.
  private final Provider<? extends BrokerDetails> brokerDetailsProvider;

  private final Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider;

  public OrderTypesCalculator_Factory(Provider<? extends BrokerDetails> brokerDetailsProvider, Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider) {
    this.brokerDetailsProvider = brokerDetailsProvider;
    this.optionsTradingSessionsManagerProvider = optionsTradingSessionsManagerProvider;
  }

  @Override
  public OrderTypesCalculator get() {
    // Both providers are asked anew on every call and a new calculator is built each time; keeping
    // a single instance, as the Singleton scope metadata records, is not done by this method.
    return newInstance(brokerDetailsProvider.get(), optionsTradingSessionsManagerProvider.get());
  }

  public static OrderTypesCalculator_Factory create(Provider<? extends BrokerDetails> brokerDetailsProvider, Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider) {
    return new OrderTypesCalculator_Factory(brokerDetailsProvider, optionsTradingSessionsManagerProvider);
  }

  // Builds a calculator straight from ready dependencies, with no providers involved; get
  // delegates here.
  public static OrderTypesCalculator newInstance(BrokerDetails brokerDetails, OptionsTradingSessionsManager optionsTradingSessionsManager) {
    return new OrderTypesCalculator(brokerDetails, optionsTradingSessionsManager);
  }
}
