package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.AccountService;
import com.cylania.util.DoughLoggerFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. It builds the handler, then runs member injection for any injected fields
 * inherited from StreamerAccountEventHandler.
 */
public final  class CurrentPositionMessageHandler_Factory implements Factory<CurrentPositionMessageHandler> {
  private final MembersInjector<CurrentPositionMessageHandler> currentPositionMessageHandlerMembersInjector;
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;
  private final Provider<TradeSession> tradeSessionProvider;
  private final Provider<AccountService> accountServiceProvider;

  public CurrentPositionMessageHandler_Factory(MembersInjector<CurrentPositionMessageHandler> currentPositionMessageHandlerMembersInjector, Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<TradeSession> tradeSessionProvider, Provider<AccountService> accountServiceProvider) {  
    // These asserts apply only when assertions are enabled. Without them, a null provider fails
    // only when get() is called.
    assert currentPositionMessageHandlerMembersInjector != null;
    this.currentPositionMessageHandlerMembersInjector = currentPositionMessageHandlerMembersInjector;
    assert loggerFactoryProvider != null;
    this.loggerFactoryProvider = loggerFactoryProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override 
  public CurrentPositionMessageHandler get() {  
    // Member injection runs after the constructor, on the new instance.
    return MembersInjectors.injectMembers(currentPositionMessageHandlerMembersInjector, new CurrentPositionMessageHandler(loggerFactoryProvider.get(), tradeSessionProvider.get(), accountServiceProvider.get()));
  }

  public static Factory<CurrentPositionMessageHandler> create(MembersInjector<CurrentPositionMessageHandler> currentPositionMessageHandlerMembersInjector, Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<TradeSession> tradeSessionProvider, Provider<AccountService> accountServiceProvider) {  
    return new CurrentPositionMessageHandler_Factory(currentPositionMessageHandlerMembersInjector, loggerFactoryProvider, tradeSessionProvider, accountServiceProvider);
  }
}
