/*
 * Builds PositionManager objects for Dagger by holding one Provider for each of the manager's
 * seventeen dependencies and resolving all of them whenever get is called. Control runs from get,
 * which pulls one value from every provider, into the static newInstance, which passes those
 * values to the PositionManager constructor in a fixed order. The static create method wraps a set
 * of providers into a new factory. newInstance lets code that already holds the dependencies build
 * a manager without going through providers. The factory keeps no instance of its own, so every
 * get call yields a new PositionManager; whether the dependencies themselves are shared depends on
 * the providers passed in.
 */
package tasty.ui.position;

import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwBondDetailsService;
import com.cylania.tw.service.TwFixedIncomeInstrumentsService;
import com.cylania.tw.service.TwSettlementPricesService;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

/**
 * Empty scope and qualifier metadata mean the binding carries no scope annotation and no
 * dependency uses a qualifier, so each provider is matched by its type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PositionManager_Factory implements Factory<PositionManager> {
  // Providers are stored as given and asked for values only inside get, so no dependency is
  // resolved until a PositionManager is requested; a null provider fails only at that point, with
  // a NullPointerException.
  private final Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  // The wildcard lets a provider of any AppTwSession subtype be bound here; get passes its value
  // on to newInstance as a plain AppTwSession.
  private final Provider<? extends AppTwSession> twSessionProvider;

  private final Provider<PositionTableSorterOrderChains> positionTableSorterOrderChainsProvider;

  private final Provider<PositionTableSorterCustomPositionGroups> positionTableSorterCustomPositionGroupsProvider;

  private final Provider<PositionTableState> positionTableStateProvider;

  // Supplies the column pager defined alongside this class, whose own constructor takes a run
  // loop, a column meta factory and a text bundle factory.
  private final Provider<PositionPaginatedColumnsManager> paginatedColumnsManagerProvider;

  private final Provider<TwBondDetailsService> bondDetailsServiceProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  // Feeds a BouleColumnTextBundleFactory to PositionManager itself; the column pager also takes
  // this type, and whether both receive the same object depends on how that type is bound.
  private final Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider;

  private final Provider<PositionTableRowManagerFactory> positionTableRowManagerFactoryProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<PositionTableSorterCategoryGroupsFactory> positionTableSorterCategoryGroupsFactoryProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<TwFixedIncomeInstrumentsService> fixedIncomeInstrumentsServiceProvider;

  private final Provider<TwSettlementPricesService> settlementPricesServiceProvider;

  // Only stores the providers without calling any of them, so constructing the factory cannot fail
  // because a dependency is not yet available.
  public PositionManager_Factory(Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider, Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider, Provider<RunLoop> runLoopProvider, Provider<? extends AppTwSession> twSessionProvider, Provider<PositionTableSorterOrderChains> positionTableSorterOrderChainsProvider, Provider<PositionTableSorterCustomPositionGroups> positionTableSorterCustomPositionGroupsProvider, Provider<PositionTableState> positionTableStateProvider, Provider<PositionPaginatedColumnsManager> paginatedColumnsManagerProvider, Provider<TwBondDetailsService> bondDetailsServiceProvider, Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider, Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider, Provider<PositionTableRowManagerFactory> positionTableRowManagerFactoryProvider, Provider<SelectedPositionsManager> selectedPositionsManagerProvider, Provider<PositionTableSorterCategoryGroupsFactory> positionTableSorterCategoryGroupsFactoryProvider, Provider<QuoteService> quoteServiceProvider, Provider<TwFixedIncomeInstrumentsService> fixedIncomeInstrumentsServiceProvider, Provider<TwSettlementPricesService> settlementPricesServiceProvider) {
    this.underlyingPositionEntriesMapManagerProvider = underlyingPositionEntriesMapManagerProvider;
    this.underlyingWorkingOrderStatusesManagerProvider = underlyingWorkingOrderStatusesManagerProvider;
    this.runLoopProvider = runLoopProvider;
    this.twSessionProvider = twSessionProvider;
    this.positionTableSorterOrderChainsProvider = positionTableSorterOrderChainsProvider;
    this.positionTableSorterCustomPositionGroupsProvider = positionTableSorterCustomPositionGroupsProvider;
    this.positionTableStateProvider = positionTableStateProvider;
    this.paginatedColumnsManagerProvider = paginatedColumnsManagerProvider;
    this.bondDetailsServiceProvider = bondDetailsServiceProvider;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.textBundleFactoryProvider = textBundleFactoryProvider;
    this.positionTableRowManagerFactoryProvider = positionTableRowManagerFactoryProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.positionTableSorterCategoryGroupsFactoryProvider = positionTableSorterCategoryGroupsFactoryProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.fixedIncomeInstrumentsServiceProvider = fixedIncomeInstrumentsServiceProvider;
    this.settlementPricesServiceProvider = settlementPricesServiceProvider;
  }

  @Override
  public PositionManager get() {
    // Java evaluates arguments from left to right, so the providers are asked in declaration
    // order, run loop before session and so on; if one throws, the later providers are never
    // called and no PositionManager is built.
    return newInstance(underlyingPositionEntriesMapManagerProvider.get(), underlyingWorkingOrderStatusesManagerProvider.get(), runLoopProvider.get(), twSessionProvider.get(), positionTableSorterOrderChainsProvider.get(), positionTableSorterCustomPositionGroupsProvider.get(), positionTableStateProvider.get(), paginatedColumnsManagerProvider.get(), bondDetailsServiceProvider.get(), accountStatisticsUpdateManagerProvider.get(), textBundleFactoryProvider.get(), positionTableRowManagerFactoryProvider.get(), selectedPositionsManagerProvider.get(), positionTableSorterCategoryGroupsFactoryProvider.get(), quoteServiceProvider.get(), fixedIncomeInstrumentsServiceProvider.get(), settlementPricesServiceProvider.get());
  }

  // Static equivalent of the constructor that returns a new factory on every call; no provider is
  // resolved here.
  public static PositionManager_Factory create(Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider, Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider, Provider<RunLoop> runLoopProvider, Provider<? extends AppTwSession> twSessionProvider, Provider<PositionTableSorterOrderChains> positionTableSorterOrderChainsProvider, Provider<PositionTableSorterCustomPositionGroups> positionTableSorterCustomPositionGroupsProvider, Provider<PositionTableState> positionTableStateProvider, Provider<PositionPaginatedColumnsManager> paginatedColumnsManagerProvider, Provider<TwBondDetailsService> bondDetailsServiceProvider, Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider, Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider, Provider<PositionTableRowManagerFactory> positionTableRowManagerFactoryProvider, Provider<SelectedPositionsManager> selectedPositionsManagerProvider, Provider<PositionTableSorterCategoryGroupsFactory> positionTableSorterCategoryGroupsFactoryProvider, Provider<QuoteService> quoteServiceProvider, Provider<TwFixedIncomeInstrumentsService> fixedIncomeInstrumentsServiceProvider, Provider<TwSettlementPricesService> settlementPricesServiceProvider) {
    return new PositionManager_Factory(underlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider, runLoopProvider, twSessionProvider, positionTableSorterOrderChainsProvider, positionTableSorterCustomPositionGroupsProvider, positionTableStateProvider, paginatedColumnsManagerProvider, bondDetailsServiceProvider, accountStatisticsUpdateManagerProvider, textBundleFactoryProvider, positionTableRowManagerFactoryProvider, selectedPositionsManagerProvider, positionTableSorterCategoryGroupsFactoryProvider, quoteServiceProvider, fixedIncomeInstrumentsServiceProvider, settlementPricesServiceProvider);
  }

  // Builds a PositionManager directly from values that are already resolved, skipping the
  // providers; get relies on it, so any change to the PositionManager constructor signature must
  // be mirrored here, in get, in create and in the constructor above.
  public static PositionManager newInstance(UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager, UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager, RunLoop runLoop, AppTwSession twSession, PositionTableSorterOrderChains positionTableSorterOrderChains, PositionTableSorterCustomPositionGroups positionTableSorterCustomPositionGroups, PositionTableState positionTableState, PositionPaginatedColumnsManager paginatedColumnsManager, TwBondDetailsService bondDetailsService, AccountStatisticsUpdateManager accountStatisticsUpdateManager, BouleColumnTextBundleFactory textBundleFactory, PositionTableRowManagerFactory positionTableRowManagerFactory, SelectedPositionsManager selectedPositionsManager, PositionTableSorterCategoryGroupsFactory positionTableSorterCategoryGroupsFactory, QuoteService quoteService, TwFixedIncomeInstrumentsService fixedIncomeInstrumentsService, TwSettlementPricesService settlementPricesService) {
    return new PositionManager(underlyingPositionEntriesMapManager, underlyingWorkingOrderStatusesManager, runLoop, twSession, positionTableSorterOrderChains, positionTableSorterCustomPositionGroups, positionTableState, paginatedColumnsManager, bondDetailsService, accountStatisticsUpdateManager, textBundleFactory, positionTableRowManagerFactory, selectedPositionsManager, positionTableSorterCategoryGroupsFactory, quoteService, fixedIncomeInstrumentsService, settlementPricesService);
  }
}
