package com.cylania.desktop.orderhistory;

import com.cylania.desktop.orderhistory.control.SymbolFilterToggleText;
import com.cylania.desktop.control.order.OrderStatusView;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderHistoryMiniView_Factory implements Factory<OrderHistoryMiniView> {
  private final Provider<OrderHistoryMiniController> orderHistoryMiniControllerProvider;

  private final Provider<SymbolFilterToggleText> symbolFilterToggleTextProvider;

  private final Provider<OrderStatusView> orderStatusViewProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public OrderHistoryMiniView_Factory(Provider<OrderHistoryMiniController> orderHistoryMiniControllerProvider, Provider<SymbolFilterToggleText> symbolFilterToggleTextProvider, Provider<OrderStatusView> orderStatusViewProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.orderHistoryMiniControllerProvider = orderHistoryMiniControllerProvider;
    this.symbolFilterToggleTextProvider = symbolFilterToggleTextProvider;
    this.orderStatusViewProvider = orderStatusViewProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public OrderHistoryMiniView get() {
    return newInstance(orderHistoryMiniControllerProvider.get(), symbolFilterToggleTextProvider, orderStatusViewProvider, analyticsManagerProvider.get());
  }

  public static OrderHistoryMiniView_Factory create(Provider<OrderHistoryMiniController> orderHistoryMiniControllerProvider, Provider<SymbolFilterToggleText> symbolFilterToggleTextProvider, Provider<OrderStatusView> orderStatusViewProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    return new OrderHistoryMiniView_Factory(orderHistoryMiniControllerProvider, symbolFilterToggleTextProvider, orderStatusViewProvider, analyticsManagerProvider);
  }

  public static OrderHistoryMiniView newInstance(OrderHistoryMiniController orderHistoryMiniController, Provider<SymbolFilterToggleText> symbolFilterToggleText, Provider<OrderStatusView> orderStatusView, AnalyticsManager analyticsManager) {
    return new OrderHistoryMiniView(orderHistoryMiniController, symbolFilterToggleText, orderStatusView, analyticsManager);
  }
}
