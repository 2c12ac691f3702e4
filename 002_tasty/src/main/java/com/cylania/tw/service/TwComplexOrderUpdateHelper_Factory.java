/*
 * Builds TwComplexOrderUpdateHelper for Dagger from providers of its parser and its order statuses
 * monitor.
 */
package com.cylania.tw.service;

import com.cylania.tw.parser.TwComplexOrderStatusParser;
import com.cylania.ui.manager.OrderStatusesMonitor;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TwComplexOrderUpdateHelper_Factory implements Factory<TwComplexOrderUpdateHelper> {
  /**
   * Providers are read only inside get(), so their objects need not exist when the factory is
   * built.
   */
  private final Provider<TwComplexOrderStatusParser> complexOrderStatusParserProvider;
  private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;

  public TwComplexOrderUpdateHelper_Factory(Provider<TwComplexOrderStatusParser> complexOrderStatusParserProvider,
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider) {
    this.complexOrderStatusParserProvider = complexOrderStatusParserProvider;
    this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
  }

  /**
   * Builds a new helper on every call; the Singleton scope in the annotation is not kept here.
   */
  @Override
  public TwComplexOrderUpdateHelper get() {
    return newInstance(complexOrderStatusParserProvider.get(), orderStatusesMonitorProvider.get());
  }

  /**
   * Wraps the two providers without reading them.
   */
  public static TwComplexOrderUpdateHelper_Factory create(Provider<TwComplexOrderStatusParser> complexOrderStatusParserProvider,
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider) {
    return new TwComplexOrderUpdateHelper_Factory(complexOrderStatusParserProvider, orderStatusesMonitorProvider);
  }

  /**
   * Builds a helper straight from objects the caller already holds, without providers.
   */
  public static TwComplexOrderUpdateHelper newInstance(TwComplexOrderStatusParser complexOrderStatusParser, OrderStatusesMonitor orderStatusesMonitor) {
    return new TwComplexOrderUpdateHelper(complexOrderStatusParser, orderStatusesMonitor);
  }
}
