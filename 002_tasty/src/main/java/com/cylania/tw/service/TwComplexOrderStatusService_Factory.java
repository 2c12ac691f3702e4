/*
 * Dagger factory for TwComplexOrderStatusService; it holds providers for the HTTP client, status
 * parser, order statuses monitor and run loop, and reads them only in get().
 */
package com.cylania.tw.service;

import com.cylania.runloop.RunLoop;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwComplexOrderStatusParser;
import com.cylania.ui.manager.OrderStatusesMonitor;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * The singleton scope is metadata for the component; get() itself builds a new service, with its
 * own empty cache, on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwComplexOrderStatusService_Factory implements Factory<TwComplexOrderStatusService> {
  private final Provider<TwHttpClient> twHttpClientProvider;
  private final Provider<TwComplexOrderStatusParser> complexOrderStatusParserProvider;
  private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;
  /**
   * All four providers are typed exactly, with no wildcard, so each must provide the named class.
   */
  private final Provider<RunLoop> runLoopProvider;

  /**
   * Stores the providers without reading any.
   */
  public TwComplexOrderStatusService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<TwComplexOrderStatusParser> complexOrderStatusParserProvider,
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<RunLoop> runLoopProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.complexOrderStatusParserProvider = complexOrderStatusParserProvider;
    this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public TwComplexOrderStatusService get() {
    // Arguments go in constructor order; swapping them would not compile, because all four types
    // differ.
    return newInstance(twHttpClientProvider.get(), complexOrderStatusParserProvider.get(), orderStatusesMonitorProvider.get(), runLoopProvider.get());
  }

  public static TwComplexOrderStatusService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<TwComplexOrderStatusParser> complexOrderStatusParserProvider,
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<RunLoop> runLoopProvider) {
    // Static counterpart of the constructor.
    return new TwComplexOrderStatusService_Factory(twHttpClientProvider, complexOrderStatusParserProvider, orderStatusesMonitorProvider, runLoopProvider);
  }

  /**
   * Builds straight from ready dependencies, bypassing the providers.
   */
  public static TwComplexOrderStatusService newInstance(TwHttpClient twHttpClient, TwComplexOrderStatusParser complexOrderStatusParser, OrderStatusesMonitor orderStatusesMonitor, RunLoop runLoop) {
    return new TwComplexOrderStatusService(twHttpClient, complexOrderStatusParser, orderStatusesMonitor, runLoop);
  }
}
