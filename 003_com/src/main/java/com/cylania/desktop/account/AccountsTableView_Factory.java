/*
 * Builds AccountsTableView instances for Dagger from six stored providers. The constructor and
 * create only store the providers and resolve nothing. Each get() resolves five of them and passes
 * the results, plus the still-unresolved CurrentAccountIndicator provider, to newInstance, which
 * calls the view's constructor. Providers are the only state kept between calls, so whether two
 * views share a controller or a manager depends on how those providers are scoped.
 */
package com.cylania.desktop.account;

import com.cylania.desktop.account.control.AccountDescriptionIndicatorCell;
import com.cylania.desktop.account.control.CurrentAccountIndicator;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.AccountTableManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public final class AccountsTableView_Factory implements Factory<AccountsTableView> {
  private final Provider<AccountController> accountsPanelControllerProvider;

  /**
   * This is the only field whose Provider object itself, rather than a value taken from it,
   * reaches the view.
   */
  private final Provider<CurrentAccountIndicator> currentAccountIndicatorProvider;

  private final Provider<AccountDescriptionIndicatorCell.Factory> accountDescriptionCellFactoryProvider;

  private final Provider<BouleColumnMetaFactory> metaFactoryProvider;

  private final Provider<AccountTableManager> accountTableManagerProvider;

  private final Provider<AccountStatisticsUpdateManager> statisticsUpdateManagerProvider;

  public AccountsTableView_Factory(
      Provider<AccountController> accountsPanelControllerProvider,
      Provider<CurrentAccountIndicator> currentAccountIndicatorProvider,
      Provider<AccountDescriptionIndicatorCell.Factory> accountDescriptionCellFactoryProvider,
      Provider<BouleColumnMetaFactory> metaFactoryProvider,
      Provider<AccountTableManager> accountTableManagerProvider,
      Provider<AccountStatisticsUpdateManager> statisticsUpdateManagerProvider) {
    this.accountsPanelControllerProvider = accountsPanelControllerProvider;
    this.currentAccountIndicatorProvider = currentAccountIndicatorProvider;
    this.accountDescriptionCellFactoryProvider = accountDescriptionCellFactoryProvider;
    this.metaFactoryProvider = metaFactoryProvider;
    this.accountTableManagerProvider = accountTableManagerProvider;
    this.statisticsUpdateManagerProvider = statisticsUpdateManagerProvider;
  }

  @Override
  public AccountsTableView get() {
    // Controller, cell factory, column meta factory, table manager and statistics manager are
    // resolved once per get(), while the indicator provider is passed through unresolved so the
    // view can create its own instances.
    return newInstance(
        accountsPanelControllerProvider.get(),
        currentAccountIndicatorProvider,
        accountDescriptionCellFactoryProvider.get(),
        metaFactoryProvider.get(),
        accountTableManagerProvider.get(),
        statisticsUpdateManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; no provider is called here, so every dependency stays
   * unresolved until get() runs.
   */
  public static AccountsTableView_Factory create(
      Provider<AccountController> accountsPanelControllerProvider,
      Provider<CurrentAccountIndicator> currentAccountIndicatorProvider,
      Provider<AccountDescriptionIndicatorCell.Factory> accountDescriptionCellFactoryProvider,
      Provider<BouleColumnMetaFactory> metaFactoryProvider,
      Provider<AccountTableManager> accountTableManagerProvider,
      Provider<AccountStatisticsUpdateManager> statisticsUpdateManagerProvider) {
    return new AccountsTableView_Factory(
        accountsPanelControllerProvider,
        currentAccountIndicatorProvider,
        accountDescriptionCellFactoryProvider,
        metaFactoryProvider,
        accountTableManagerProvider,
        statisticsUpdateManagerProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build a view without any providers; get()
   * goes through this method too, so both paths construct the view the same way, and the argument
   * order mirrors the AccountsTableView constructor one to one.
   */
  public static AccountsTableView newInstance(AccountController accountsPanelController, Provider<CurrentAccountIndicator> currentAccountIndicatorProvider, AccountDescriptionIndicatorCell.Factory accountDescriptionCellFactory, BouleColumnMetaFactory metaFactory, AccountTableManager accountTableManager, AccountStatisticsUpdateManager statisticsUpdateManager) {
    return new AccountsTableView(accountsPanelController, currentAccountIndicatorProvider, accountDescriptionCellFactory, metaFactory, accountTableManager, statisticsUpdateManager);
  }
}
