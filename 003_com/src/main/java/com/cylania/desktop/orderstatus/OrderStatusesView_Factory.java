package com.cylania.desktop.orderstatus;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.orderstatus.control.MarketOrFillPriceCell;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for OrderStatusesView. The controller is resolved once per get(), while the
 * filter header, account shape and price cell providers are handed over unresolved so the view can
 * create its own instances.
 */
public final class OrderStatusesView_Factory implements Factory<OrderStatusesView> {
  private final Provider<CenterPanelOrderStatusController> orderStatusControllerProvider;

  private final Provider<OrderStatusFilterHeader> orderStatusFilterHeaderProvider;

  private final Provider<AccountShapeView> accountShapeViewProvider;

  private final Provider<MarketOrFillPriceCell> marketOrFillPriceCellProvider;

  public OrderStatusesView_Factory(
      Provider<CenterPanelOrderStatusController> orderStatusControllerProvider,
      Provider<OrderStatusFilterHeader> orderStatusFilterHeaderProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<MarketOrFillPriceCell> marketOrFillPriceCellProvider) {
    this.orderStatusControllerProvider = orderStatusControllerProvider;
    this.orderStatusFilterHeaderProvider = orderStatusFilterHeaderProvider;
    this.accountShapeViewProvider = accountShapeViewProvider;
    this.marketOrFillPriceCellProvider = marketOrFillPriceCellProvider;
  }

  @Override
  public OrderStatusesView get() {
    // Only the controller provider is invoked here; the other three are passed through as providers.
    return newInstance(
        orderStatusControllerProvider.get(),
        orderStatusFilterHeaderProvider,
        accountShapeViewProvider,
        marketOrFillPriceCellProvider);
  }

  public static OrderStatusesView_Factory create(
      Provider<CenterPanelOrderStatusController> orderStatusControllerProvider,
      Provider<OrderStatusFilterHeader> orderStatusFilterHeaderProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<MarketOrFillPriceCell> marketOrFillPriceCellProvider) {
    return new OrderStatusesView_Factory(orderStatusControllerProvider, orderStatusFilterHeaderProvider, accountShapeViewProvider, marketOrFillPriceCellProvider);
  }

  /**
   * Builds a view directly from a resolved controller and the three providers, bypassing this
   * factory's stored providers.
   */
  public static OrderStatusesView newInstance(
      CenterPanelOrderStatusController orderStatusController,
      Provider<OrderStatusFilterHeader> orderStatusFilterHeaderProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<MarketOrFillPriceCell> marketOrFillPriceCellProvider) {
    return new OrderStatusesView(orderStatusController, orderStatusFilterHeaderProvider, accountShapeViewProvider, marketOrFillPriceCellProvider);
  }
}
