package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.parser.TwTradingStatusParser;
import com.cylania.util.DoughLoggerFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for TradingStatusMessageHandler; each get() creates a new handler from the
 * current provider values, then runs member injection on it.
 */
public final class TradingStatusMessageHandler_Factory implements Factory<TradingStatusMessageHandler> {
  private final MembersInjector<TradingStatusMessageHandler> tradingStatusMessageHandlerMembersInjector;

  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<TwTradingStatusParser> tradingStatusParserProvider;

  public TradingStatusMessageHandler_Factory(
      MembersInjector<TradingStatusMessageHandler> tradingStatusMessageHandlerMembersInjector,
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<TwTradingStatusParser> tradingStatusParserProvider) {
    // Assert-based null checks take effect only when assertions are enabled at run time.
    assert tradingStatusMessageHandlerMembersInjector != null;
    this.tradingStatusMessageHandlerMembersInjector = tradingStatusMessageHandlerMembersInjector;
    assert loggerFactoryProvider != null;
    this.loggerFactoryProvider = loggerFactoryProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert tradingStatusParserProvider != null;
    this.tradingStatusParserProvider = tradingStatusParserProvider;
  }

  @Override
  public TradingStatusMessageHandler get() {
    // Argument order matches the constructor: logger factory, trade session, then parser.
    return MembersInjectors.injectMembers(
        tradingStatusMessageHandlerMembersInjector,
        new TradingStatusMessageHandler(
            loggerFactoryProvider.get(),
            tradeSessionProvider.get(),
            tradingStatusParserProvider.get()));
  }

  /**
   * Static creator used by generated wiring; equivalent to calling the constructor.
   */
  public static Factory<TradingStatusMessageHandler> create(
      MembersInjector<TradingStatusMessageHandler> tradingStatusMessageHandlerMembersInjector,
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<TwTradingStatusParser> tradingStatusParserProvider) {
    return new TradingStatusMessageHandler_Factory(
        tradingStatusMessageHandlerMembersInjector,
        loggerFactoryProvider,
        tradeSessionProvider,
        tradingStatusParserProvider);
  }
}
