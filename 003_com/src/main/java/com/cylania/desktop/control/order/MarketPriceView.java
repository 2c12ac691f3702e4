/*
 * Shows a market price for one order status, titled NAT or MID according to the price getter its
 * calculator uses. Setting orderStatus passes the status to this view's own calculator and to the
 * price label. The calculator's cost observer then writes both the title and the cost, so prices
 * arrive through the calculator rather than directly from the status.
 */
package com.cylania.desktop.control.order;

import com.cylania.service.OrderEntryPricingService;
import com.cylania.trade.model.OrderStatus;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

import javax.inject.Inject;
import javax.inject.Provider;

public class MarketPriceView
  extends PriceView {

  private final ObjectProperty<OrderStatus> orderStatus = new SimpleObjectProperty<>(this, "orderStatus");
  public OrderStatus getOrderStatus() {
    return orderStatus.get();
  }
  public ObjectProperty<OrderStatus> orderStatusProperty() {
    return orderStatus;
  }

  private final OrderStatusMarketPricingCalculator marketPricingCalculator;
  public OrderStatusMarketPricingCalculator getMarketPricingCalculator() {
    return marketPricingCalculator;
  }

  @Inject
  public MarketPriceView(Provider<OrderStatusMarketPricingCalculator> marketPricingCalculatorProvider) {
    // No fixed title is passed; the title text comes from the price getter each time the cost
    // changes.
    super(null);

    getStyleClass().addAll("order-history-cost-text", "market-price-view");

    // Every view gets its own calculator, since each follows its own order status.
    marketPricingCalculator = marketPricingCalculatorProvider.get();
    // Cost changes refresh the title as well, so a switch between NAT and MID pricing shows up
    // together with its new cost.
    marketPricingCalculator.addObserver(OrderStatusMarketPricingCalculator.Property.cost, event -> {
      title.setText(toString(marketPricingCalculator.getPriceGetter()));
      priceLabel.setCost(marketPricingCalculator.getCost());
    });
    orderStatus.addListener((ChangeListener<OrderStatus>) (observable, oldValue, newValue) -> {
      // The cost is cleared first, so the previous status's price is not shown until the
      // calculator reports a cost for the new one.
      priceLabel.setCost(null);
      if (null == newValue) {
        marketPricingCalculator.setOrderStatus(null);
        priceLabel.setOrder(null);
      } else {
        marketPricingCalculator.setOrderStatus(newValue);
        priceLabel.setOrder(newValue);
      }
    });
  }

  /**
   * Compares by identity against the two known getters; null gives null, and any other getter
   * throws.
   */
  public static String toString(final OrderEntryPricingService.PriceGetter priceGetter) {
    if (null == priceGetter) {
      return null;
    } else {
      if (OrderEntryPricingService.NAT == priceGetter) {
        return "NAT";
      } else if (OrderEntryPricingService.MID == priceGetter) {
        return "MID";
      } else {
        throw new IllegalStateException("Unknown price type: " + priceGetter);
      }
    }
  }
}
