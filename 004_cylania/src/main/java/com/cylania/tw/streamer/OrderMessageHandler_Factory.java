/*
 * Builds OrderMessageHandler objects for dagger from three providers held since construction. Each
 * get() asks every provider for a value and calls the handler's constructor, so the result depends
 * on what the providers return at that moment. No members injector is used, because all of the
 * handler's dependencies arrive through its constructor. create() gives the same factory through a
 * static call.
 */
package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.service.TwOrderUpdateHelper;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderMessageHandler_Factory implements Factory<OrderMessageHandler> {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  /**
   * The wildcard lets a provider of any TradeSession subtype be bound here, and its value is
   * passed on as a plain TradeSession.
   */
  private final Provider<? extends TradeSession> tradeSessionProvider;

  private final Provider<TwOrderUpdateHelper> orderUpdateHelperProvider;

  public OrderMessageHandler_Factory(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<TwOrderUpdateHelper> orderUpdateHelperProvider) {
    // These checks run only with assertions enabled; otherwise a null provider is kept and throws
    // a NullPointerException at the first get().
    assert loggerFactoryProvider != null;
    this.loggerFactoryProvider = loggerFactoryProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert orderUpdateHelperProvider != null;
    this.orderUpdateHelperProvider = orderUpdateHelperProvider;
  }

  @Override
  public OrderMessageHandler get() {
    // The constructor argument order must match OrderMessageHandler's constructor: logger factory,
    // trade session, update helper.
    return new OrderMessageHandler(
            loggerFactoryProvider.get(),
            tradeSessionProvider.get(),
            orderUpdateHelperProvider.get());
  }

  public static Factory<OrderMessageHandler> create(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<TwOrderUpdateHelper> orderUpdateHelperProvider) {
    // The arguments go on in the order the constructor declares them, and each provider keeps its
    // own role.
    return new OrderMessageHandler_Factory(
        loggerFactoryProvider,
        tradeSessionProvider,
        orderUpdateHelperProvider);
  }
}
