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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MarketPriceView_Factory implements Factory<MarketPriceView> {
  private final Provider<OrderStatusMarketPricingCalculator> marketPricingCalculatorProvider;

  public MarketPriceView_Factory(Provider<OrderStatusMarketPricingCalculator> marketPricingCalculatorProvider) {
    this.marketPricingCalculatorProvider = marketPricingCalculatorProvider;
  }

  @Override
  public MarketPriceView get() {
    return newInstance(marketPricingCalculatorProvider);
  }

  public static MarketPriceView_Factory create(Provider<OrderStatusMarketPricingCalculator> marketPricingCalculatorProvider) {
    return new MarketPriceView_Factory(marketPricingCalculatorProvider);
  }

  public static MarketPriceView newInstance(Provider<OrderStatusMarketPricingCalculator> marketPricingCalculator) {
    return new MarketPriceView(marketPricingCalculator);
  }
}
