/*
 * Supplies MarketOrFillPriceCell objects to Dagger injection code: each get call asks the held
 * provider for a MarketOrFillPriceView and passes it to newInstance, which runs the cell
 * constructor, while create only wraps a provider.
 */
package com.cylania.desktop.orderstatus.control;

import com.cylania.desktop.control.order.MarketOrFillPriceView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MarketOrFillPriceCell_Factory implements Factory<MarketOrFillPriceCell> {
  private final Provider<MarketOrFillPriceView> priceViewProvider;

  public MarketOrFillPriceCell_Factory(Provider<MarketOrFillPriceView> priceViewProvider) {
    this.priceViewProvider = priceViewProvider;
  }

  @Override
  public MarketOrFillPriceCell get() {
    // The view is looked up on every call, not when the factory is built, so the provider decides
    // whether cells share one view.
    return newInstance(priceViewProvider.get());
  }

  public static MarketOrFillPriceCell_Factory create(
      Provider<MarketOrFillPriceView> priceViewProvider) {
    return new MarketOrFillPriceCell_Factory(priceViewProvider);
  }

  /**
   * Lets callers build a cell directly when they already hold a view, with no provider involved.
   */
  public static MarketOrFillPriceCell newInstance(MarketOrFillPriceView priceView) {
    return new MarketOrFillPriceCell(priceView);
  }
}
