/*
 * Builds a MarketOrFillPriceView for Dagger injection: get() pulls a MarketPriceView from the held
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.cylania.desktop.control.order;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MarketOrFillPriceView_Factory implements Factory<MarketOrFillPriceView> {
  private final Provider<MarketPriceView> marketPriceViewProvider;

  public MarketOrFillPriceView_Factory(Provider<MarketPriceView> marketPriceViewProvider) {
    this.marketPriceViewProvider = marketPriceViewProvider;
  }

  @Override
  public MarketOrFillPriceView get() {
    // Calls the provider on every get(), so each view receives whatever instance the provider
    // returns at that moment rather than one cached here.
    return newInstance(marketPriceViewProvider.get());
  }

  public static MarketOrFillPriceView_Factory create(Provider<MarketPriceView> marketPriceViewProvider) {
    return new MarketOrFillPriceView_Factory(marketPriceViewProvider);
  }

  public static MarketOrFillPriceView newInstance(MarketPriceView marketPriceView) {
    return new MarketOrFillPriceView(marketPriceView);
  }
}
