/*
 * Shows a market price for an order, with a caption naming the pricing basis, NAT or MID. The
 * price comes from a pricing calculator taken from the provider once per view. Setting orderStatus
 * hands the status to the calculator and sets the security. The calculator's cost observer then
 * fills in both the caption and the cost.
 */
package com.cylania.desktop.orderhistory.control;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.service.OrderEntryPricingService;
import com.cylania.trade.model.OrderStatus;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Provider;

public class MarketPriceView extends TextLeftGraphicRightLabel {
	private final ObjectProperty<OrderStatus> orderStatus = new SimpleObjectProperty<>(this, "orderStatus");
	private final OrderStatusMarketPricingCalculator marketPricingCalculator;
	private final CostTextFlow marketPriceLabel = new CostTextFlow();
	
	public MarketPriceView(Provider<OrderStatusMarketPricingCalculator> marketPricingCalculatorProvider) {
		getStyleClass().addAll("order-history-cost-text", "market-price-view");
		this.setGraphic(marketPriceLabel);
		marketPricingCalculator = marketPricingCalculatorProvider.get();
		// Runs on each cost change the calculator reports, so the caption follows whichever price
		// getter produced that cost.
		marketPricingCalculator.addObserver(OrderStatusMarketPricingCalculator.Property.cost, e->{
			this.setText(toString(marketPricingCalculator.getPriceGetter()));
			marketPriceLabel.setCost(marketPricingCalculator.getCost());
		});
		
		orderStatus.addListener((observable, oldValue, newValue)->{
			// Cleared first so the previous order's price does not stay on screen until the
			// calculator reports a cost for the new order.
			marketPriceLabel.setCost(null);
			if (null==newValue)
			{
				marketPricingCalculator.setOrderStatus(null);
				marketPriceLabel.setSecurity(null);
			}
			else
			{
				marketPricingCalculator.setOrderStatus(newValue);
				marketPriceLabel.setSecurity(newValue.getUnderlyingSecurity());
			}
		});
	}

	public OrderStatus getOrderStatus() {
		return orderStatus.get();
	}

	public ObjectProperty<OrderStatus> orderStatusProperty() {
		return orderStatus;
	}
	
	public OrderStatusMarketPricingCalculator getMarketPricingCalculator() {
		return marketPricingCalculator;
	}
	/**
	 * Matches the getter by identity against the two service constants; null gives null, and any
	 * other getter throws IllegalStateException.
	 */
	public static String toString(OrderEntryPricingService.PriceGetter priceGetter) {
		if (null==priceGetter)
			return null;
		if (OrderEntryPricingService.NAT == priceGetter)
			return "NAT";
		if (OrderEntryPricingService.MID == priceGetter)
			return "MID";
		throw new IllegalStateException("Unknown price type: "+priceGetter);
	}
}
