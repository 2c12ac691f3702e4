/*
 * Dagger factory for DesktopTransactionController. Unlike the view factory, get() resolves each of
 * the three providers on every call and passes the resulting instances to the constructor. Each
 * call therefore builds a new controller from whatever the providers return at that moment. create
 * only stores the providers, and newInstance skips them and calls the constructor with ready
 * instances.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.accounthistory.SelectedTransactionsManager;
import tasty.ui.accounthistory.TransactionManager;

public final class DesktopTransactionController_Factory implements Factory<DesktopTransactionController> {
  private final Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider;

  private final Provider<TransactionManager> transactionManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  public DesktopTransactionController_Factory(
      Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider,
      Provider<TransactionManager> transactionManagerProvider,
      Provider<AppSession> appSessionProvider) {
    this.selectedTransactionsManagerProvider = selectedTransactionsManagerProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.appSessionProvider = appSessionProvider;
  }

  @Override
  public DesktopTransactionController get() {
    // Providers are resolved in the constructor's argument order: selection manager, transaction
    // manager, then session.
    return newInstance(selectedTransactionsManagerProvider.get(), transactionManagerProvider.get(), appSessionProvider.get());
  }

  public static DesktopTransactionController_Factory create(
      Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider,
      Provider<TransactionManager> transactionManagerProvider,
      Provider<AppSession> appSessionProvider) {
    return new DesktopTransactionController_Factory(selectedTransactionsManagerProvider, transactionManagerProvider, appSessionProvider);
  }

  public static DesktopTransactionController newInstance(
      SelectedTransactionsManager selectedTransactionsManager, TransactionManager transactionManager,
      AppSession appSession) {
    return new DesktopTransactionController(selectedTransactionsManager, transactionManager, appSession);
  }
}
