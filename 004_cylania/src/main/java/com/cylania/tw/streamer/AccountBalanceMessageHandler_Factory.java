package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.parser.TwBalanceParser;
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
public final class AccountBalanceMessageHandler_Factory implements Factory<AccountBalanceMessageHandler> {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<? extends TradeSession> tradeSessionProvider;

  private final Provider<TwBalanceParser> balanceParserProvider;

  public AccountBalanceMessageHandler_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<TwBalanceParser> balanceParserProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.balanceParserProvider = balanceParserProvider;
  }

  @Override
  public AccountBalanceMessageHandler get() {
    return newInstance(loggerFactoryProvider.get(), tradeSessionProvider.get(), balanceParserProvider.get());
  }

  public static AccountBalanceMessageHandler_Factory create(Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<TwBalanceParser> balanceParserProvider) {
    return new AccountBalanceMessageHandler_Factory(loggerFactoryProvider, tradeSessionProvider, balanceParserProvider);
  }

  public static AccountBalanceMessageHandler newInstance(DoughLoggerFactory loggerFactory, TradeSession tradeSession, TwBalanceParser balanceParser) {
    return new AccountBalanceMessageHandler(loggerFactory, tradeSession, balanceParser);
  }
}
