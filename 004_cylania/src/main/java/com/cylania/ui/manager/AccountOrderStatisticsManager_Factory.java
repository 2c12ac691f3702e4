package com.cylania.ui.manager;

import com.cylania.trade.model.TradeSession;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new manager on every get(); singleton behaviour comes from the enclosing component.
 */
public final class AccountOrderStatisticsManager_Factory
    implements Factory<AccountOrderStatisticsManager> {
  private final Provider<TradeSession> tradeSessionProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public AccountOrderStatisticsManager_Factory(
      Provider<TradeSession> tradeSessionProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // Null checks run only when assertions are enabled.
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override
  public AccountOrderStatisticsManager get() {
    return new AccountOrderStatisticsManager(
        tradeSessionProvider.get(), asyncTaskServiceProvider.get());
  }

  public static Factory<AccountOrderStatisticsManager> create(
      Provider<TradeSession> tradeSessionProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    return new AccountOrderStatisticsManager_Factory(tradeSessionProvider, asyncTaskServiceProvider);
  }
}
