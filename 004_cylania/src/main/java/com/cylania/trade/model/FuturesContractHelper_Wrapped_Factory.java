/*
 * A Dagger Factory that builds FuturesContractHelper.Wrapped from a FuturesContractsService
 * provider. get fetches the service from the provider on each call and passes it to newInstance,
 * so every get constructs a new Wrapped. The Singleton scope recorded in ScopeMetadata is not
 * enforced by this class; it does no caching itself.
 */
package com.cylania.trade.model;

import com.cylania.trade.service.FuturesContractsService;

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
public final class FuturesContractHelper_Wrapped_Factory implements Factory<FuturesContractHelper.Wrapped> {
  private final Provider<FuturesContractsService> futuresContractsServiceProvider;

  public FuturesContractHelper_Wrapped_Factory(
      Provider<FuturesContractsService> futuresContractsServiceProvider) {
    this.futuresContractsServiceProvider = futuresContractsServiceProvider;
  }

  @Override
  public FuturesContractHelper.Wrapped get() {
    return newInstance(futuresContractsServiceProvider.get());
  }

  public static FuturesContractHelper_Wrapped_Factory create(
      Provider<FuturesContractsService> futuresContractsServiceProvider) {
    return new FuturesContractHelper_Wrapped_Factory(futuresContractsServiceProvider);
  }

  public static FuturesContractHelper.Wrapped newInstance(
      FuturesContractsService futuresContractsService) {
    return new FuturesContractHelper.Wrapped(futuresContractsService);
  }
}
