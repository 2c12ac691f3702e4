/*
 * Dagger factory that builds a TwAccountService from seven providers. Every get() resolves all
 * providers and constructs a new service; nothing here caches an instance. The static create()
 * returns the same factory the constructor would, typed as the Factory interface. Assertions check
 * only the HTTP client and order-status providers, and only when the JVM runs with assertions
 * enabled; the other five providers are stored as given, so a null one fails only when get()
 * dereferences it.
 */
package com.cylania.tw.service;

import com.cylania.runloop.RunLoop;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwAccountService_Factory implements Factory<TwAccountService> {
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<TwHttpClient> httpClientProvider;
  private final Provider<TwOrderStatusService> orderStatusServiceProvider;
  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;
  private final Provider<TwAmarginationService> amarginationServiceProvider;
  private final Provider<TwComplexOrderStatusService> complexOrderStatusServiceProvider;
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  /**
   * Parameter order matches the injected TwAccountService constructor, which get() calls with the
   * same order.
   */
  public TwAccountService_Factory(Provider<RunLoop> runLoopProvider,
      Provider<TwHttpClient> httpClientProvider,
      Provider<TwOrderStatusService> orderStatusServiceProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<TwAmarginationService> amarginationServiceProvider,
      Provider<TwComplexOrderStatusService> complexOrderStatusServiceProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert orderStatusServiceProvider != null;
    this.orderStatusServiceProvider = orderStatusServiceProvider;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.amarginationServiceProvider = amarginationServiceProvider;
    this.complexOrderStatusServiceProvider = complexOrderStatusServiceProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  /**
   * Calls get() on all seven providers each time, in constructor-argument order, so a provider
   * that builds lazily does its work here rather than when the factory is made.
   */
  @Override
  public TwAccountService get() {
    // Uses the injected constructor, so closed positions are always included.
    return new TwAccountService(runLoopProvider.get(), httpClientProvider.get(), orderStatusServiceProvider.get(),
        accountStatisticsUpdateManagerProvider.get(), amarginationServiceProvider.get(),
        complexOrderStatusServiceProvider.get(), loggerFactoryProvider.get());
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same seven providers.
   */
  public static Factory<TwAccountService> create(
      Provider<RunLoop> runLoopProvider,
      Provider<TwHttpClient> httpClientProvider,
      Provider<TwOrderStatusService> orderStatusServiceProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<TwAmarginationService> amarginationServiceProvider,
      Provider<TwComplexOrderStatusService> complexOrderStatusServiceProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new TwAccountService_Factory(runLoopProvider, httpClientProvider, orderStatusServiceProvider,
        accountStatisticsUpdateManagerProvider, amarginationServiceProvider,
        complexOrderStatusServiceProvider, loggerFactoryProvider);
  }
}
