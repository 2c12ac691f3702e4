package com.cylania.ui.manager;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AccountOrderStatisticsManager; the session provider may give any trade session type.
 */
public final class AccountOrderStatisticsManager_Factory implements Factory<AccountOrderStatisticsManager> {
  private final Provider<? extends TradeSession> tradeSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  public AccountOrderStatisticsManager_Factory(Provider<? extends TradeSession> tradeSessionProvider, Provider<RunLoop> runLoopProvider) {
    this.tradeSessionProvider = tradeSessionProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public AccountOrderStatisticsManager get() {
    return newInstance(tradeSessionProvider.get(), runLoopProvider.get());
  }

  public static AccountOrderStatisticsManager_Factory create(Provider<? extends TradeSession> tradeSessionProvider, Provider<RunLoop> runLoopProvider) {
    return new AccountOrderStatisticsManager_Factory(tradeSessionProvider, runLoopProvider);
  }

  public static AccountOrderStatisticsManager newInstance(TradeSession tradeSession, RunLoop runLoop) {
    return new AccountOrderStatisticsManager(tradeSession, runLoop);
  }
}
