/*
 * Builds OptionExpirationOverlay instances by pairing the two caller-supplied arguments with
 * dependencies drawn from Dagger providers. The factory stores one provider per injected
 * constructor parameter. get resolves most providers at call time and passes the results, with the
 * table and expiration entry, to newInstance, which calls the constructor. The two position-entry
 * view providers and the option leg view provider are passed through without being resolved, so
 * the overlay's child views can request their own instances of those views later. The argument
 * order in get and newInstance must match the constructor's parameter order exactly, because all
 * of the parameters are positional.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.control.overlay.OptionLegView;
import com.cylania.desktop.trade.table.control.overlay.QuotePriceRangeOverlayFactory;
import com.cylania.desktop.trade.table.control.overlay.TableOptionPositionEntryView;
import com.cylania.desktop.trade.table.control.overlay.TableStockPositionEntryView;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.runloop.RunLoop;

import javax.inject.Provider;

import tasty.ui.orderentry.table.ProTableExpirationEntry;

public final class OptionExpirationOverlay_Factory {
  /**
   * Each field holds the provider for one injected constructor parameter, in the same order as the
   * constructor's parameters.
   */
  private final Provider<ProTableController> proTableControllerProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<TableOptionPositionEntryView> tableOptionPositionEntryViewProvider;

  private final Provider<TableStockPositionEntryView> tableStockPositionEntryViewProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<OptionLegView> optionLegViewProvider;

  private final Provider<QuotePriceRangeOverlayFactory> quotePriceRangeOverlayFactoryProvider;

  public OptionExpirationOverlay_Factory(Provider<ProTableController> proTableControllerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<TableOptionPositionEntryView> tableOptionPositionEntryViewProvider,
      Provider<TableStockPositionEntryView> tableStockPositionEntryViewProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OptionLegView> optionLegViewProvider,
      Provider<QuotePriceRangeOverlayFactory> quotePriceRangeOverlayFactoryProvider) {
    this.proTableControllerProvider = proTableControllerProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.tableOptionPositionEntryViewProvider = tableOptionPositionEntryViewProvider;
    this.tableStockPositionEntryViewProvider = tableStockPositionEntryViewProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.runLoopProvider = runLoopProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.optionLegViewProvider = optionLegViewProvider;
    this.quotePriceRangeOverlayFactoryProvider = quotePriceRangeOverlayFactoryProvider;
  }

  /**
   * Calls get() on six providers for each overlay built. Whether those calls return shared or
   * fresh objects depends on how each type is bound, not on this class.
   */
  public OptionExpirationOverlay get(OptionChainTableView parentTable,
      ProTableExpirationEntry expirationEntry) {
    // The two position-entry view providers and the option leg view provider are passed as
    // providers rather than resolved values, matching constructor parameters typed as Provider.
    return newInstance(parentTable, expirationEntry, proTableControllerProvider.get(), orderEntryManagerProvider.get(), tableOptionPositionEntryViewProvider, tableStockPositionEntryViewProvider, marketChangedTrackerProvider.get(), runLoopProvider.get(), structureChangedTrackerProvider.get(), optionLegViewProvider, quotePriceRangeOverlayFactoryProvider.get());
  }

  /**
   * Static entry point that only constructs the factory from its providers; it resolves no
   * dependencies itself.
   */
  public static OptionExpirationOverlay_Factory create(
      Provider<ProTableController> proTableControllerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<TableOptionPositionEntryView> tableOptionPositionEntryViewProvider,
      Provider<TableStockPositionEntryView> tableStockPositionEntryViewProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<OptionLegView> optionLegViewProvider,
      Provider<QuotePriceRangeOverlayFactory> quotePriceRangeOverlayFactoryProvider) {
    return new OptionExpirationOverlay_Factory(proTableControllerProvider, orderEntryManagerProvider, tableOptionPositionEntryViewProvider, tableStockPositionEntryViewProvider, marketChangedTrackerProvider, runLoopProvider, structureChangedTrackerProvider, optionLegViewProvider, quotePriceRangeOverlayFactoryProvider);
  }

  /**
   * Builds an overlay directly from already-resolved arguments, bypassing the stored providers, so
   * it can be called without an instance of this factory.
   */
  public static OptionExpirationOverlay newInstance(OptionChainTableView parentTable,
      ProTableExpirationEntry expirationEntry, ProTableController proTableController,
      OrderEntryManager orderEntryManager,
      Provider<TableOptionPositionEntryView> tableOptionPositionEntryViewProvider,
      Provider<TableStockPositionEntryView> tableStockPositionEntryViewProvider,
      MarketChangedTracker marketChangedTracker, RunLoop runLoop,
      StructureChangedTracker structureChangedTracker, Provider<OptionLegView> optionLegViewProvider,
      QuotePriceRangeOverlayFactory quotePriceRangeOverlayFactory) {
    // Passes the arguments straight to the constructor in its declared order; swapping two
    // arguments of the same type here would not cause a compile error.
    return new OptionExpirationOverlay(parentTable, expirationEntry, proTableController, orderEntryManager, tableOptionPositionEntryViewProvider, tableStockPositionEntryViewProvider, marketChangedTracker, runLoop, structureChangedTracker, optionLegViewProvider, quotePriceRangeOverlayFactory);
  }
}
