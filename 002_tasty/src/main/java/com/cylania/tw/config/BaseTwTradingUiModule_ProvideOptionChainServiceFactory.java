/*
 * Supplies the OptionChainService binding by passing the TwOptionChainService from its provider to
 * BaseTwTradingUiModule.provideOptionChainService. The metadata marks the binding as singleton,
 * but this factory keeps no instance itself, so every get() here calls the module method again.
 */
package com.cylania.tw.config;

import com.cylania.trade.service.OptionChainService;
import com.cylania.tw.service.TwOptionChainService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata()
@DaggerGenerated
public final class BaseTwTradingUiModule_ProvideOptionChainServiceFactory implements Factory<OptionChainService> {
  private final Provider<TwOptionChainService> serviceProvider;

  public BaseTwTradingUiModule_ProvideOptionChainServiceFactory(Provider<TwOptionChainService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public OptionChainService get() {
    return provideOptionChainService(serviceProvider.get());
  }

  public static BaseTwTradingUiModule_ProvideOptionChainServiceFactory create(Provider<TwOptionChainService> serviceProvider) {
    return new BaseTwTradingUiModule_ProvideOptionChainServiceFactory(serviceProvider);
  }

  public static OptionChainService provideOptionChainService(TwOptionChainService service) {
    // checkNotNullFromProvides throws if the module method returns null. A missing service
    // therefore fails here, at injection, rather than later at its first use.
    return Preconditions.checkNotNullFromProvides(BaseTwTradingUiModule.provideOptionChainService(service));
  }
}
