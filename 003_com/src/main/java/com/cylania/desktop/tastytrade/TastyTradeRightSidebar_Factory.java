package com.cylania.desktop.tastytrade;

import com.cylania.desktop.control.positiondetail.PositionDetailView;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds the sidebar from its two view providers.
 */
public final class TastyTradeRightSidebar_Factory implements Factory<TastyTradeRightSidebar> {
  private final Provider<PositionDetailView> positionDetailViewProvider;

  private final Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider;

  public TastyTradeRightSidebar_Factory(Provider<PositionDetailView> positionDetailViewProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider) {
    this.positionDetailViewProvider = positionDetailViewProvider;
    this.orderHistoryMiniViewProvider = orderHistoryMiniViewProvider;
  }

  @Override
  public TastyTradeRightSidebar get() {
    // Each get() builds a new sidebar; views are taken from the providers inside the constructor.
    return newInstance(positionDetailViewProvider, orderHistoryMiniViewProvider);
  }

  /**
   * Static entry points used by the Dagger component to make the factory or one instance.
   */
  public static TastyTradeRightSidebar_Factory create(
      Provider<PositionDetailView> positionDetailViewProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider) {
    return new TastyTradeRightSidebar_Factory(positionDetailViewProvider, orderHistoryMiniViewProvider);
  }

  public static TastyTradeRightSidebar newInstance(
      Provider<PositionDetailView> positionDetailViewProvider,
      Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider) {
    return new TastyTradeRightSidebar(positionDetailViewProvider, orderHistoryMiniViewProvider);
  }
}
