/*
 * Holds one provider per handler constructor argument and, on every get call, draws a logger
 * factory, a trade session and a balance parser from them, in that order, to build a new
 * AccountBalanceMessageHandler. The trade session provider has a wildcard type, so a provider of
 * any TradeSession subtype can be supplied. The asserts reject null providers only when Java
 * assertions are enabled.
 */
package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.parser.TwBalanceParser;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. The handler is built with constructor injection.
 */
public final  class AccountBalanceMessageHandler_Factory implements Factory<AccountBalanceMessageHandler> {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<TwBalanceParser> balanceParserProvider;

  public AccountBalanceMessageHandler_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<TwBalanceParser> balanceParserProvider) {  
    assert loggerFactoryProvider != null;
    this.loggerFactoryProvider = loggerFactoryProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert balanceParserProvider != null;
    this.balanceParserProvider = balanceParserProvider;
  }

  @Override 
  public AccountBalanceMessageHandler get() {  
    return new AccountBalanceMessageHandler(loggerFactoryProvider.get(), tradeSessionProvider.get(), balanceParserProvider.get());
  }

  public static Factory<AccountBalanceMessageHandler> create(Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<TwBalanceParser> balanceParserProvider) {  
    return new AccountBalanceMessageHandler_Factory(loggerFactoryProvider, tradeSessionProvider, balanceParserProvider);
  }
}
