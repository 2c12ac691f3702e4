/*
 * Dagger factory that builds a LiveTransactionsUpdater from a TransactionManager provider.
 */
package tasty.ui.accounthistory;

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
public final class LiveTransactionsUpdater_Factory implements Factory<LiveTransactionsUpdater> {
  // Read only in get(), so the manager is resolved at build time.
  private final Provider<TransactionManager> transactionManagerProvider;

  public LiveTransactionsUpdater_Factory(Provider<TransactionManager> transactionManagerProvider) {
    this.transactionManagerProvider = transactionManagerProvider;
  }

  @Override
  public LiveTransactionsUpdater get() {
    // Builds a new updater on every call, each taking whatever manager the provider returns.
    return newInstance(transactionManagerProvider.get());
  }

  public static LiveTransactionsUpdater_Factory create(Provider<TransactionManager> transactionManagerProvider) {
    // Returns a new factory per call, since each holds its own provider.
    return new LiveTransactionsUpdater_Factory(transactionManagerProvider);
  }

  public static LiveTransactionsUpdater newInstance(TransactionManager transactionManager) {
    // Builds directly from a ready manager, without the provider.
    return new LiveTransactionsUpdater(transactionManager);
  }
}
