package com.cylania.desktop.orderhistory.control;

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
public final class OrderStatusMessageView_Factory implements Factory<OrderStatusMessageView> {
  private final Provider<MarketOrFillPriceView> marketPriceViewProvider;

  public OrderStatusMessageView_Factory(Provider<MarketOrFillPriceView> marketPriceViewProvider) {
    this.marketPriceViewProvider = marketPriceViewProvider;
  }

  @Override
  public OrderStatusMessageView get() {
    return newInstance(marketPriceViewProvider.get());
  }

  public static OrderStatusMessageView_Factory create(Provider<MarketOrFillPriceView> marketPriceViewProvider) {
    return new OrderStatusMessageView_Factory(marketPriceViewProvider);
  }

  public static OrderStatusMessageView newInstance(MarketOrFillPriceView marketPriceView) {
    return new OrderStatusMessageView(marketPriceView);
  }
}
