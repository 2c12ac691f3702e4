/*
 * Supplies TwOrderUpdateHelper to dependency injection: get() reads the order status parser, the
 * order statuses monitor and the complex order status service from their providers and passes them
 * to newInstance in constructor order.
 */
package com.cylania.tw.service;

import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.ui.manager.OrderStatusesMonitor;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwOrderUpdateHelper_Factory implements Factory<TwOrderUpdateHelper> {
  private final Provider<TwOrderStatusParser> orderStatusParserProvider;
  private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;
  /**
   * Each provider is read once per get() call, and the helper receives exactly the instances
   * returned then.
   */
  private final Provider<TwComplexOrderStatusService> complexOrderStatusServiceProvider;

  public TwOrderUpdateHelper_Factory(Provider<TwOrderStatusParser> orderStatusParserProvider,
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<TwComplexOrderStatusService> complexOrderStatusServiceProvider) {
    this.orderStatusParserProvider = orderStatusParserProvider;
    this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
    this.complexOrderStatusServiceProvider = complexOrderStatusServiceProvider;
  }

  @Override
  public TwOrderUpdateHelper get() {
    // Builds a new helper on each call; the Singleton scope in the annotation is not applied by
    // this method.
    return newInstance(orderStatusParserProvider.get(), orderStatusesMonitorProvider.get(), complexOrderStatusServiceProvider.get());
  }

  /**
   * Same as calling the constructor with the three providers.
   */
  public static TwOrderUpdateHelper_Factory create(Provider<TwOrderStatusParser> orderStatusParserProvider,
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<TwComplexOrderStatusService> complexOrderStatusServiceProvider) {
    return new TwOrderUpdateHelper_Factory(orderStatusParserProvider, orderStatusesMonitorProvider, complexOrderStatusServiceProvider);
  }

  /**
   * Argument order matches the constructor: parser, monitor, then complex order service; the three
   * types differ, so a swap would not compile.
   */
  public static TwOrderUpdateHelper newInstance(TwOrderStatusParser orderStatusParser, OrderStatusesMonitor orderStatusesMonitor, TwComplexOrderStatusService complexOrderStatusService) {
    return new TwOrderUpdateHelper(orderStatusParser, orderStatusesMonitor, complexOrderStatusService);
  }
}
