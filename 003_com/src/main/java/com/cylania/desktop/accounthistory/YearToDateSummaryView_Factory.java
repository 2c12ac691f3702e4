/*
 * Dagger factory that builds YearToDateSummaryView from three injected providers. get resolves the
 * table manager and column meta factory, but passes the combo box provider through unresolved
 * because the view's constructor takes a Provider.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.desktop.account.control.AccountComboBox;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.accounthistory.YearToDateTableManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;

public final class YearToDateSummaryView_Factory implements Factory<YearToDateSummaryView> {
  private final Provider<YearToDateTableManager> tableManagerProvider;

  private final Provider<AccountComboBox> accountComboBoxProvider;

  private final Provider<BouleColumnMetaFactory> metaFactoryProvider;

  public YearToDateSummaryView_Factory(
      Provider<YearToDateTableManager> tableManagerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<BouleColumnMetaFactory> metaFactoryProvider) {
    this.tableManagerProvider = tableManagerProvider;
    this.accountComboBoxProvider = accountComboBoxProvider;
    this.metaFactoryProvider = metaFactoryProvider;
  }

  @Override
  public YearToDateSummaryView get() {
    // Each call builds a new view and resolves the two providers again. The account combo box is
    // fetched later, inside the constructor.
    return newInstance(tableManagerProvider.get(), accountComboBoxProvider, metaFactoryProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static YearToDateSummaryView_Factory create(
      Provider<YearToDateTableManager> tableManagerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<BouleColumnMetaFactory> metaFactoryProvider) {
    return new YearToDateSummaryView_Factory(tableManagerProvider, accountComboBoxProvider, metaFactoryProvider);
  }

  /**
   * Builds the view directly from values that are already resolved, without going through the
   * factory's fields.
   */
  public static YearToDateSummaryView newInstance(YearToDateTableManager tableManager,
      Provider<AccountComboBox> accountComboBoxProvider, BouleColumnMetaFactory metaFactory) {
    return new YearToDateSummaryView(tableManager, accountComboBoxProvider, metaFactory);
  }
}
