/*
 * Dagger-generated factory for PositionTableSorterCategoryGroups. It holds providers for the
 * statistics manager, run loop and category row manager factory, and get combines their current
 * values with the source entries the caller supplies. newInstance is the plain constructor call
 * that get ends in.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.PositionEntry;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import dagger.internal.DaggerGenerated;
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
public final class PositionTableSorterCategoryGroups_Factory {
  // One provider per injected constructor argument, kept in constructor order.
  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<PositionTableCategoryRowManagerFactory> categoryRowManagerFactoryProvider;

  public PositionTableSorterCategoryGroups_Factory(Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider, Provider<RunLoop> runLoopProvider, Provider<PositionTableCategoryRowManagerFactory> categoryRowManagerFactoryProvider) {
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.categoryRowManagerFactoryProvider = categoryRowManagerFactoryProvider;
  }

  public PositionTableSorterCategoryGroups get(BouleArray<PositionEntry> sourceEntries) {
    // All three providers are asked on every call, so whether groupings share a run loop or row
    // manager factory depends on what the providers return.
    return newInstance(accountStatisticsUpdateManagerProvider.get(), runLoopProvider.get(), categoryRowManagerFactoryProvider.get(), sourceEntries);
  }

  public static PositionTableSorterCategoryGroups_Factory create(Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider, Provider<RunLoop> runLoopProvider, Provider<PositionTableCategoryRowManagerFactory> categoryRowManagerFactoryProvider) {
    // Same as calling the constructor with the three providers.
    return new PositionTableSorterCategoryGroups_Factory(accountStatisticsUpdateManagerProvider, runLoopProvider, categoryRowManagerFactoryProvider);
  }

  public static PositionTableSorterCategoryGroups newInstance(AccountStatisticsUpdateManager accountStatisticsUpdateManager, RunLoop runLoop, PositionTableCategoryRowManagerFactory categoryRowManagerFactory, BouleArray<PositionEntry> sourceEntries) {
    // Argument order follows the PositionTableSorterCategoryGroups constructor, with the source
    // entries last.
    return new PositionTableSorterCategoryGroups(accountStatisticsUpdateManager, runLoop, categoryRowManagerFactory, sourceEntries);
  }
}
