/*
 * Dagger factory that creates a TwOrderStatusService on each get() from four providers, passing
 * their values in the constructor's parameter order.
 */
package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwOrderStatusService_Factory implements Factory<TwOrderStatusService> {
  /**
   * The providers are resolved only when get() runs, never when the factory is built.
   */
  private final Provider<TwHttpClient> httpClientProvider;
  private final Provider<TwOrderStatusParser> twOrderStatusParserProvider;
  private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  public TwOrderStatusService_Factory(Provider<TwHttpClient> httpClientProvider,
      Provider<TwOrderStatusParser> twOrderStatusParserProvider,
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    // Only the HTTP client and parser providers are asserted non-null, and only when assertions
    // are enabled.
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert twOrderStatusParserProvider != null;
    this.twOrderStatusParserProvider = twOrderStatusParserProvider;
    this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public TwOrderStatusService get() {
    // Every get() call constructs a new service. The arguments must stay in the order of the
    // TwOrderStatusService constructor.
    return new TwOrderStatusService(
        httpClientProvider.get(),
        twOrderStatusParserProvider.get(),
        orderStatusesMonitorProvider.get(),
        loggerFactoryProvider.get());
  }

  public static Factory<TwOrderStatusService> create(Provider<TwHttpClient> httpClientProvider,
      Provider<TwOrderStatusParser> twOrderStatusParserProvider,
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider) {
    // Static shortcut that forwards the same four providers to the constructor.
    return new TwOrderStatusService_Factory(httpClientProvider, twOrderStatusParserProvider,
        orderStatusesMonitorProvider, loggerFactoryProvider);
  }
}
