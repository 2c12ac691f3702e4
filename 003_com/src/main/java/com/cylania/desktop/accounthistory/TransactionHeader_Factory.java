/*
 * Supplies TransactionHeader instances for Dagger through its Factory interface, holding one
 * provider per constructor argument. get() resolves the controller and manager on each call and
 * builds a new header. The account combo box and symbol field providers are passed through
 * unresolved, so the header draws them itself. create only wraps the four providers, while
 * newInstance builds a header straight from given values.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.accounthistory.TransactionManager;

public final class TransactionHeader_Factory implements Factory<TransactionHeader> {
  private final Provider<DesktopTransactionController> transactionControllerProvider;

  private final Provider<TransactionManager> transactionManagerProvider;

  private final Provider<AccountComboBox> accountComboBoxProvider;

  private final Provider<SymbolSearchField> symbolSearchFieldProvider;

  public TransactionHeader_Factory(
      Provider<DesktopTransactionController> transactionControllerProvider,
      Provider<TransactionManager> transactionManagerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    this.transactionControllerProvider = transactionControllerProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.accountComboBoxProvider = accountComboBoxProvider;
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
  }

  @Override
  public TransactionHeader get() {
    return newInstance(
        transactionControllerProvider.get(),
        transactionManagerProvider.get(),
        accountComboBoxProvider,
        symbolSearchFieldProvider);
  }

  public static TransactionHeader_Factory create(
      Provider<DesktopTransactionController> transactionControllerProvider,
      Provider<TransactionManager> transactionManagerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    return new TransactionHeader_Factory(
        transactionControllerProvider,
        transactionManagerProvider,
        accountComboBoxProvider,
        symbolSearchFieldProvider);
  }

  /**
   * Lets callers that already hold a controller and manager build a header without resolving those
   * two through providers.
   */
  public static TransactionHeader newInstance(
      DesktopTransactionController transactionController,
      TransactionManager transactionManager,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<SymbolSearchField> symbolSearchFieldProvider) {
    return new TransactionHeader(
        transactionController,
        transactionManager,
        accountComboBoxProvider,
        symbolSearchFieldProvider);
  }
}
