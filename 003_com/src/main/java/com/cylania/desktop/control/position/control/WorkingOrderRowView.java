/*
 * Draws a one-line summary of a working order inside the position table: a fixed WORKING title,
 * then strategy, market price, trade price, TIF, received time and order number. A single
 * orderStatus property drives every part. The FxBoule adapters, both price views and the
 * order-number text binding all follow it, so setting it once refreshes the whole row.
 * layoutChildren places the parts left to right in fixed-width slots, each centred vertically
 * within the content height.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.control.order.MarketPriceView;
import com.cylania.desktop.control.order.TradePriceView;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.OrderStatus;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.control.DynamicFontSizeTextUtil;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.UiOrderStatus;

public class WorkingOrderRowView extends Region {

	public static final String CSS_CLASS = "position-table-row-working-order";

	/**
	 * This is the single source for every child; each binding in the constructor reads from it.
	 */
	private final ObjectProperty<OrderStatus> orderStatus = new SimpleObjectProperty<>(this, "orderStatus");
	private final Label title = NodeUtil.addStyleClass(new Label("WORKING"),
			"position-table-row-working-order-title");
	private final FxBouleAdapter<OrderStatus, PlainText> strategy = FxBoule.text(
			NodeUtil.addStyleClass(new PlainText(), "position-table-row-working-order-strategy"),
			UiOrderStatus.STRATEGY);
	private final MarketPriceView marketPriceView;
	private final TradePriceView tradePriceView = NodeUtil.addStyleClass(new TradePriceView(),
			"position-table-row-working-order-trade-price");
	private final FxBouleAdapter<OrderStatus, PlainText> tif = FxBoule.text(
			NodeUtil.addStyleClass(new PlainText(), "position-table-row-working-order-tif"), UiOrderStatus.TIF);
	private final FxBouleAdapter<OrderStatus, PlainText> receivedAt = FxBoule.text(
			NodeUtil.addStyleClass(new PlainText(), "position-table-row-working-order-received-at"),
			UiOrderStatus.RECEIVED_AT);
	private final Label orderNumber = NodeUtil.addStyleClass(new Label(),
			"position-table-row-working-order-order-number");

	@Inject
	public WorkingOrderRowView(Provider<MarketPriceView> marketPriceViewProvider) {
		this.marketPriceView = NodeUtil.addStyleClass(marketPriceViewProvider.get(),
				"position-table-row-working-order-market-price");
		getStyleClass().add(CSS_CLASS);

		strategy.sourceProperty().bind(orderStatus);
		marketPriceView.orderStatusProperty().bind(orderStatus);
		tradePriceView.orderProperty().bind(orderStatus);
		tif.sourceProperty().bind(orderStatus);
		receivedAt.sourceProperty().bind(orderStatus);
		// The binding depends only on orderStatus. It recomputes when a different status object is
		// set, but not when fields change inside the same object.
		orderNumber.textProperty().bind(Bindings.createStringBinding(
				() -> OrderStatusFormatter.formatOrderNumberWithComplex(getOrderStatus()),
				orderStatus));

		// Children are added in the same order that layoutChildren places them.
		getChildren().addAll(title, strategy.getNode(), marketPriceView, tradePriceView, tif.getNode(),
				receivedAt.getNode(), orderNumber);
	}

	public OrderStatus getOrderStatus() {
		return orderStatus.get();
	}

	public ObjectProperty<OrderStatus> orderStatusProperty() {
		return orderStatus;
	}

	public void setOrderStatus(OrderStatus orderStatus) {
		this.orderStatus.set(orderStatus);
	}

	@Override
	protected void layoutChildren() {
		final Insets insets = getInsets();
		final double contentY = insets.getTop();
		final double contentHeight = getHeight() - contentY - insets.getBottom();

		// Fixed slot widths in pixels. The strategy width also serves as the TIF slot width and as
		// the minimum width of the price slots.
		final double strategyPadding = 90;
		final double generalPadding = 10;
		final double orderPadding = 120;

		final double priceMinWidth = strategyPadding;
		final double marketPriceWidth = marketPriceView.prefWidth(contentHeight);
		// Example: if the market price view prefers 70 pixels, both price slots get 90; if it
		// prefers 110, both get 110, so the trade price slot follows the market price width.
		final double priceWidth = priceMinWidth < marketPriceWidth ? marketPriceWidth : priceMinWidth;

		// The strategy text is fitted to its 90-pixel slot before it is placed.
		DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(strategy.getNode(), strategyPadding);

		double x = 0;
		// Each call's return value becomes the start of the next slot, plus a 10-pixel gap. If
		// each call returns x plus its slot width and the price width is 90, the slots start at 0,
		// 154, 254, 354, 454, 554 and 684.
		x = LayoutUtil.verticalCenter(this, contentHeight, title, x, 144) + generalPadding;
		x = LayoutUtil.verticalCenter(this, contentHeight, strategy.getNode(), x, strategyPadding) + generalPadding;
		x = LayoutUtil.verticalCenter(this, contentHeight, marketPriceView, x, priceWidth) + generalPadding;
		x = LayoutUtil.verticalCenter(this, contentHeight, tradePriceView, x, priceWidth) + generalPadding;
		x = LayoutUtil.verticalCenter(this, contentHeight, tif.getNode(), x, strategyPadding) + generalPadding;
		x = LayoutUtil.verticalCenter(this, contentHeight, receivedAt.getNode(), x, orderPadding) + generalPadding;
		// The order number takes the last 120-pixel slot, and no gap follows it.
		LayoutUtil.verticalCenter(this, contentHeight, orderNumber, x, orderPadding);
	}
}
