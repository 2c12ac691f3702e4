/*
 * Dagger factory for TastyTradeRightSidebar that holds three providers. Each get resolves only the
 * stream service and passes the two view providers through unresolved, because the sidebar
 * constructor takes them as Provider parameters and calls them itself. create wraps a set of
 * providers into a factory, and newInstance calls the constructor directly with a service that is
 * already resolved.
 */
package com.cylania.desktop.tastytrade;

import com.cylania.desktop.control.positiondetail.PositionDetailView;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;
import com.cylania.tastytrade.TastytradeStreamService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TastyTradeRightSidebar_Factory implements Factory<TastyTradeRightSidebar> {
  private final Provider<PositionDetailView> positionDetailViewProvider;

  private final Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider;

  private final Provider<TastytradeStreamService> tastytradeStreamServiceProvider;

  public TastyTradeRightSidebar_Factory(Provider<PositionDetailView> positionDetailViewProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      Provider<TastytradeStreamService> tastytradeStreamServiceProvider) {
    this.positionDetailViewProvider = positionDetailViewProvider;
    this.orderHistoryMiniViewProvider = orderHistoryMiniViewProvider;
    this.tastytradeStreamServiceProvider = tastytradeStreamServiceProvider;
  }

  @Override
  public TastyTradeRightSidebar get() {
    // The stream service is resolved on every call, so any scoping is left to that provider.
    return newInstance(positionDetailViewProvider, orderHistoryMiniViewProvider, tastytradeStreamServiceProvider.get());
  }

  public static TastyTradeRightSidebar_Factory create(
      Provider<PositionDetailView> positionDetailViewProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      Provider<TastytradeStreamService> tastytradeStreamServiceProvider) {
    return new TastyTradeRightSidebar_Factory(positionDetailViewProvider, orderHistoryMiniViewProvider, tastytradeStreamServiceProvider);
  }

  /**
   * Static entry point for callers that already hold a service instance and want no factory
   * object.
   */
  public static TastyTradeRightSidebar newInstance(
      Provider<PositionDetailView> positionDetailViewProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
      TastytradeStreamService tastytradeStreamService) {
    return new TastyTradeRightSidebar(positionDetailViewProvider, orderHistoryMiniViewProvider, tastytradeStreamService);
  }
}
