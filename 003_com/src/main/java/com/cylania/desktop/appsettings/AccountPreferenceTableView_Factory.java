package com.cylania.desktop.appsettings;

import com.cylania.desktop.account.AccountController;
import com.cylania.desktop.account.control.AccountDescriptionIndicatorCell;
import com.cylania.desktop.account.control.CurrentAccountIndicator;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.boule.table.BouleColumnMetaFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountPreferenceTableView_Factory implements Factory<AccountPreferenceTableView> {
  private final Provider<AccountController> accountsPanelControllerProvider;

  private final Provider<CurrentAccountIndicator> currentAccountIndicatorProvider;

  private final Provider<AccountDescriptionIndicatorCell.Factory> accountDescriptionCellFactoryProvider;

  private final Provider<BouleColumnMetaFactory> metaFactoryProvider;

  public AccountPreferenceTableView_Factory(Provider<AccountController> accountsPanelControllerProvider, Provider<CurrentAccountIndicator> currentAccountIndicatorProvider, Provider<AccountDescriptionIndicatorCell.Factory> accountDescriptionCellFactoryProvider, Provider<BouleColumnMetaFactory> metaFactoryProvider) {
    this.accountsPanelControllerProvider = accountsPanelControllerProvider;
    this.currentAccountIndicatorProvider = currentAccountIndicatorProvider;
    this.accountDescriptionCellFactoryProvider = accountDescriptionCellFactoryProvider;
    this.metaFactoryProvider = metaFactoryProvider;
  }

  @Override
  public AccountPreferenceTableView get() {
    return newInstance(accountsPanelControllerProvider.get(), currentAccountIndicatorProvider, accountDescriptionCellFactoryProvider.get(), metaFactoryProvider.get());
  }

  public static AccountPreferenceTableView_Factory create(Provider<AccountController> accountsPanelControllerProvider, Provider<CurrentAccountIndicator> currentAccountIndicatorProvider, Provider<AccountDescriptionIndicatorCell.Factory> accountDescriptionCellFactoryProvider, Provider<BouleColumnMetaFactory> metaFactoryProvider) {
    return new AccountPreferenceTableView_Factory(accountsPanelControllerProvider, currentAccountIndicatorProvider, accountDescriptionCellFactoryProvider, metaFactoryProvider);
  }

  public static AccountPreferenceTableView newInstance(AccountController accountsPanelController, Provider<CurrentAccountIndicator> currentAccountIndicator, AccountDescriptionIndicatorCell.Factory accountDescriptionCellFactory, BouleColumnMetaFactory metaFactory) {
    return new AccountPreferenceTableView(accountsPanelController, currentAccountIndicator, accountDescriptionCellFactory, metaFactory);
  }
}
