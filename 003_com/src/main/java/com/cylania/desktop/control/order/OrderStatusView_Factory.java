package com.cylania.desktop.control.order;

import com.cylania.desktop.account.control.AccountShapeView;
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
public final class OrderStatusView_Factory implements Factory<OrderStatusView> {
  private final Provider<AccountShapeView> accountShapeViewProvider;

  private final Provider<MarketOrFillPriceView> marketOrFillPriceViewProvider;

  public OrderStatusView_Factory(Provider<AccountShapeView> accountShapeViewProvider, Provider<MarketOrFillPriceView> marketOrFillPriceViewProvider) {
    this.accountShapeViewProvider = accountShapeViewProvider;
    this.marketOrFillPriceViewProvider = marketOrFillPriceViewProvider;
  }

  @Override
  public OrderStatusView get() {
    return newInstance(accountShapeViewProvider, marketOrFillPriceViewProvider);
  }

  public static OrderStatusView_Factory create(Provider<AccountShapeView> accountShapeViewProvider, Provider<MarketOrFillPriceView> marketOrFillPriceViewProvider) {
    return new OrderStatusView_Factory(accountShapeViewProvider, marketOrFillPriceViewProvider);
  }

  public static OrderStatusView newInstance(Provider<AccountShapeView> accountShapeView, Provider<MarketOrFillPriceView> marketOrFillPriceView) {
    return new OrderStatusView(accountShapeView, marketOrFillPriceView);
  }
}
