/*
 * Dagger factory for AccountOrderStatisticsManager. Each get() reads a trade session and a run
 * loop from its providers and calls the constructor, which registers the session observers and may
 * fill the counter map at once. The session provider accepts any TradeSession subtype, and no
 * members injection step follows.
 */
package com.cylania.ui.manager;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountOrderStatisticsManager_Factory
    implements Factory<AccountOrderStatisticsManager> {
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<RunLoop> runLoopProvider;

  public AccountOrderStatisticsManager_Factory(
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<RunLoop> runLoopProvider) {
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public AccountOrderStatisticsManager get() {
    return new AccountOrderStatisticsManager(
        tradeSessionProvider.get(), runLoopProvider.get());
  }

  public static Factory<AccountOrderStatisticsManager> create(
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<RunLoop> runLoopProvider) {
    return new AccountOrderStatisticsManager_Factory(tradeSessionProvider, runLoopProvider);
  }
}
