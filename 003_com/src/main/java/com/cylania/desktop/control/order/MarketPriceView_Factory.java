/*
 * Builds a MarketPriceView for Dagger injection, handing it the OrderStatusMarketPricingCalculator
 * provider rather than a resolved calculator; get and newInstance both reach the constructor.
 */
package com.cylania.desktop.control.order;

import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MarketPriceView_Factory implements Factory<MarketPriceView> {
  private final Provider<OrderStatusMarketPricingCalculator> marketPricingCalculatorProvider;

  public MarketPriceView_Factory(
      Provider<OrderStatusMarketPricingCalculator> marketPricingCalculatorProvider) {
    this.marketPricingCalculatorProvider = marketPricingCalculatorProvider;
  }

  @Override
  public MarketPriceView get() {
    // Passes the provider itself, not provider.get(), so no calculator is obtained here and
    // resolving it is left to MarketPriceView.
    return newInstance(marketPricingCalculatorProvider);
  }

  public static MarketPriceView_Factory create(
      Provider<OrderStatusMarketPricingCalculator> marketPricingCalculatorProvider) {
    return new MarketPriceView_Factory(marketPricingCalculatorProvider);
  }

  /**
   * Takes a Provider, so direct callers must supply one rather than a calculator instance.
   */
  public static MarketPriceView newInstance(
      Provider<OrderStatusMarketPricingCalculator> marketPricingCalculatorProvider) {
    return new MarketPriceView(marketPricingCalculatorProvider);
  }
}
