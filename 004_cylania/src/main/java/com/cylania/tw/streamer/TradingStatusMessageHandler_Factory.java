package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.parser.TwTradingStatusParser;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory. The handler is built with constructor injection; the session may be any trade
 * session the component provides (app or desktop).
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TradingStatusMessageHandler_Factory implements Factory<TradingStatusMessageHandler> {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<? extends TradeSession> tradeSessionProvider;

  private final Provider<TwTradingStatusParser> tradingStatusParserProvider;

  public TradingStatusMessageHandler_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<TwTradingStatusParser> tradingStatusParserProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.tradingStatusParserProvider = tradingStatusParserProvider;
  }

  @Override
  public TradingStatusMessageHandler get() {
    return newInstance(loggerFactoryProvider.get(), tradeSessionProvider.get(), tradingStatusParserProvider.get());
  }

  public static TradingStatusMessageHandler_Factory create(Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<TwTradingStatusParser> tradingStatusParserProvider) {
    return new TradingStatusMessageHandler_Factory(loggerFactoryProvider, tradeSessionProvider, tradingStatusParserProvider);
  }

  public static TradingStatusMessageHandler newInstance(DoughLoggerFactory loggerFactory, TradeSession tradeSession, TwTradingStatusParser tradingStatusParser) {
    return new TradingStatusMessageHandler(loggerFactory, tradeSession, tradingStatusParser);
  }
}
