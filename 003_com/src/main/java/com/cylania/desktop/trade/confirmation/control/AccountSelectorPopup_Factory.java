/*
 * Builds AccountSelectorPopup instances for dependency injection. get() resolves the session,
 * accounts-manager and window-dimension providers to values, but passes the AccountItemView
 * provider through unresolved. The popup can then create a new AccountItemView for each list cell
 * it builds. Each get() call returns a new popup, and the static create and newInstance methods
 * let callers build either the factory or a popup directly.
 */
package com.cylania.desktop.trade.confirmation.control;

import tasty.ui.account.UnifiedAccountsManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds four providers. Three are resolved per popup, and the fourth is handed over as is.
 */
public final class AccountSelectorPopup_Factory implements Factory<AccountSelectorPopup> {
  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  /**
   * Kept as a provider so the popup can ask it for one view per cell.
   */
  private final Provider<AccountItemView> accountItemViewProvider;

  public AccountSelectorPopup_Factory(
      Provider<TradeSession> tradeSessionProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<AccountItemView> accountItemViewProvider) {
    this.tradeSessionProvider = tradeSessionProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.accountItemViewProvider = accountItemViewProvider;
  }

  @Override
  public AccountSelectorPopup get() {
    // Builds a new popup on every call.
    return newInstance(
        tradeSessionProvider.get(),
        unifiedAccountsManagerProvider.get(),
        windowDimensionManagerProvider.get(),
        accountItemViewProvider);
  }

  /**
   * Wraps the providers without resolving any of them.
   */
  public static AccountSelectorPopup_Factory create(
      Provider<TradeSession> tradeSessionProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<AccountItemView> accountItemViewProvider) {
    return new AccountSelectorPopup_Factory(
        tradeSessionProvider,
        unifiedAccountsManagerProvider,
        windowDimensionManagerProvider,
        accountItemViewProvider);
  }

  /**
   * Builds a popup from ready values plus the item-view provider, without the factory.
   */
  public static AccountSelectorPopup newInstance(
      TradeSession tradeSession,
      UnifiedAccountsManager unifiedAccountsManager,
      WindowDimensionManager windowDimensionManager,
      Provider<AccountItemView> accountItemViewProvider) {
    return new AccountSelectorPopup(
        tradeSession,
        unifiedAccountsManager,
        windowDimensionManager,
        accountItemViewProvider);
  }
}
