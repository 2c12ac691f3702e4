package com.cylania.ui.manager;

import com.cylania.net.AppSession;
import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SelectedAccountsManager; the session provider may give any trade session type.
 */
public final class SelectedAccountsManager_Factory implements Factory<SelectedAccountsManager> {
  private final Provider<? extends TradeSession> tradeSessionProvider;

  private final Provider<AppSession> appSessionProvider;

  public SelectedAccountsManager_Factory(Provider<? extends TradeSession> tradeSessionProvider, Provider<AppSession> appSessionProvider) {
    this.tradeSessionProvider = tradeSessionProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public SelectedAccountsManager get() {
    return newInstance(tradeSessionProvider.get(), appSessionProvider.get());
  }

  public static SelectedAccountsManager_Factory create(Provider<? extends TradeSession> tradeSessionProvider, Provider<AppSession> appSessionProvider) {
    return new SelectedAccountsManager_Factory(tradeSessionProvider, appSessionProvider);
  }

  public static SelectedAccountsManager newInstance(TradeSession tradeSession, AppSession appSession) {
    return new SelectedAccountsManager(tradeSession, appSession);
  }
}
