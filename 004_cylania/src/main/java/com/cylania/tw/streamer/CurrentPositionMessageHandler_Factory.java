/*
 * Keeps one provider per constructor argument of CurrentPositionMessageHandler. Each get call
 * draws a logger factory, a trade session and an AccountStatisticsUpdateManager from them and
 * constructs a new handler, so this class itself shares no instance. Through its wildcard type the
 * trade session provider accepts any TradeSession subtype. The asserts guarding against null
 * providers run only when Java assertions are enabled.
 */
package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. It builds the handler.
 */
public final  class CurrentPositionMessageHandler_Factory implements Factory<CurrentPositionMessageHandler> {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  public CurrentPositionMessageHandler_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider) {  
    assert loggerFactoryProvider != null;
    this.loggerFactoryProvider = loggerFactoryProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert accountStatisticsUpdateManagerProvider != null;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
  }

  @Override 
  public CurrentPositionMessageHandler get() {  
    return new CurrentPositionMessageHandler(loggerFactoryProvider.get(), tradeSessionProvider.get(), accountStatisticsUpdateManagerProvider.get());
  }

  /**
   * Only wraps the three providers; nothing is drawn from them until get is called.
   */
  public static Factory<CurrentPositionMessageHandler> create(Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider) {  
    return new CurrentPositionMessageHandler_Factory(loggerFactoryProvider, tradeSessionProvider, accountStatisticsUpdateManagerProvider);
  }
}
