/*
 * Supplies TransactionTableView instances for Dagger, keeping one provider for each of the table's
 * three constructor arguments. get() resolves all three providers on every call and passes the
 * values to newInstance, which simply calls the injected constructor. create only stores the
 * providers in a new factory.
 */
package com.cylania.desktop.accounthistory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.accounthistory.SelectedTransactionsManager;
import tasty.ui.accounthistory.TransactionManager;

public final class TransactionTableView_Factory implements Factory<TransactionTableView> {
  private final Provider<DesktopTransactionController> transactionControllerProvider;

  private final Provider<TransactionManager> transactionManagerProvider;

  private final Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider;

  public TransactionTableView_Factory(
      Provider<DesktopTransactionController> transactionControllerProvider,
      Provider<TransactionManager> transactionManagerProvider,
      Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider) {
    this.transactionControllerProvider = transactionControllerProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.selectedTransactionsManagerProvider = selectedTransactionsManagerProvider;
  }

  @Override
  public TransactionTableView get() {
    // No provider is passed through here: the controller, manager and selection manager are all
    // resolved before the table is constructed.
    return newInstance(
        transactionControllerProvider.get(),
        transactionManagerProvider.get(),
        selectedTransactionsManagerProvider.get());
  }

  public static TransactionTableView_Factory create(
      Provider<DesktopTransactionController> transactionControllerProvider,
      Provider<TransactionManager> transactionManagerProvider,
      Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider) {
    return new TransactionTableView_Factory(
        transactionControllerProvider, transactionManagerProvider, selectedTransactionsManagerProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build a table without any providers.
   */
  public static TransactionTableView newInstance(
      DesktopTransactionController transactionController,
      TransactionManager transactionManager,
      SelectedTransactionsManager selectedTransactionsManager) {
    return new TransactionTableView(transactionController, transactionManager, selectedTransactionsManager);
  }
}
