/*
 * Dependency-injection factory for AccountController. It keeps one provider per constructor
 * argument, and on each get it asks every provider for a value and passes the five results, in
 * constructor order, to a new AccountController. The static create method is the entry point that
 * wires the providers in. Reuse of a single instance is left to whatever wraps this factory; get
 * itself builds a new object on every call.
 */
package com.cylania.desktop.account;

import com.cylania.desktop.account.model.AccountPreferenceManager;
import com.cylania.net.AppSession;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountController_Factory implements Factory<AccountController> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  private final Provider<AccountPreferenceManager> accountPreferenceManagerProvider;

  public AccountController_Factory(
      Provider<AppSession> appSessionProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<AccountPreferenceManager> accountPreferenceManagerProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at the first get.
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert selectedAccountsManagerProvider != null;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    assert accountStatisticsUpdateManagerProvider != null;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    assert accountPreferenceManagerProvider != null;
    this.accountPreferenceManagerProvider = accountPreferenceManagerProvider;
  }

  /**
   * Each call resolves the providers afresh, so what the controller receives depends on each
   * provider's own scoping.
   */
  @Override
  public AccountController get() {
    return new AccountController(
        appSessionProvider.get(),
        tradeSessionProvider.get(),
        selectedAccountsManagerProvider.get(),
        accountStatisticsUpdateManagerProvider.get(),
        accountPreferenceManagerProvider.get());
  }

  /**
   * Same as calling the constructor, with the result returned as the Factory interface.
   */
  public static Factory<AccountController> create(
      Provider<AppSession> appSessionProvider,
      Provider<TradeSession> tradeSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider,
      Provider<AccountPreferenceManager> accountPreferenceManagerProvider) {
    return new AccountController_Factory(
        appSessionProvider,
        tradeSessionProvider,
        selectedAccountsManagerProvider,
        accountStatisticsUpdateManagerProvider,
        accountPreferenceManagerProvider);
  }
}
