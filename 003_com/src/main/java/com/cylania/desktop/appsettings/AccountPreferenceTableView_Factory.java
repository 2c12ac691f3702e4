/*
 * Dagger Factory for AccountPreferenceTableView that holds one provider per constructor argument
 * and builds a new table on each get. Only the current-account indicator provider stays
 * unresolved; the other three are resolved on every call.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.account.AccountController;
import com.cylania.desktop.account.control.AccountDescriptionIndicatorCell;
import com.cylania.desktop.account.control.CurrentAccountIndicator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.boule.table.BouleColumnMetaFactory;

public final class AccountPreferenceTableView_Factory implements Factory<AccountPreferenceTableView> {
  /**
   * Named after the controller parameter it serves, which the table keeps as its accounts
   * controller.
   */
  private final Provider<AccountController> accountsPanelControllerProvider;

  /**
   * Passed through unchanged to the table, which hands it to the current-account column.
   */
  private final Provider<CurrentAccountIndicator> currentAccountIndicatorProvider;

  private final Provider<AccountDescriptionIndicatorCell.Factory> accountDescriptionCellFactoryProvider;

  private final Provider<BouleColumnMetaFactory> metaFactoryProvider;

  /**
   * Keeps the four providers as given; none is resolved until get.
   */
  public AccountPreferenceTableView_Factory(
      Provider<AccountController> accountsPanelControllerProvider,
      Provider<CurrentAccountIndicator> currentAccountIndicatorProvider,
      Provider<AccountDescriptionIndicatorCell.Factory> accountDescriptionCellFactoryProvider,
      Provider<BouleColumnMetaFactory> metaFactoryProvider) {
    this.accountsPanelControllerProvider = accountsPanelControllerProvider;
    this.currentAccountIndicatorProvider = currentAccountIndicatorProvider;
    this.accountDescriptionCellFactoryProvider = accountDescriptionCellFactoryProvider;
    this.metaFactoryProvider = metaFactoryProvider;
  }

  @Override
  public AccountPreferenceTableView get() {
    // The indicator provider is passed on unresolved because the columns create those per cell;
    // the controller, cell factory and meta factory are resolved once per view.
    return newInstance(accountsPanelControllerProvider.get(), currentAccountIndicatorProvider, accountDescriptionCellFactoryProvider.get(), metaFactoryProvider.get());
  }

  /**
   * Static entry point that wraps the four providers in a new factory.
   */
  public static AccountPreferenceTableView_Factory create(
      Provider<AccountController> accountsPanelControllerProvider,
      Provider<CurrentAccountIndicator> currentAccountIndicatorProvider,
      Provider<AccountDescriptionIndicatorCell.Factory> accountDescriptionCellFactoryProvider,
      Provider<BouleColumnMetaFactory> metaFactoryProvider) {
    return new AccountPreferenceTableView_Factory(accountsPanelControllerProvider, currentAccountIndicatorProvider, accountDescriptionCellFactoryProvider, metaFactoryProvider);
  }

  /**
   * Calls the table constructor directly; callers pass the controller, cell factory and meta
   * factory already resolved, and the indicator as a provider.
   */
  public static AccountPreferenceTableView newInstance(AccountController accountsPanelController,
      Provider<CurrentAccountIndicator> currentAccountIndicatorProvider,
      AccountDescriptionIndicatorCell.Factory accountDescriptionCellFactory, BouleColumnMetaFactory metaFactory) {
    return new AccountPreferenceTableView(accountsPanelController, currentAccountIndicatorProvider, accountDescriptionCellFactory, metaFactory);
  }
}
