package com.cylania.tw.streamer;

import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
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
public final class CurrentPositionMessageHandler_Factory implements Factory<CurrentPositionMessageHandler> {
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;

  private final Provider<? extends TradeSession> tradeSessionProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  public CurrentPositionMessageHandler_Factory(Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider) {
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
  }

  @Override
  public CurrentPositionMessageHandler get() {
    return newInstance(loggerFactoryProvider.get(), tradeSessionProvider.get(), accountStatisticsUpdateManagerProvider.get());
  }

  public static CurrentPositionMessageHandler_Factory create(Provider<DoughLoggerFactory> loggerFactoryProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider) {
    return new CurrentPositionMessageHandler_Factory(loggerFactoryProvider, tradeSessionProvider, accountStatisticsUpdateManagerProvider);
  }

  public static CurrentPositionMessageHandler newInstance(DoughLoggerFactory loggerFactory, TradeSession tradeSession, AccountStatisticsUpdateManager accountStatisticsUpdateManager) {
    return new CurrentPositionMessageHandler(loggerFactory, tradeSession, accountStatisticsUpdateManager);
  }
}
