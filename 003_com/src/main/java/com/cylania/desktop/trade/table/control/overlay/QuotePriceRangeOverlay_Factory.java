/*
 * Builds QuotePriceRangeOverlay instances by combining two per-call arguments, the table view and
 * the expiration overlay, with three injected dependencies. get pulls each provider on every call
 * and hands everything to newInstance, which calls the constructor; create builds the factory from
 * providers.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;

import javax.inject.Provider;

public final class QuotePriceRangeOverlay_Factory {
  /**
   * There is no provider for the table view or expiration overlay, since those are supplied on
   * each call.
   */
  private final Provider<ProTableController> proTableControllerProvider;

  private final Provider<QuotePriceRangeState> quotePriceRangeStateProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  public QuotePriceRangeOverlay_Factory(Provider<ProTableController> proTableControllerProvider,
      Provider<QuotePriceRangeState> quotePriceRangeStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider) {
    this.proTableControllerProvider = proTableControllerProvider;
    this.quotePriceRangeStateProvider = quotePriceRangeStateProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
  }

  /**
   * Call-site arguments come first, then values fetched from the providers in declaration order;
   * each new overlay registers with the market tracker and schedules its first update in its
   * constructor.
   */
  public QuotePriceRangeOverlay get(OptionChainTableView tableView,
      OptionExpirationOverlay expirationOverlay) {
    return newInstance(tableView,
        expirationOverlay,
        proTableControllerProvider.get(),
        quotePriceRangeStateProvider.get(),
        marketChangedTrackerProvider.get());
  }

  /**
   * Static entry for wiring; QuotePriceRangeOverlayFactory_Impl.create takes the resulting
   * instance.
   */
  public static QuotePriceRangeOverlay_Factory create(
      Provider<ProTableController> proTableControllerProvider,
      Provider<QuotePriceRangeState> quotePriceRangeStateProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider) {
    return new QuotePriceRangeOverlay_Factory(proTableControllerProvider, quotePriceRangeStateProvider, marketChangedTrackerProvider);
  }

  public static QuotePriceRangeOverlay newInstance(OptionChainTableView tableView,
      OptionExpirationOverlay expirationOverlay, ProTableController proTableController,
      QuotePriceRangeState quotePriceRangeState, MarketChangedTracker marketChangedTracker) {
    return new QuotePriceRangeOverlay(tableView, expirationOverlay, proTableController, quotePriceRangeState, marketChangedTracker);
  }
}
