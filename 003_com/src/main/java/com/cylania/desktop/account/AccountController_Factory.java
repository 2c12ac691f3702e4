/*
 * Builds AccountController instances for the dependency injector. The factory keeps one Provider
 * per constructor argument. On each get call it asks every provider for a value and passes the
 * four results to newInstance, which calls the constructor directly. create builds the factory
 * from providers, and newInstance lets callers construct the controller from ready values.
 */
package com.cylania.desktop.account;

import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.net.AppSession;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountController_Factory implements Factory<AccountController> {
  private final Provider<DesktopTwSession> twSessionProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  public AccountController_Factory(Provider<DesktopTwSession> twSessionProvider,
      Provider<AppSession> appSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider) {
    this.twSessionProvider = twSessionProvider;
    this.appSessionProvider = appSessionProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
  }

  /**
   * Queries the providers in constructor order on every call. Whether an argument is shared or
   * freshly made depends on how each provider is scoped.
   */
  @Override
  public AccountController get() {
    return newInstance(
        twSessionProvider.get(),
        appSessionProvider.get(),
        selectedAccountsManagerProvider.get(),
        accountStatisticsUpdateManagerProvider.get());
  }

  public static AccountController_Factory create(Provider<DesktopTwSession> twSessionProvider,
      Provider<AppSession> appSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider) {
    return new AccountController_Factory(twSessionProvider, appSessionProvider, selectedAccountsManagerProvider, accountStatisticsUpdateManagerProvider);
  }

  /**
   * Takes arguments in the same order as the AccountController constructor, so a change there must
   * be mirrored here and in get.
   */
  public static AccountController newInstance(DesktopTwSession twSession, AppSession appSession,
      SelectedAccountsManager selectedAccountsManager,
      AccountStatisticsUpdateManager accountStatisticsUpdateManager) {
    return new AccountController(twSession, appSession, selectedAccountsManager, accountStatisticsUpdateManager);
  }
}
