/*
 * Builds a new SelectedAccountsManager on each get() by reading the TradeSession and AppSession
 * providers and calling the injected constructor, which reads the session's accounts and registers
 * its observers right away.
 */
package com.cylania.ui.manager;

import com.cylania.net.AppSession;
import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Constructs the manager.
 */
public final class SelectedAccountsManager_Factory implements Factory<SelectedAccountsManager> {
  private final Provider<? extends TradeSession> tradeSessionProvider;

  private final Provider<AppSession> appSessionProvider;

  public SelectedAccountsManager_Factory(
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<AppSession> appSessionProvider) {
    // Checked only when assertions are enabled. The trade session must not be null because the
    // constructor reads its accounts immediately, while excludeSavedAccounts tolerates a null
    // AppSession.
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public SelectedAccountsManager get() {
    return new SelectedAccountsManager(tradeSessionProvider.get(), appSessionProvider.get());
  }

  public static Factory<SelectedAccountsManager> create(
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<AppSession> appSessionProvider) {
    return new SelectedAccountsManager_Factory(tradeSessionProvider, appSessionProvider);
  }
}
