package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.service.TwOrderUpdateHelper;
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
public final class OrderMessageHandler_Factory implements Factory<OrderMessageHandler> {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<? extends TradeSession> tradeSessionProvider;

  private final Provider<TwOrderUpdateHelper> orderUpdateHelperProvider;

  public OrderMessageHandler_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<TwOrderUpdateHelper> orderUpdateHelperProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.orderUpdateHelperProvider = orderUpdateHelperProvider;
  }

  @Override
  public OrderMessageHandler get() {
    return newInstance(loggerFactoryProvider.get(), tradeSessionProvider.get(), orderUpdateHelperProvider.get());
  }

  public static OrderMessageHandler_Factory create(Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<TwOrderUpdateHelper> orderUpdateHelperProvider) {
    return new OrderMessageHandler_Factory(loggerFactoryProvider, tradeSessionProvider, orderUpdateHelperProvider);
  }

  public static OrderMessageHandler newInstance(DoughLoggerFactory loggerFactory, TradeSession tradeSession, TwOrderUpdateHelper orderUpdateHelper) {
    return new OrderMessageHandler(loggerFactory, tradeSession, orderUpdateHelper);
  }
}
