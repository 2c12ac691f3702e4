/*
 * Assembles a ProTableManager from fourteen injected dependencies. The constructor only stores the
 * providers, and nothing is resolved until get(). get() pulls one value from every provider and
 * hands them to newInstance, which calls the ProTableManager constructor in the same positional
 * order. create is the static way to build the factory, and newInstance lets callers that already
 * hold the values skip the providers. The factory keeps no instance of its own, so any sharing of
 * the singleton-annotated states, such as TableExpirationRangeState, depends only on the providers
 * supplied.
 */
package tasty.ui.orderentry.table;

import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;

/**
 * Builds ProTableManager from its providers; each get() constructs a new instance.
 */
public final class ProTableManager_Factory implements Factory<ProTableManager> {
  /**
   * Fourteen providers, one for each ProTableManager constructor parameter and in the same order.
   * Every type is distinct, so a misplaced argument fails to compile rather than wiring in the
   * wrong object.
   */
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;
  private final Provider<OrderEntryManager> orderEntryManagerProvider;
  /**
   * The wildcard lets a provider of any QuoteService subtype be passed; its value is widened to
   * QuoteService when it reaches newInstance.
   */
  private final Provider<? extends QuoteService> quoteServiceProvider;
  private final Provider<TableExpirationRangeState> tableExpirationRangeStateProvider;
  private final Provider<OrderEntryLoadingState> loadingStateProvider;
  private final Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;
  private final Provider<ProTableExpirationOverlayFactory> overlayFactoryProvider;
  private final Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  /**
   * Earnings and Dividends are the two DateIndicatorModelAdapter subclasses, each supplying the
   * date indicator for its own event; they need separate providers because they are distinct
   * types.
   */
  private final Provider<DateIndicatorModelAdapter.Earnings> earningsProvider;
  private final Provider<DateIndicatorModelAdapter.Dividends> dividendsProvider;
  private final Provider<OptionExpirationDetailDataFactory> detailDataFactoryProvider;
  /**
   * The option side filter state, whose construction registers an observer on OrderEntryManager.
   */
  private final Provider<ProTableOptionSideFilterState> optionSideFilterStateProvider;

  /**
   * Stores the providers without calling any of them, so building the factory resolves no
   * dependency.
   */
  public ProTableManager_Factory(Provider<RunLoop> runLoopProvider, Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<? extends QuoteService> quoteServiceProvider, Provider<TableExpirationRangeState> tableExpirationRangeStateProvider, Provider<OrderEntryLoadingState> loadingStateProvider, Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider, Provider<ProTableExpirationOverlayFactory> overlayFactoryProvider, Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<DateIndicatorModelAdapter.Earnings> earningsProvider, Provider<DateIndicatorModelAdapter.Dividends> dividendsProvider, Provider<OptionExpirationDetailDataFactory> detailDataFactoryProvider, Provider<ProTableOptionSideFilterState> optionSideFilterStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.tableExpirationRangeStateProvider = tableExpirationRangeStateProvider;
    this.loadingStateProvider = loadingStateProvider;
    this.orderEntryFocusManagerProvider = orderEntryFocusManagerProvider;
    this.overlayFactoryProvider = overlayFactoryProvider;
    this.bouleColumnTextBundleFactoryProvider = bouleColumnTextBundleFactoryProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.earningsProvider = earningsProvider;
    this.dividendsProvider = dividendsProvider;
    this.detailDataFactoryProvider = detailDataFactoryProvider;
    this.optionSideFilterStateProvider = optionSideFilterStateProvider;
  }

  @Override
  public ProTableManager get() {
    // Java evaluates arguments left to right, so the providers are asked in field order, the run
    // loop first and the option side filter state last. A provider that throws stops the build
    // before ProTableManager is constructed.
    return newInstance(runLoopProvider.get(), unifiedAccountsManagerProvider.get(), orderEntryManagerProvider.get(), quoteServiceProvider.get(), tableExpirationRangeStateProvider.get(), loadingStateProvider.get(), orderEntryFocusManagerProvider.get(), overlayFactoryProvider.get(), bouleColumnTextBundleFactoryProvider.get(), structureChangedTrackerProvider.get(), earningsProvider.get(), dividendsProvider.get(), detailDataFactoryProvider.get(), optionSideFilterStateProvider.get());
  }

  /**
   * Static counterpart of the constructor; it returns a fresh factory on every call and keeps no
   * earlier one.
   */
  public static ProTableManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<? extends QuoteService> quoteServiceProvider, Provider<TableExpirationRangeState> tableExpirationRangeStateProvider, Provider<OrderEntryLoadingState> loadingStateProvider, Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider, Provider<ProTableExpirationOverlayFactory> overlayFactoryProvider, Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<DateIndicatorModelAdapter.Earnings> earningsProvider, Provider<DateIndicatorModelAdapter.Dividends> dividendsProvider, Provider<OptionExpirationDetailDataFactory> detailDataFactoryProvider, Provider<ProTableOptionSideFilterState> optionSideFilterStateProvider) {
    return new ProTableManager_Factory(runLoopProvider, unifiedAccountsManagerProvider, orderEntryManagerProvider, quoteServiceProvider, tableExpirationRangeStateProvider, loadingStateProvider, orderEntryFocusManagerProvider, overlayFactoryProvider, bouleColumnTextBundleFactoryProvider, structureChangedTrackerProvider, earningsProvider, dividendsProvider, detailDataFactoryProvider, optionSideFilterStateProvider);
  }

  /**
   * Builds directly from values already in hand, bypassing the providers; the arguments are
   * forwarded unchanged and unchecked, so any null reaches ProTableManager as it is.
   */
  public static ProTableManager newInstance(RunLoop runLoop, UnifiedAccountsManager unifiedAccountsManager, OrderEntryManager orderEntryManager, QuoteService quoteService, TableExpirationRangeState tableExpirationRangeState, OrderEntryLoadingState loadingState, OrderEntryFocusManager orderEntryFocusManager, ProTableExpirationOverlayFactory overlayFactory, BouleColumnTextBundleFactory bouleColumnTextBundleFactory, StructureChangedTracker structureChangedTracker, DateIndicatorModelAdapter.Earnings earnings, DateIndicatorModelAdapter.Dividends dividends, OptionExpirationDetailDataFactory detailDataFactory, ProTableOptionSideFilterState optionSideFilterState) {
    return new ProTableManager(runLoop, unifiedAccountsManager, orderEntryManager, quoteService, tableExpirationRangeState, loadingState, orderEntryFocusManager, overlayFactory, bouleColumnTextBundleFactory, structureChangedTracker, earnings, dividends, detailDataFactory, optionSideFilterState);
  }
}
