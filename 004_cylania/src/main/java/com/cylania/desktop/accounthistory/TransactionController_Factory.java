/*
 * Builds TransactionController instances for the dependency-injection framework. It holds one
 * provider for each constructor argument, and get pulls a fresh value from each provider for every
 * controller it creates. Whether those instances are reused is decided by the framework, which
 * reads the controller's Singleton annotation.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.desktop.accounthistory.model.SelectedTransactionsManager;
import com.cylania.trade.service.TransactionService;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransactionController_Factory implements Factory<TransactionController> {
  private final Provider<TransactionService> transactionServiceProvider;

  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  private final Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider;

  public TransactionController_Factory(
      Provider<TransactionService> transactionServiceProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider) {
    // The assertions reject null providers only when assertions are enabled; otherwise the fields
    // are assigned unchecked.
    assert transactionServiceProvider != null;
    this.transactionServiceProvider = transactionServiceProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    assert selectedTransactionsManagerProvider != null;
    this.selectedTransactionsManagerProvider = selectedTransactionsManagerProvider;
  }

  @Override
  public TransactionController get() {
    // The arguments follow the constructor's order: transaction service, async task service,
    // selection manager.
    return new TransactionController(
        transactionServiceProvider.get(),
        asyncTaskServiceProvider.get(),
        selectedTransactionsManagerProvider.get());
  }

  /**
   * A static entry point with the same three providers, used in place of calling the constructor
   * directly.
   */
  public static Factory<TransactionController> create(
      Provider<TransactionService> transactionServiceProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider) {
    return new TransactionController_Factory(
        transactionServiceProvider, asyncTaskServiceProvider, selectedTransactionsManagerProvider);
  }
}
