/*
 * Supplies OrderEntryControlsPanel instances to Dagger. The factory keeps six providers. Each
 * get() call resolves the order-entry controller and the bracket controller at once, but hands the
 * four view providers to the panel unresolved, so the panel itself decides when and how often
 * those views are created. create() is the static way to build the factory, and newInstance()
 * builds a panel directly when the two controllers are already at hand.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.control.OrderLegsSummaryView;
import com.cylania.desktop.trade.control.StockOnlyControlsView;
import com.cylania.desktop.trade.panel.OrderEntryOrderControlsPanel;
import com.cylania.desktop.trade.panel.OrderEntryPricingControlsPanel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderEntryControlsPanel_Factory implements Factory<OrderEntryControlsPanel> {
  /**
   * Called once per get(), so each new panel receives whatever controller this provider returns at
   * that moment.
   */
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  /**
   * This provider and the two panel providers below are never called by this factory; they are
   * passed on to the panel as they are.
   */
  private final Provider<OrderLegsSummaryView> orderLegsSummaryViewProvider;

  private final Provider<OrderEntryOrderControlsPanel> orderEntryOrderControlsPanelProvider;

  private final Provider<OrderEntryPricingControlsPanel> orderEntryPricingControlsPanelProvider;

  private final Provider<StockOnlyControlsView> stockOnlyControlsViewProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until get()
   * runs.
   */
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
    // Each call constructs a new panel. Only the first two providers are invoked here, and the
    // remaining four go through as Provider objects in the same order as the panel's constructor
    // parameters.
    return newInstance(orderEntryControllerProvider.get(), bracketOrderEntryControllerProvider.get(), orderLegsSummaryViewProvider, orderEntryOrderControlsPanelProvider, orderEntryPricingControlsPanelProvider, stockOnlyControlsViewProvider);
  }

  /**
   * Static wrapper around the constructor that resolves nothing, so building the factory has no
   * side effects on the dependency graph.
   */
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
   * Mixes two resolved controllers with four unresolved providers, matching
   * OrderEntryControlsPanel's constructor argument for argument.
   */
  public static OrderEntryControlsPanel newInstance(
      OrderEntryController orderEntryController,
      BracketOrderEntryController bracketOrderEntryController,
      Provider<OrderLegsSummaryView> orderLegsSummaryViewProvider,
      Provider<OrderEntryOrderControlsPanel> orderEntryOrderControlsPanelProvider,
      Provider<OrderEntryPricingControlsPanel> orderEntryPricingControlsPanelProvider,
      Provider<StockOnlyControlsView> stockOnlyControlsViewProvider) {
    return new OrderEntryControlsPanel(orderEntryController, bracketOrderEntryController, orderLegsSummaryViewProvider, orderEntryOrderControlsPanelProvider, orderEntryPricingControlsPanelProvider, stockOnlyControlsViewProvider);
  }
}
