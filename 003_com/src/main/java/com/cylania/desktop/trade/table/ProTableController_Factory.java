/*
 * Builds ProTableController instances for Dagger. It holds one javax.inject Provider for each
 * constructor dependency. Every get call asks each provider for a value and passes all nine, in
 * constructor order, to newInstance. newInstance calls the constructor directly, so callers with
 * resolved values can skip the providers. The static create method only wraps the nine providers
 * into a factory, and the factory keeps no other state.
 */
package com.cylania.desktop.trade.table;

import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.orderentry.table.ProTableManager;
import tasty.ui.orderentry.table.TableExpirationRangeState;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;

public final class ProTableController_Factory implements Factory<ProTableController> {
  private final Provider<ProTableManager> proTableManagerProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  /**
   * The provider yields a Supplier, not preferences. The controller calls get on that Supplier
   * during construction and again in initialize, so each call reads the preferences at that
   * moment.
   */
  private final Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider;

  private final Provider<QuotePriceRangeState> quotePriceRangeStateProvider;

  private final Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

  private final Provider<OrderEntryPreferenceAdapter> orderEntryPreferenceAdapterProvider;

  private final Provider<DateIndicatorModelAdapter.Earnings> earningsModelAdapterProvider;

  private final Provider<DateIndicatorModelAdapter.Dividends> dividendsModelAdapterProvider;

  private final Provider<TableExpirationRangeState> tableExpirationRangeStateProvider;

  /**
   * Stores the providers without calling them. Dependencies are resolved only when get is called.
   */
  public ProTableController_Factory(
      Provider<ProTableManager> proTableManagerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<QuotePriceRangeState> quotePriceRangeStateProvider,
      Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider,
      Provider<OrderEntryPreferenceAdapter> orderEntryPreferenceAdapterProvider,
      Provider<DateIndicatorModelAdapter.Earnings> earningsModelAdapterProvider,
      Provider<DateIndicatorModelAdapter.Dividends> dividendsModelAdapterProvider,
      Provider<TableExpirationRangeState> tableExpirationRangeStateProvider) {
    this.proTableManagerProvider = proTableManagerProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    this.quotePriceRangeStateProvider = quotePriceRangeStateProvider;
    this.orderEntryStatisticsStateProvider = orderEntryStatisticsStateProvider;
    this.orderEntryPreferenceAdapterProvider = orderEntryPreferenceAdapterProvider;
    this.earningsModelAdapterProvider = earningsModelAdapterProvider;
    this.dividendsModelAdapterProvider = dividendsModelAdapterProvider;
    this.tableExpirationRangeStateProvider = tableExpirationRangeStateProvider;
  }

  /**
   * Each call resolves all providers afresh and runs the controller constructor. That constructor
   * seeds the manager's strike order and binds the preference, so every instance adds its own
   * binding.
   */
  @Override
  public ProTableController get() {
    return newInstance(
        proTableManagerProvider.get(),
        structureChangedTrackerProvider.get(),
        desktopPreferencesProvider.get(),
        quotePriceRangeStateProvider.get(),
        orderEntryStatisticsStateProvider.get(),
        orderEntryPreferenceAdapterProvider.get(),
        earningsModelAdapterProvider.get(),
        dividendsModelAdapterProvider.get(),
        tableExpirationRangeStateProvider.get());
  }

  /**
   * Takes the same providers, in the same order, as the constructor it forwards to.
   */
  public static ProTableController_Factory create(
      Provider<ProTableManager> proTableManagerProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<Supplier<RemoteDesktopPreferences>> desktopPreferencesProvider,
      Provider<QuotePriceRangeState> quotePriceRangeStateProvider,
      Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider,
      Provider<OrderEntryPreferenceAdapter> orderEntryPreferenceAdapterProvider,
      Provider<DateIndicatorModelAdapter.Earnings> earningsModelAdapterProvider,
      Provider<DateIndicatorModelAdapter.Dividends> dividendsModelAdapterProvider,
      Provider<TableExpirationRangeState> tableExpirationRangeStateProvider) {
    return new ProTableController_Factory(
        proTableManagerProvider,
        structureChangedTrackerProvider,
        desktopPreferencesProvider,
        quotePriceRangeStateProvider,
        orderEntryStatisticsStateProvider,
        orderEntryPreferenceAdapterProvider,
        earningsModelAdapterProvider,
        dividendsModelAdapterProvider,
        tableExpirationRangeStateProvider);
  }

  /**
   * Arguments are positional and must follow the ProTableController constructor's parameter order.
   */
  public static ProTableController newInstance(
      ProTableManager proTableManager,
      StructureChangedTracker structureChangedTracker,
      Supplier<RemoteDesktopPreferences> desktopPreferences,
      QuotePriceRangeState quotePriceRangeState,
      OrderEntryStatisticsState orderEntryStatisticsState,
      OrderEntryPreferenceAdapter orderEntryPreferenceAdapter,
      DateIndicatorModelAdapter.Earnings earningsModelAdapter,
      DateIndicatorModelAdapter.Dividends dividendsModelAdapter,
      TableExpirationRangeState tableExpirationRangeState) {
    return new ProTableController(
        proTableManager,
        structureChangedTracker,
        desktopPreferences,
        quotePriceRangeState,
        orderEntryStatisticsState,
        orderEntryPreferenceAdapter,
        earningsModelAdapter,
        dividendsModelAdapter,
        tableExpirationRangeState);
  }
}
