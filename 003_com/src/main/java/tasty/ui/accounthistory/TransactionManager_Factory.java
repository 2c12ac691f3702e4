/*
 * Dagger factory for TransactionManager, which holds one provider for each of the nine constructor
 * dependencies. Each get call reads all nine and builds a new manager. That manager registers
 * observers on the filter state and the trading session, and schedules a first load. Whether the
 * same manager is reused is decided by the component that wraps this factory, since the factory
 * itself keeps nothing.
 */
package tasty.ui.accounthistory;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwTransactionService;
import com.cylania.util.DoughLoggerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransactionManager_Factory implements Factory<TransactionManager> {
  // Supplies the service that the manager passes on to the pagination helper it creates.
  private final Provider<TwTransactionService> transactionServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  // Wildcard provider types, here and for the trading session, accept providers of subtypes.
  private final Provider<? extends AppTwSession> appTwSessionProvider;

  private final Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider;

  // The manager uses this only to get a logger for the pagination helper.
  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  private final Provider<TransactionPaginatedColumnsManager> paginatedColumnsManagerProvider;

  private final Provider<? extends TradeSession> tradeSessionProvider;

  private final Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider;

  // Should resolve to the same filter state the views edit; otherwise filter changes would not
  // reach this manager's observers.
  private final Provider<TransactionFilterState> transactionFilterStateProvider;

  public TransactionManager_Factory(Provider<TwTransactionService> transactionServiceProvider, Provider<RunLoop> runLoopProvider, Provider<? extends AppTwSession> appTwSessionProvider, Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider, Provider<DoughLoggerFactory> doughLoggerFactoryProvider, Provider<TransactionPaginatedColumnsManager> paginatedColumnsManagerProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider, Provider<TransactionFilterState> transactionFilterStateProvider) {
    this.transactionServiceProvider = transactionServiceProvider;
    this.runLoopProvider = runLoopProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.selectedTransactionsManagerProvider = selectedTransactionsManagerProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
    this.paginatedColumnsManagerProvider = paginatedColumnsManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.textBundleFactoryProvider = textBundleFactoryProvider;
    this.transactionFilterStateProvider = transactionFilterStateProvider;
  }

  @Override
  public TransactionManager get() {
    // Providers are read in constructor parameter order. Each dependency is resolved at this
    // point, so this is the moment a failing binding shows.
    return newInstance(transactionServiceProvider.get(), runLoopProvider.get(), appTwSessionProvider.get(), selectedTransactionsManagerProvider.get(), doughLoggerFactoryProvider.get(), paginatedColumnsManagerProvider.get(), tradeSessionProvider.get(), textBundleFactoryProvider.get(), transactionFilterStateProvider.get());
  }

  // Called by the generated component to wire the providers once; the component then calls get.
  public static TransactionManager_Factory create(Provider<TwTransactionService> transactionServiceProvider, Provider<RunLoop> runLoopProvider, Provider<? extends AppTwSession> appTwSessionProvider, Provider<SelectedTransactionsManager> selectedTransactionsManagerProvider, Provider<DoughLoggerFactory> doughLoggerFactoryProvider, Provider<TransactionPaginatedColumnsManager> paginatedColumnsManagerProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider, Provider<TransactionFilterState> transactionFilterStateProvider) {
    return new TransactionManager_Factory(transactionServiceProvider, runLoopProvider, appTwSessionProvider, selectedTransactionsManagerProvider, doughLoggerFactoryProvider, paginatedColumnsManagerProvider, tradeSessionProvider, textBundleFactoryProvider, transactionFilterStateProvider);
  }

  // Builds a manager straight from dependencies already at hand, for example in tests, without any
  // providers.
  public static TransactionManager newInstance(TwTransactionService transactionService, RunLoop runLoop, AppTwSession appTwSession, SelectedTransactionsManager selectedTransactionsManager, DoughLoggerFactory doughLoggerFactory, TransactionPaginatedColumnsManager paginatedColumnsManager, TradeSession tradeSession, BouleColumnTextBundleFactory textBundleFactory, TransactionFilterState transactionFilterState) {
    return new TransactionManager(transactionService, runLoop, appTwSession, selectedTransactionsManager, doughLoggerFactory, paginatedColumnsManager, tradeSession, textBundleFactory, transactionFilterState);
  }
}
