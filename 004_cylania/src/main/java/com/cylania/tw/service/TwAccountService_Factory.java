package com.cylania.tw.service;

import com.cylania.runloop.RunLoop;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.DoughLoggerFactory;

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
public final class TwAccountService_Factory implements Factory<TwAccountService> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TwHttpClient> httpClientProvider;

  private final Provider<TwOrderStatusService> orderStatusServiceProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  private final Provider<TwAmarginationService> amarginationServiceProvider;

  private final Provider<TwComplexOrderStatusService> complexOrderStatusServiceProvider;

  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  public TwAccountService_Factory(Provider<RunLoop> runLoopProvider, Provider<TwHttpClient> httpClientProvider, Provider<TwOrderStatusService> orderStatusServiceProvider, Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider, Provider<TwAmarginationService> amarginationServiceProvider, Provider<TwComplexOrderStatusService> complexOrderStatusServiceProvider, Provider<DoughLoggerFactory> loggerFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.httpClientProvider = httpClientProvider;
    this.orderStatusServiceProvider = orderStatusServiceProvider;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.amarginationServiceProvider = amarginationServiceProvider;
    this.complexOrderStatusServiceProvider = complexOrderStatusServiceProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public TwAccountService get() {
    return newInstance(runLoopProvider.get(), httpClientProvider.get(), orderStatusServiceProvider.get(), accountStatisticsUpdateManagerProvider.get(), amarginationServiceProvider.get(), complexOrderStatusServiceProvider.get(), loggerFactoryProvider.get());
  }

  public static TwAccountService_Factory create(Provider<RunLoop> runLoopProvider, Provider<TwHttpClient> httpClientProvider, Provider<TwOrderStatusService> orderStatusServiceProvider, Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider, Provider<TwAmarginationService> amarginationServiceProvider, Provider<TwComplexOrderStatusService> complexOrderStatusServiceProvider, Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new TwAccountService_Factory(runLoopProvider, httpClientProvider, orderStatusServiceProvider, accountStatisticsUpdateManagerProvider, amarginationServiceProvider, complexOrderStatusServiceProvider, loggerFactoryProvider);
  }

  public static TwAccountService newInstance(RunLoop runLoop, TwHttpClient httpClient, TwOrderStatusService orderStatusService, AccountStatisticsUpdateManager accountStatisticsUpdateManager, TwAmarginationService amarginationService, TwComplexOrderStatusService complexOrderStatusService, DoughLoggerFactory loggerFactory) {
    return new TwAccountService(runLoop, httpClient, orderStatusService, accountStatisticsUpdateManager, amarginationService, complexOrderStatusService, loggerFactory);
  }
}
