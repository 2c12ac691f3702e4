/*
 * Creates TradeDisplaySettingsView for Dagger from two providers, one for each injected child
 * view. Each get pulls a top view and a statistics view and passes them through newInstance to the
 * constructor. The providers' bindings therefore decide whether those child views are new or
 * shared between settings views.
 */
package com.cylania.desktop.appsettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeDisplaySettingsView_Factory implements Factory<TradeDisplaySettingsView> {
  private final Provider<TradeDisplaySettingsTopView> tradeDisplaySettingsTopViewProvider;

  private final Provider<TradeDisplaySettingsOrderEntryStatisticsView> orderEntryStatisticsViewProvider;

  public TradeDisplaySettingsView_Factory(
      Provider<TradeDisplaySettingsTopView> tradeDisplaySettingsTopViewProvider,
      Provider<TradeDisplaySettingsOrderEntryStatisticsView> orderEntryStatisticsViewProvider) {
    this.tradeDisplaySettingsTopViewProvider = tradeDisplaySettingsTopViewProvider;
    this.orderEntryStatisticsViewProvider = orderEntryStatisticsViewProvider;
  }

  @Override
  public TradeDisplaySettingsView get() {
    // The top view is fetched before the statistics view, in the constructor's parameter order.
    return newInstance(tradeDisplaySettingsTopViewProvider.get(), orderEntryStatisticsViewProvider.get());
  }

  public static TradeDisplaySettingsView_Factory create(
      Provider<TradeDisplaySettingsTopView> tradeDisplaySettingsTopViewProvider,
      Provider<TradeDisplaySettingsOrderEntryStatisticsView> orderEntryStatisticsViewProvider) {
    return new TradeDisplaySettingsView_Factory(tradeDisplaySettingsTopViewProvider, orderEntryStatisticsViewProvider);
  }

  public static TradeDisplaySettingsView newInstance(
      TradeDisplaySettingsTopView tradeDisplaySettingsTopView,
      TradeDisplaySettingsOrderEntryStatisticsView orderEntryStatisticsView) {
    return new TradeDisplaySettingsView(tradeDisplaySettingsTopView, orderEntryStatisticsView);
  }
}
