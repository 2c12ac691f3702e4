/*
 * Builds OrderEntryControlsPanel instances for Dagger's object graph from six javax.inject
 * providers held as fields. get() resolves the order entry controller and the bracket order entry
 * controller right away. It hands the order legs summary, order controls, pricing controls and
 * stock-only views to the panel as providers rather than instances, so the panel decides when, and
 * how often, those views are obtained. create() wraps a set of providers in a new factory, and
 * newInstance() is the plain constructor call that get() and any caller holding resolved
 * controllers share.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.control.OrderLegsSummaryView;
import com.cylania.desktop.trade.control.StockOnlyControlsView;
import com.cylania.desktop.trade.panel.OrderEntryOrderControlsPanel;
import com.cylania.desktop.trade.panel.OrderEntryPricingControlsPanel;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.trade.bracket.BracketOrderEntryController;

public final class OrderEntryControlsPanel_Factory implements Factory<OrderEntryControlsPanel> {
  /**
   * The constructor stores each provider field once, and only get() reads it; the factory keeps no
   * other state, so one factory can serve repeated get() calls.
   */
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  private final Provider<OrderLegsSummaryView> orderLegsSummaryViewProvider;

  private final Provider<OrderEntryOrderControlsPanel> orderEntryOrderControlsPanelProvider;

  private final Provider<OrderEntryPricingControlsPanel> orderEntryPricingControlsPanelProvider;

  private final Provider<StockOnlyControlsView> stockOnlyControlsViewProvider;

  public OrderEntryControlsPanel_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<OrderLegsSummaryView> orderLegsSummaryViewProvider,
      Provider<OrderEntryOrderControlsPanel> orderEntryOrderControlsPanelProvider,
      Provider<OrderEntryPricingControlsPanel> orderEntryPricingControlsPanelProvider,
      Provider<StockOnlyControlsView> stockOnlyControlsViewProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.bracketOrderEntryControllerProvider = bracketOrderEntryControllerProvider;
    this.orderLegsSummaryViewProvider = orderLegsSummaryViewProvider;
    this.orderEntryOrderControlsPanelProvider = orderEntryOrderControlsPanelProvider;
    this.orderEntryPricingControlsPanelProvider = orderEntryPricingControlsPanelProvider;
    this.stockOnlyControlsViewProvider = stockOnlyControlsViewProvider;
  }

  @Override
  public OrderEntryControlsPanel get() {
    // Only the two controllers are resolved here, on every call, and the four view providers pass
    // through untouched; each call builds a new panel from whatever the controller providers
    // return at that moment.
    return newInstance(orderEntryControllerProvider.get(), bracketOrderEntryControllerProvider.get(), orderLegsSummaryViewProvider, orderEntryOrderControlsPanelProvider, orderEntryPricingControlsPanelProvider, stockOnlyControlsViewProvider);
  }

  public static OrderEntryControlsPanel_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<OrderLegsSummaryView> orderLegsSummaryViewProvider,
      Provider<OrderEntryOrderControlsPanel> orderEntryOrderControlsPanelProvider,
      Provider<OrderEntryPricingControlsPanel> orderEntryPricingControlsPanelProvider,
      Provider<StockOnlyControlsView> stockOnlyControlsViewProvider) {
    return new OrderEntryControlsPanel_Factory(orderEntryControllerProvider, bracketOrderEntryControllerProvider, orderLegsSummaryViewProvider, orderEntryOrderControlsPanelProvider, orderEntryPricingControlsPanelProvider, stockOnlyControlsViewProvider);
  }

  /**
   * Takes already resolved controllers plus the view providers, so the panel can be built outside
   * the factory with the same argument shape get() uses.
   */
  public static OrderEntryControlsPanel newInstance(OrderEntryController orderEntryController,
      BracketOrderEntryController bracketOrderEntryController,
      Provider<OrderLegsSummaryView> orderLegsSummaryViewProvider,
      Provider<OrderEntryOrderControlsPanel> orderEntryOrderControlsPanelProvider,
      Provider<OrderEntryPricingControlsPanel> orderEntryPricingControlsPanelProvider,
      Provider<StockOnlyControlsView> stockOnlyControlsViewProvider) {
    return new OrderEntryControlsPanel(orderEntryController, bracketOrderEntryController, orderLegsSummaryViewProvider, orderEntryOrderControlsPanelProvider, orderEntryPricingControlsPanelProvider, stockOnlyControlsViewProvider);
  }
}
