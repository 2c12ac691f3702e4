package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.util.DoughLoggerFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for OrderMessageHandler: every get() pulls each dependency from its provider and
 * builds a new instance, so the Singleton scope must come from a scoped wrapper around this
 * factory.
 */
public final class OrderMessageHandler_Factory implements Factory<OrderMessageHandler> {
  private final MembersInjector<OrderMessageHandler> orderMessageHandlerMembersInjector;

  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<TwOrderStatusParser> orderStatusParserProvider;

  private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;

  public OrderMessageHandler_Factory(
      MembersInjector<OrderMessageHandler> orderMessageHandlerMembersInjector,
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<TwOrderStatusParser> orderStatusParserProvider,
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider) {
    // These asserts guard against null providers only when assertions are enabled; with them off,
    // nulls are stored and fail on the first get().
    assert orderMessageHandlerMembersInjector != null;
    this.orderMessageHandlerMembersInjector = orderMessageHandlerMembersInjector;
    assert loggerFactoryProvider != null;
    this.loggerFactoryProvider = loggerFactoryProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert orderStatusParserProvider != null;
    this.orderStatusParserProvider = orderStatusParserProvider;
    assert orderStatusesMonitorProvider != null;
    this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
  }

  @Override
  public OrderMessageHandler get() {
    // The constructor argument order must match OrderMessageHandler's constructor: logger factory,
    // trade session, parser, monitor.
    final OrderMessageHandler instance = new OrderMessageHandler(
            loggerFactoryProvider.get(),
            tradeSessionProvider.get(),
            orderStatusParserProvider.get(),
            orderStatusesMonitorProvider.get());
    orderMessageHandlerMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that forwards to the constructor with identical arguments.
   */
  public static Factory<OrderMessageHandler> create(
      MembersInjector<OrderMessageHandler> orderMessageHandlerMembersInjector,
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<TwOrderStatusParser> orderStatusParserProvider,
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider) {
    return new OrderMessageHandler_Factory(
        orderMessageHandlerMembersInjector,
        loggerFactoryProvider,
        tradeSessionProvider,
        orderStatusParserProvider,
        orderStatusesMonitorProvider);
  }
}
