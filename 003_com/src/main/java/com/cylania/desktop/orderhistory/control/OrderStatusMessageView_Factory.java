/*
 * Builds OrderStatusMessageView objects for Dagger's dependency graph: each get call takes a
 * MarketOrFillPriceView from the held provider and passes it to the view's constructor through
 * newInstance, while the static create and newInstance methods let callers build the factory or
 * the view directly.
 */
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
public final class OrderStatusMessageView_Factory implements Factory<OrderStatusMessageView> {
  private final Provider<MarketOrFillPriceView> marketPriceViewProvider;

  public OrderStatusMessageView_Factory(Provider<MarketOrFillPriceView> marketPriceViewProvider) {
    this.marketPriceViewProvider = marketPriceViewProvider;
  }

  @Override
  public OrderStatusMessageView get() {
    // The provider is asked again on every call and nothing is cached here, so whether views share
    // one price view depends on the provider's scope.
    return newInstance(marketPriceViewProvider.get());
  }

  public static OrderStatusMessageView_Factory create(
      Provider<MarketOrFillPriceView> marketPriceViewProvider) {
    return new OrderStatusMessageView_Factory(marketPriceViewProvider);
  }

  public static OrderStatusMessageView newInstance(MarketOrFillPriceView marketPriceView) {
    return new OrderStatusMessageView(marketPriceView);
  }
}
