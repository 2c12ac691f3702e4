package com.cylania.desktop.orderstatus;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.orderstatus.control.MarketOrFillPriceCell;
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
public final class OrderStatusesView_Factory implements Factory<OrderStatusesView> {
  private final Provider<CenterPanelOrderStatusController> orderStatusControllerProvider;

  private final Provider<OrderStatusFilterHeader> orderStatusFilterHeaderProvider;

  private final Provider<AccountShapeView> accountShapeViewProvider;

  private final Provider<MarketOrFillPriceCell> marketOrFillPriceCellProvider;

  public OrderStatusesView_Factory(Provider<CenterPanelOrderStatusController> orderStatusControllerProvider, Provider<OrderStatusFilterHeader> orderStatusFilterHeaderProvider, Provider<AccountShapeView> accountShapeViewProvider, Provider<MarketOrFillPriceCell> marketOrFillPriceCellProvider) {
    this.orderStatusControllerProvider = orderStatusControllerProvider;
    this.orderStatusFilterHeaderProvider = orderStatusFilterHeaderProvider;
    this.accountShapeViewProvider = accountShapeViewProvider;
    this.marketOrFillPriceCellProvider = marketOrFillPriceCellProvider;
  }

  @Override
  public OrderStatusesView get() {
    return newInstance(orderStatusControllerProvider.get(), orderStatusFilterHeaderProvider, accountShapeViewProvider, marketOrFillPriceCellProvider);
  }

  public static OrderStatusesView_Factory create(Provider<CenterPanelOrderStatusController> orderStatusControllerProvider, Provider<OrderStatusFilterHeader> orderStatusFilterHeaderProvider, Provider<AccountShapeView> accountShapeViewProvider, Provider<MarketOrFillPriceCell> marketOrFillPriceCellProvider) {
    return new OrderStatusesView_Factory(orderStatusControllerProvider, orderStatusFilterHeaderProvider, accountShapeViewProvider, marketOrFillPriceCellProvider);
  }

  public static OrderStatusesView newInstance(CenterPanelOrderStatusController orderStatusController, Provider<OrderStatusFilterHeader> orderStatusFilterHeader, Provider<AccountShapeView> accountShapeView, Provider<MarketOrFillPriceCell> marketOrFillPriceCell) {
    return new OrderStatusesView(orderStatusController, orderStatusFilterHeader, accountShapeView, marketOrFillPriceCell);
  }
}
