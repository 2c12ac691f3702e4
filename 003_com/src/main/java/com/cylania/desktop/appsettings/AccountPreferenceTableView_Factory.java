package com.cylania.desktop.appsettings;

import com.cylania.desktop.account.AccountController;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.account.control.CurrentAccountIndicator;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.boule.table.BouleColumnMetaFactory;

/**
 * Dagger factory for AccountPreferenceTableView.
 */
public final class AccountPreferenceTableView_Factory implements Factory<AccountPreferenceTableView> {
  private final Provider<AccountController> accountsPanelControllerProvider;

  private final Provider<CurrentAccountIndicator> currentAccountIndicatorProvider;

  private final Provider<AccountShapeView> accountShapeViewProvider;

  private final Provider<BouleColumnMetaFactory> metaFactoryProvider;

  public AccountPreferenceTableView_Factory(
      Provider<AccountController> accountsPanelControllerProvider,
      Provider<CurrentAccountIndicator> currentAccountIndicatorProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<BouleColumnMetaFactory> metaFactoryProvider) {
    this.accountsPanelControllerProvider = accountsPanelControllerProvider;
    this.currentAccountIndicatorProvider = currentAccountIndicatorProvider;
    this.accountShapeViewProvider = accountShapeViewProvider;
    this.metaFactoryProvider = metaFactoryProvider;
  }

  @Override
  public AccountPreferenceTableView get() {
    // The indicator and shape view providers are passed on unresolved because the columns create
    // those per cell; the controller and meta factory are resolved once per view.
    return newInstance(accountsPanelControllerProvider.get(), currentAccountIndicatorProvider, accountShapeViewProvider, metaFactoryProvider.get());
  }

  public static AccountPreferenceTableView_Factory create(
      Provider<AccountController> accountsPanelControllerProvider,
      Provider<CurrentAccountIndicator> currentAccountIndicatorProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<BouleColumnMetaFactory> metaFactoryProvider) {
    return new AccountPreferenceTableView_Factory(accountsPanelControllerProvider, currentAccountIndicatorProvider, accountShapeViewProvider, metaFactoryProvider);
  }

  /**
   * Builds the view directly with the given arguments, without going through the stored providers.
   */
  public static AccountPreferenceTableView newInstance(AccountController accountsPanelController,
      Provider<CurrentAccountIndicator> currentAccountIndicatorProvider,
      Provider<AccountShapeView> accountShapeViewProvider, BouleColumnMetaFactory metaFactory) {
    return new AccountPreferenceTableView(accountsPanelController, currentAccountIndicatorProvider, accountShapeViewProvider, metaFactory);
  }
}
