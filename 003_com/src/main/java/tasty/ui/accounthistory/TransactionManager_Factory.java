package tasty.ui.accounthistory;

import com.cylania.runloop.RunLoop;
import com.cylania.tw.service.TwTransactionService;
import com.cylania.util.DoughLoggerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransactionManager_Factory implements Factory<TransactionManager> {
  private final Provider<TwTransactionService> transactionServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider;

  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  private final Provider<TransactionPaginatedColumnsManager> paginatedColumnsManagerProvider;

  private final Provider<TransactionFilterState> transactionFilterStateProvider;

  public TransactionManager_Factory(Provider<TwTransactionService> transactionServiceProvider, Provider<RunLoop> runLoopProvider, Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider, Provider<DoughLoggerFactory> doughLoggerFactoryProvider, Provider<TransactionPaginatedColumnsManager> paginatedColumnsManagerProvider, Provider<TransactionFilterState> transactionFilterStateProvider) {
    this.transactionServiceProvider = transactionServiceProvider;
    this.runLoopProvider = runLoopProvider;
    this.selectedTransactionsManagerProvider = selectedTransactionsManagerProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
    this.paginatedColumnsManagerProvider = paginatedColumnsManagerProvider;
    this.transactionFilterStateProvider = transactionFilterStateProvider;
  }

  @Override
  public TransactionManager get() {
    return newInstance(transactionServiceProvider.get(), runLoopProvider.get(), selectedTransactionsManagerProvider.get(), doughLoggerFactoryProvider.get(), paginatedColumnsManagerProvider.get(), transactionFilterStateProvider.get());
  }

  public static TransactionManager_Factory create(Provider<TwTransactionService> transactionServiceProvider, Provider<RunLoop> runLoopProvider, Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider, Provider<DoughLoggerFactory> doughLoggerFactoryProvider, Provider<TransactionPaginatedColumnsManager> paginatedColumnsManagerProvider, Provider<TransactionFilterState> transactionFilterStateProvider) {
    return new TransactionManager_Factory(transactionServiceProvider, runLoopProvider, selectedTransactionsManagerProvider, doughLoggerFactoryProvider, paginatedColumnsManagerProvider, transactionFilterStateProvider);
  }

  public static TransactionManager newInstance(TwTransactionService transactionService, RunLoop runLoop, SelectedTransactionsManager selectedTransactionsManager, DoughLoggerFactory doughLoggerFactory, TransactionPaginatedColumnsManager paginatedColumnsManager, TransactionFilterState transactionFilterState) {
    return new TransactionManager(transactionService, runLoop, selectedTransactionsManager, doughLoggerFactory, paginatedColumnsManager, transactionFilterState);
  }
}
