package com.cylania.desktop.account;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.account.control.CurrentAccountIndicator;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.AccountTableManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;

/**
 * Dagger factory for AccountsTableView. Each get() builds a new view, and the view is never cached
 * here.
 */
public final class AccountsTableView_Factory implements Factory<AccountsTableView> {
  private final Provider<AccountController> accountsPanelControllerProvider;

  private final Provider<CurrentAccountIndicator> currentAccountIndicatorProvider;

  private final Provider<AccountShapeView> accountShapeViewProvider;

  private final Provider<BouleColumnMetaFactory> metaFactoryProvider;

  private final Provider<AccountTableManager> accountTableManagerProvider;

  private final Provider<AccountStatisticsUpdateManager> statisticsUpdateManagerProvider;

  public AccountsTableView_Factory(
      Provider<AccountController> accountsPanelControllerProvider,
      Provider<CurrentAccountIndicator> currentAccountIndicatorProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<BouleColumnMetaFactory> metaFactoryProvider,
      Provider<AccountTableManager> accountTableManagerProvider,
      Provider<AccountStatisticsUpdateManager> statisticsUpdateManagerProvider) {
    this.accountsPanelControllerProvider = accountsPanelControllerProvider;
    this.currentAccountIndicatorProvider = currentAccountIndicatorProvider;
    this.accountShapeViewProvider = accountShapeViewProvider;
    this.metaFactoryProvider = metaFactoryProvider;
    this.accountTableManagerProvider = accountTableManagerProvider;
    this.statisticsUpdateManagerProvider = statisticsUpdateManagerProvider;
  }

  @Override
  public AccountsTableView get() {
    // Controller, column meta factory, table manager and statistics manager are resolved once per
    // get(), while the indicator and shape view providers are passed through unresolved so the
    // view can create its own instances.
    return newInstance(
        accountsPanelControllerProvider.get(),
        currentAccountIndicatorProvider,
        accountShapeViewProvider,
        metaFactoryProvider.get(),
        accountTableManagerProvider.get(),
        statisticsUpdateManagerProvider.get());
  }

  /**
   * Static entry point that wraps the six providers without resolving any of them, so no
   * dependency is created until get() is called.
   */
  public static AccountsTableView_Factory create(
      Provider<AccountController> accountsPanelControllerProvider,
      Provider<CurrentAccountIndicator> currentAccountIndicatorProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<BouleColumnMetaFactory> metaFactoryProvider,
      Provider<AccountTableManager> accountTableManagerProvider,
      Provider<AccountStatisticsUpdateManager> statisticsUpdateManagerProvider) {
    return new AccountsTableView_Factory(
        accountsPanelControllerProvider,
        currentAccountIndicatorProvider,
        accountShapeViewProvider,
        metaFactoryProvider,
        accountTableManagerProvider,
        statisticsUpdateManagerProvider);
  }

  /**
   * Builds the view from already-resolved dependencies. The two Provider arguments let the view
   * make several indicators and shape views.
   */
  public static AccountsTableView newInstance(AccountController accountsPanelController, Provider<CurrentAccountIndicator> currentAccountIndicatorProvider, Provider<AccountShapeView> accountShapeViewProvider, BouleColumnMetaFactory metaFactory, AccountTableManager accountTableManager, AccountStatisticsUpdateManager statisticsUpdateManager) {
    return new AccountsTableView(accountsPanelController, currentAccountIndicatorProvider, accountShapeViewProvider, metaFactory, accountTableManager, statisticsUpdateManager);
  }
}
