/*
 * Builds AccountTableManager instances for dependency injection. It resolves each constructor
 * argument from its provider only at the moment get() runs.
 */
package tasty.ui;

import com.cylania.runloop.RunLoop;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import tasty.ui.account.AccountTablePaginatedColumnsManager;

/**
 * Dagger factory for AccountTableManager; each get() builds a new instance, scoping is left to the component.
 */
public final class AccountTableManager_Factory implements Factory<AccountTableManager> {
  /**
   * Providers are stored rather than resolved, so no dependency is fetched until an instance is
   * requested.
   */
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<AccountStatisticsUpdateManager> statisticsUpdateManagerProvider;

  private final Provider<AccountTablePaginatedColumnsManager> paginatedColumnsManagerProvider;

  /**
   * Only stores the four providers; nothing is resolved and no manager is built here.
   */
  public AccountTableManager_Factory(Provider<RunLoop> runLoopProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<AccountStatisticsUpdateManager> statisticsUpdateManagerProvider, Provider<AccountTablePaginatedColumnsManager> paginatedColumnsManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.statisticsUpdateManagerProvider = statisticsUpdateManagerProvider;
    this.paginatedColumnsManagerProvider = paginatedColumnsManagerProvider;
  }

  @Override
  public AccountTableManager get() {
    // Resolves the providers in constructor order, then delegates to newInstance so both paths
    // build the manager the same way.
    return newInstance(runLoopProvider.get(), selectedAccountsManagerProvider.get(), statisticsUpdateManagerProvider.get(), paginatedColumnsManagerProvider.get());
  }

  /**
   * Static entry point for callers that hold providers; equivalent to calling the constructor.
   */
  public static AccountTableManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<AccountStatisticsUpdateManager> statisticsUpdateManagerProvider, Provider<AccountTablePaginatedColumnsManager> paginatedColumnsManagerProvider) {
    return new AccountTableManager_Factory(runLoopProvider, selectedAccountsManagerProvider, statisticsUpdateManagerProvider, paginatedColumnsManagerProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a manager directly, with no providers
   * involved.
   */
  public static AccountTableManager newInstance(RunLoop runLoop, SelectedAccountsManager selectedAccountsManager, AccountStatisticsUpdateManager statisticsUpdateManager, AccountTablePaginatedColumnsManager paginatedColumnsManager) {
    return new AccountTableManager(runLoop, selectedAccountsManager, statisticsUpdateManager, paginatedColumnsManager);
  }
}
