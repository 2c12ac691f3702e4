package com.cylania.tw.service;

import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.ui.manager.OrderStatusesMonitor;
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
public final class TwOrderStatusService_Factory implements Factory<TwOrderStatusService> {
  private final Provider<TwHttpClient> httpClientProvider;

  private final Provider<TwOrderStatusParser> twOrderStatusParserProvider;

  private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;

  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  public TwOrderStatusService_Factory(Provider<TwHttpClient> httpClientProvider, Provider<TwOrderStatusParser> twOrderStatusParserProvider, Provider<OrderStatusesMonitor> orderStatusesMonitorProvider, Provider<DoughLoggerFactory> loggerFactoryProvider) {
    this.httpClientProvider = httpClientProvider;
    this.twOrderStatusParserProvider = twOrderStatusParserProvider;
    this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public TwOrderStatusService get() {
    return newInstance(httpClientProvider.get(), twOrderStatusParserProvider.get(), orderStatusesMonitorProvider.get(), loggerFactoryProvider.get());
  }

  public static TwOrderStatusService_Factory create(Provider<TwHttpClient> httpClientProvider, Provider<TwOrderStatusParser> twOrderStatusParserProvider, Provider<OrderStatusesMonitor> orderStatusesMonitorProvider, Provider<DoughLoggerFactory> loggerFactoryProvider) {
    return new TwOrderStatusService_Factory(httpClientProvider, twOrderStatusParserProvider, orderStatusesMonitorProvider, loggerFactoryProvider);
  }

  public static TwOrderStatusService newInstance(TwHttpClient httpClient, TwOrderStatusParser twOrderStatusParser, OrderStatusesMonitor orderStatusesMonitor, DoughLoggerFactory loggerFactory) {
    return new TwOrderStatusService(httpClient, twOrderStatusParser, orderStatusesMonitor, loggerFactory);
  }
}
