/*
 * Builds TradingStatusMessageHandler objects for dagger from a logger factory provider, a trade
 * session provider and a parser provider. Each provider is stored once, and get() reads all three
 * again on every call. The results are passed, in order, to the handler's constructor, and no
 * members are injected afterwards. create() is a static form of the constructor for wiring code.
 */
package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.parser.TwTradingStatusParser;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for TradingStatusMessageHandler; each get() creates a new handler from the
 * current provider values.
 */
public final class TradingStatusMessageHandler_Factory implements Factory<TradingStatusMessageHandler> {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  /**
   * The wildcard accepts a provider of any TradeSession subtype, and its value fills the handler's
   * TradeSession parameter.
   */
  private final Provider<? extends TradeSession> tradeSessionProvider;

  private final Provider<TwTradingStatusParser> tradingStatusParserProvider;

  public TradingStatusMessageHandler_Factory(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<TwTradingStatusParser> tradingStatusParserProvider) {
    // These asserts work only when the JVM has assertions enabled; with them off, a null provider
    // is stored and breaks at the first get().
    assert loggerFactoryProvider != null;
    this.loggerFactoryProvider = loggerFactoryProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert tradingStatusParserProvider != null;
    this.tradingStatusParserProvider = tradingStatusParserProvider;
  }

  @Override
  public TradingStatusMessageHandler get() {
    // The argument order must match the handler constructor: logger factory first, trade session
    // second, parser third.
    return new TradingStatusMessageHandler(
            loggerFactoryProvider.get(),
            tradeSessionProvider.get(),
            tradingStatusParserProvider.get());
  }

  public static Factory<TradingStatusMessageHandler> create(
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<TwTradingStatusParser> tradingStatusParserProvider) {
    // It does no caching or null checks of its own; it passes its arguments, in the same order, to
    // the constructor above.
    return new TradingStatusMessageHandler_Factory(
        loggerFactoryProvider,
        tradeSessionProvider,
        tradingStatusParserProvider);
  }
}
