/*
 * Supplies TradeSettingsView instances for Dagger from five view providers, one for each settings
 * tab. Unlike the per-tab view factories, get() resolves none of its providers and forwards the
 * providers themselves, so building the tab pane does not itself build the tab views. The
 * constructor and create only store the providers, and newInstance builds the pane from providers
 * passed in directly.
 */
package com.cylania.desktop.appsettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TradeSettingsView_Factory implements Factory<TradeSettingsView> {
  /**
   * These fields hold the display, order, stocks, options and futures view providers, kept in the
   * same order as the tab pane's constructor parameters.
   */
  private final Provider<TradeDisplaySettingsView> tradeDisplaySettingsViewProvider;

  private final Provider<TradeOrderSettingsView> tradeOrderSettingsViewProvider;

  private final Provider<TradeStocksSettingsView> tradeStocksSettingsViewProvider;

  private final Provider<TradeOptionsSettingsView> tradeOptionsSettingsViewProvider;

  private final Provider<TradeFuturesSettingsView> tradeFuturesSettingsViewProvider;

  public TradeSettingsView_Factory(
      Provider<TradeDisplaySettingsView> tradeDisplaySettingsViewProvider,
      Provider<TradeOrderSettingsView> tradeOrderSettingsViewProvider,
      Provider<TradeStocksSettingsView> tradeStocksSettingsViewProvider,
      Provider<TradeOptionsSettingsView> tradeOptionsSettingsViewProvider,
      Provider<TradeFuturesSettingsView> tradeFuturesSettingsViewProvider) {
    this.tradeDisplaySettingsViewProvider = tradeDisplaySettingsViewProvider;
    this.tradeOrderSettingsViewProvider = tradeOrderSettingsViewProvider;
    this.tradeStocksSettingsViewProvider = tradeStocksSettingsViewProvider;
    this.tradeOptionsSettingsViewProvider = tradeOptionsSettingsViewProvider;
    this.tradeFuturesSettingsViewProvider = tradeFuturesSettingsViewProvider;
  }

  /**
   * Each call builds a new pane; whether two panes share tab views is decided by the providers,
   * not here.
   */
  @Override
  public TradeSettingsView get() {
    return newInstance(tradeDisplaySettingsViewProvider, tradeOrderSettingsViewProvider, tradeStocksSettingsViewProvider, tradeOptionsSettingsViewProvider, tradeFuturesSettingsViewProvider);
  }

  /**
   * Static entry point that only wraps the five providers in a new factory.
   */
  public static TradeSettingsView_Factory create(
      Provider<TradeDisplaySettingsView> tradeDisplaySettingsViewProvider,
      Provider<TradeOrderSettingsView> tradeOrderSettingsViewProvider,
      Provider<TradeStocksSettingsView> tradeStocksSettingsViewProvider,
      Provider<TradeOptionsSettingsView> tradeOptionsSettingsViewProvider,
      Provider<TradeFuturesSettingsView> tradeFuturesSettingsViewProvider) {
    return new TradeSettingsView_Factory(tradeDisplaySettingsViewProvider, tradeOrderSettingsViewProvider, tradeStocksSettingsViewProvider, tradeOptionsSettingsViewProvider, tradeFuturesSettingsViewProvider);
  }

  /**
   * Takes providers rather than finished views, so TradeSettingsView can create each tab from its
   * callback.
   */
  public static TradeSettingsView newInstance(
      Provider<TradeDisplaySettingsView> tradeDisplaySettingsViewProvider,
      Provider<TradeOrderSettingsView> tradeOrderSettingsViewProvider,
      Provider<TradeStocksSettingsView> tradeStocksSettingsViewProvider,
      Provider<TradeOptionsSettingsView> tradeOptionsSettingsViewProvider,
      Provider<TradeFuturesSettingsView> tradeFuturesSettingsViewProvider) {
    return new TradeSettingsView(tradeDisplaySettingsViewProvider, tradeOrderSettingsViewProvider, tradeStocksSettingsViewProvider, tradeOptionsSettingsViewProvider, tradeFuturesSettingsViewProvider);
  }
}
