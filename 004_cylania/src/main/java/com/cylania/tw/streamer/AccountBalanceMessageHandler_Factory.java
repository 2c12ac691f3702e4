package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.parser.TwBalanceParser;
import com.cylania.util.DoughLoggerFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. The handler is built with constructor injection first, then the members injector
 * adds any field injection declared on it or its superclasses.
 */
public final  class AccountBalanceMessageHandler_Factory implements Factory<AccountBalanceMessageHandler> {
  private final MembersInjector<AccountBalanceMessageHandler> accountBalanceMessageHandlerMembersInjector;
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;
  private final Provider<TradeSession> tradeSessionProvider;
  private final Provider<TwBalanceParser> balanceParserProvider;

  public AccountBalanceMessageHandler_Factory(MembersInjector<AccountBalanceMessageHandler> accountBalanceMessageHandlerMembersInjector, Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<TradeSession> tradeSessionProvider, Provider<TwBalanceParser> balanceParserProvider) {  
    // These asserts apply only when assertions are enabled. With them off, a null argument fails
    // later, when get() is called.
    assert accountBalanceMessageHandlerMembersInjector != null;
    this.accountBalanceMessageHandlerMembersInjector = accountBalanceMessageHandlerMembersInjector;
    assert loggerFactoryProvider != null;
    this.loggerFactoryProvider = loggerFactoryProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert balanceParserProvider != null;
    this.balanceParserProvider = balanceParserProvider;
  }

  @Override 
  public AccountBalanceMessageHandler get() {  
    // The members injector has to run after construction, because it sets fields on the new
    // instance.
    return MembersInjectors.injectMembers(accountBalanceMessageHandlerMembersInjector, new AccountBalanceMessageHandler(loggerFactoryProvider.get(), tradeSessionProvider.get(), balanceParserProvider.get()));
  }

  public static Factory<AccountBalanceMessageHandler> create(MembersInjector<AccountBalanceMessageHandler> accountBalanceMessageHandlerMembersInjector, Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<TradeSession> tradeSessionProvider, Provider<TwBalanceParser> balanceParserProvider) {  
    return new AccountBalanceMessageHandler_Factory(accountBalanceMessageHandlerMembersInjector, loggerFactoryProvider, tradeSessionProvider, balanceParserProvider);
  }
}
