/*
 * Builds AccountItemView instances for dependency injection. It holds one provider per constructor
 * argument, and each get() call asks every provider for a value and passes the values to the
 * constructor through newInstance. Nothing is cached, so each get() call returns a new view.
 */
package com.cylania.desktop.trade.confirmation.control;

import com.cylania.net.AppSession;
import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.account.UnifiedAccountsManager;

/**
 * Only stores the providers. The values are resolved later, in get().
 */
public final class AccountItemView_Factory implements Factory<AccountItemView> {
  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  public AccountItemView_Factory(
      Provider<TradeSession> tradeSessionProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<AppSession> appSessionProvider) {
    this.tradeSessionProvider = tradeSessionProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public AccountItemView get() {
    // Each call resolves all three providers again and builds a new view. This is what lets
    // AccountSelectorPopup create a separate view for each list cell.
    return newInstance(
        tradeSessionProvider.get(),
        unifiedAccountsManagerProvider.get(),
        appSessionProvider.get());
  }

  /**
   * A static entry point that wraps the given providers without resolving any of them.
   */
  public static AccountItemView_Factory create(
      Provider<TradeSession> tradeSessionProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<AppSession> appSessionProvider) {
    return new AccountItemView_Factory(
        tradeSessionProvider,
        unifiedAccountsManagerProvider,
        appSessionProvider);
  }

  /**
   * Builds a view straight from ready values, without going through providers.
   */
  public static AccountItemView newInstance(
      TradeSession tradeSession,
      UnifiedAccountsManager unifiedAccountsManager,
      AppSession appSession) {
    return new AccountItemView(
        tradeSession,
        unifiedAccountsManager,
        appSession);
  }
}
