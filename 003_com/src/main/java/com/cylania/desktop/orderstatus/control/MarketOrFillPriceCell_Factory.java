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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MarketOrFillPriceCell_Factory implements Factory<MarketOrFillPriceCell> {
  private final Provider<MarketOrFillPriceView> priceViewProvider;

  public MarketOrFillPriceCell_Factory(Provider<MarketOrFillPriceView> priceViewProvider) {
    this.priceViewProvider = priceViewProvider;
  }

  @Override
  public MarketOrFillPriceCell get() {
    return newInstance(priceViewProvider.get());
  }

  public static MarketOrFillPriceCell_Factory create(Provider<MarketOrFillPriceView> priceViewProvider) {
    return new MarketOrFillPriceCell_Factory(priceViewProvider);
  }

  public static MarketOrFillPriceCell newInstance(MarketOrFillPriceView priceView) {
    return new MarketOrFillPriceCell(priceView);
  }
}
