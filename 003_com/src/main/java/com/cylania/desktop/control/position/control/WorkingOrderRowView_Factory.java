/*
 * Builds WorkingOrderRowView objects for Dagger dependency injection: the factory keeps one
 * Provider of MarketPriceView, and each get() call hands that same Provider to a new row view.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.control.order.MarketPriceView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WorkingOrderRowView_Factory implements Factory<WorkingOrderRowView> {
  private final Provider<MarketPriceView> marketPriceViewProvider;

  public WorkingOrderRowView_Factory(Provider<MarketPriceView> marketPriceViewProvider) {
    this.marketPriceViewProvider = marketPriceViewProvider;
  }

  @Override
  public WorkingOrderRowView get() {
    // Each call creates a new row view and passes it the Provider itself, not a resolved
    // MarketPriceView, so the row view decides when to obtain one.
    return newInstance(marketPriceViewProvider);
  }

  public static WorkingOrderRowView_Factory create(
      Provider<MarketPriceView> marketPriceViewProvider) {
    return new WorkingOrderRowView_Factory(marketPriceViewProvider);
  }

  public static WorkingOrderRowView newInstance(
      Provider<MarketPriceView> marketPriceViewProvider) {
    return new WorkingOrderRowView(marketPriceViewProvider);
  }
}
