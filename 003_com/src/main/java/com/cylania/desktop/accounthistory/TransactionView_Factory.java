/*
 * Supplies TransactionView instances for Dagger, holding providers for the manager, the table and
 * the header. get() resolves only the manager and passes the table and header providers through,
 * so the view draws one of each itself. newInstance calls the injected constructor directly, and
 * create just stores the providers.
 */
package com.cylania.desktop.accounthistory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.accounthistory.TransactionManager;

public final class TransactionView_Factory implements Factory<TransactionView> {
  private final Provider<TransactionManager> transactionManagerProvider;

  private final Provider<TransactionTableView> transactionTableViewProvider;

  private final Provider<TransactionHeader> transactionHeaderProvider;

  public TransactionView_Factory(
      Provider<TransactionManager> transactionManagerProvider,
      Provider<TransactionTableView> transactionTableViewProvider,
      Provider<TransactionHeader> transactionHeaderProvider) {
    this.transactionManagerProvider = transactionManagerProvider;
    this.transactionTableViewProvider = transactionTableViewProvider;
    this.transactionHeaderProvider = transactionHeaderProvider;
  }

  @Override
  public TransactionView get() {
    // Each call builds a new view, which then calls get() on the table and header providers during
    // its own construction.
    return newInstance(
        transactionManagerProvider.get(), transactionTableViewProvider, transactionHeaderProvider);
  }

  public static TransactionView_Factory create(
      Provider<TransactionManager> transactionManagerProvider,
      Provider<TransactionTableView> transactionTableViewProvider,
      Provider<TransactionHeader> transactionHeaderProvider) {
    return new TransactionView_Factory(
        transactionManagerProvider, transactionTableViewProvider, transactionHeaderProvider);
  }

  public static TransactionView newInstance(
      TransactionManager transactionManager,
      Provider<TransactionTableView> transactionTableViewProvider,
      Provider<TransactionHeader> transactionHeaderProvider) {
    return new TransactionView(
        transactionManager, transactionTableViewProvider, transactionHeaderProvider);
  }
}
