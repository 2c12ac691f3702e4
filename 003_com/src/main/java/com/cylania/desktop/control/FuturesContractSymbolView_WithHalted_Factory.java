/*
 * Dagger factory for FuturesContractSymbolView.WithHalted. It hands the provider itself to the
 * constructor rather than an instance, so each new view resolves its own TradingHaltedIndicator
 * once, as it is built. get() creates a new view on every call.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.mainbody.TradingHaltedIndicator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FuturesContractSymbolView_WithHalted_Factory
    implements Factory<FuturesContractSymbolView.WithHalted> {
  private final Provider<TradingHaltedIndicator>
      tradingHaltedIndicatorProvider;

  public FuturesContractSymbolView_WithHalted_Factory(
      Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider) {
    this.tradingHaltedIndicatorProvider = tradingHaltedIndicatorProvider;
  }

  @Override
  public FuturesContractSymbolView.WithHalted get() {
    return newInstance(tradingHaltedIndicatorProvider);
  }

  public static FuturesContractSymbolView_WithHalted_Factory create(
      Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider) {
    return new FuturesContractSymbolView_WithHalted_Factory(tradingHaltedIndicatorProvider);
  }

  public static FuturesContractSymbolView.WithHalted newInstance(
      Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider) {
    return new FuturesContractSymbolView.WithHalted(tradingHaltedIndicatorProvider);
  }
}
