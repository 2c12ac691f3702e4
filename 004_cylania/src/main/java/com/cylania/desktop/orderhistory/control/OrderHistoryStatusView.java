/*
 * Lays out one order-history row: a 30-pixel header with account dot, state icon, symbol, time in
 * force, strategy, order number and fill timestamp. Below the header, price views sit on the left
 * and one 25-pixel row per leg on the right. Setting orderStatus pushes the status into the bound
 * child views and, through handleOrderStatusChanged, fills the plain labels and the legs list.
 * Sizes that never change are set once in setupInitialChildLayout; positions that depend on the
 * width or the status are set in layoutChildren.
 */
package com.cylania.desktop.orderhistory.control;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.boule.OrderStatusField;
import com.cylania.desktop.orderstatus.control.OrderStatusStateIcon;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.boule.control.BouleLabel;
import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.TimeInForce;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Provider;

public class OrderHistoryStatusView extends Region {
	public static final String COST_CSS = "order-history-cost-text";
	public static final String PLAIN_TEXT_CSS = "order-history-plain-text";
	
	/**
	 * Height of each leg row and of the price views under the header; the preferred height and the
	 * legs pane's fixed cell size both use it.
	 */
	private static final double SECONDARY_ROW_HEIGHT = 25;
	/**
	 * Width of the price column; the legs pane starts 5 pixels past it.
	 */
	public static final double AUX_LABEL_WIDTH = 90;
	
	private final Property<OrderStatus> orderStatus = new SimpleObjectProperty<>();
	private final ObservableListAdapter<OrderStatusLeg> legsAdapter = new ObservableListAdapter<OrderStatusLeg>(null);
	/**
	 * Tracks the state property of whichever status handleOrderStatusChanged makes its target.
	 */
	private final ReadOnlyPropertyAdapter<OrderStatus, OrderStatusState> stateAdapter = new ReadOnlyPropertyAdapter<>(this, "state", OrderStatus.Property.state, OrderStatus::getState);
	
	private final AccountShapeView accountDot;
	private final OrderStatusStateIcon statusIcon = new OrderStatusStateIcon();
	private final Label symbolLabel = NodeUtil.addStyleClass(new Label(), "order-history-symbol-label", "symbol-value");
	private final BouleLabel<OrderStatus> filledAtLabel = NodeUtil.addStyleClass(new BouleLabel<>(OrderStatusField.TIMESTAMP_AT), PLAIN_TEXT_CSS);
	private final Label strategyLabel = NodeUtil.addStyleClass(new Label(), PLAIN_TEXT_CSS);
	private final Label orderNumber = NodeUtil.addStyleClass(new Label(), PLAIN_TEXT_CSS);
	private final Label timeInForce = NodeUtil.addStyleClass(new Label(), PLAIN_TEXT_CSS);
	private final TradePriceView tradePriceView = NodeUtil.addStyleClass(new TradePriceView(), "order-history-trade-price");
	private final MarketOrFillPriceView marketPriceView;
	private final SimpleCollectionPane<OrderStatusLeg, OrderStatusLegCellRenderer> legsCollectionPane = new SimpleCollectionPane<>();
	
	public OrderHistoryStatusView(Provider<AccountShapeView> accountShapeViewProvider,
			Provider<OrderStatusMarketPricingCalculator> marketPricingCalculatorProvider) {
		accountDot = accountShapeViewProvider.get();
		marketPriceView = NodeUtil.addStyleClass(new MarketOrFillPriceView(marketPricingCalculatorProvider), "order-history-market-or-fill-price");
		getChildren().addAll(
				accountDot,
				statusIcon,
				symbolLabel,
				filledAtLabel,
				timeInForce,
				strategyLabel,
				orderNumber,
				tradePriceView,
				marketPriceView,
				legsCollectionPane
				);
		orderStatus.addListener((observable, oldValue, newValue)->{
			handleOrderStatusChanged(observable, oldValue, newValue);
		});
		
		strategyLabel.setAlignment(Pos.CENTER_LEFT);
		orderNumber.setAlignment(Pos.CENTER_RIGHT);
		
		filledAtLabel.sourceProperty().bind(orderStatus);
		statusIcon.orderStatusProperty().bind(orderStatus);
		tradePriceView.orderStatusProperty().bind(orderStatus);
		marketPriceView.orderStatusProperty().bind(orderStatus);
		
		setupLegsCollectionPane();
		setupInitialChildLayout();
	}
	
	@Override
	protected double computePrefHeight(double width)
	{
		final double headerHeight = 30;
		final OrderStatus status = orderStatus.getValue();
		if (null==status)
			return headerHeight;
		// Header plus at least two secondary rows, so the two price views fit even with one leg.
		// Example: 3 legs give 30+25*3+5 = 110, 1 leg gives 30+25*2+5 = 85, and no status gives
		// just the 30-pixel header.
		return headerHeight+(SECONDARY_ROW_HEIGHT*Math.max(status.getOrderStatusLegs().size(), 2))+5;
	}
	
	private void setupLegsCollectionPane() {
		legsCollectionPane.setItems(legsAdapter.getObservableList());
		legsCollectionPane.setCellFactory(pane -> new OrderStatusLegCellRenderer());
		legsCollectionPane.setFixedCellSize(SECONDARY_ROW_HEIGHT);
	}
	/**
	 * Places the children whose size and position do not depend on the row width; layoutChildren
	 * does not move these again.
	 */
	private void setupInitialChildLayout() {
		double x, y;
		double width, height;
		
		final double dotDiameter = 10.0;
		accountDot.resizeRelocate(5, 11, dotDiameter, dotDiameter);
		
		final double statusIconWidth = statusIcon.prefHeight(-1); 
		x=20; y=9;
		statusIcon.resizeRelocate(x+3.0, y, statusIconWidth, statusIconWidth);
		
		width = 60;
		height = 30;
		// Example: with an 18-pixel icon the symbol starts at 20+10+18 = 48.
		x+=dotDiameter+statusIconWidth;
		symbolLabel.resizeRelocate(x, 0, width, height);
		
		final double collectionOffset = AUX_LABEL_WIDTH+5;
		// Only sized here; layoutChildren moves it to (0, 30), just under the header.
		marketPriceView.resize(AUX_LABEL_WIDTH, SECONDARY_ROW_HEIGHT);
		
		// The offset 95 equals AUX_LABEL_WIDTH+5, the same width layoutChildren subtracts when
		// sizing this pane.
		legsCollectionPane.relocate(collectionOffset, 30.0);
	}
	
	/**
	 * Updates the children that are not bound to orderStatus; a null status clears the text labels
	 * and the legs list.
	 */
	protected void handleOrderStatusChanged(ObservableValue<? extends OrderStatus> observableValue, OrderStatus oldValue, OrderStatus newValue) {
		accountDot.setSource(newValue);
		stateAdapter.setTargetBoule(newValue);
		if (null==newValue)
		{
			symbolLabel.setText(null);
			legsAdapter.setBouleArray(null);
			orderNumber.setText(null);
			strategyLabel.setText(null);
			timeInForce.setText(null);
		}
		else
		{
			symbolLabel.setText(newValue.getUnderlyingSecurity().getSymbol());
			legsAdapter.setBouleArray(newValue.getOrderStatusLegs());
			orderNumber.setText(OrderStatusFormatter.formatOrderNumber(newValue));
			// The strategy is shown only for multi-leg orders; the null branch leaves this
			// visibility as it was.
			strategyLabel.setVisible(newValue.getOrderStatusLegs().size()>1);
			strategyLabel.setText(newValue.getStrategy());
			// DAY leaves the label blank, so only a non-DAY time in force shows, as text looked up
			// in the order entry bundle.
			if (newValue.getTimeInForce()!=TimeInForce.DAY)
				timeInForce.setText(TextBundle.ORDER_ENTRY.getNestedText(newValue.getTimeInForce()));
			else
				timeInForce.setText(null);
		}
	}
	
	private String getUnderlyingSymbol(OrderStatus status) {
		return null==status?null:status.getUnderlyingSecurity().getSymbol();
	}
	
	public Property<OrderStatus> orderStatusProperty() {
		return orderStatus;
	}
	public OrderStatus getOrderStatus() {
		return orderStatus.getValue();
	}
	public void setOrderStatus(OrderStatus value) {
		orderStatus.setValue(value);
	}
	
	@Override
	protected void layoutChildren()
	{
		final OrderStatus orderStatus = getOrderStatus();
		// With no status, the children keep their last positions.
		if (null==orderStatus)
			return;
		
		final double fullFillWidth = 240;
		// Right-aligned with a 5-pixel margin; for example, a 400-pixel row puts it at x = 155.
		filledAtLabel.resizeRelocate(getWidth()-fullFillWidth-5, 0, fullFillWidth, 30);
		
		final double auxLabelWidth = AUX_LABEL_WIDTH;
		marketPriceView.relocate(0, 30);
		
		timeInForce.resizeRelocate(100, 0, 30, 30);
		strategyLabel.resizeRelocate(140, 0, auxLabelWidth, 30);
		orderNumber.resizeRelocate(185, 0, auxLabelWidth, 30);
		
		// When the trade price view's condition is true it gets the fixed column width; otherwise
		// it gets its own preferred width.
		final double pricingWidth = tradePriceView.isCondition()?auxLabelWidth:tradePriceView.prefWidth(-1);
		tradePriceView.resizeRelocate(0, 55, pricingWidth, SECONDARY_ROW_HEIGHT);
		
		// Fills the area to the right of the price column and below the header.
		legsCollectionPane.resize(getWidth()-95, getHeight()-30);
	}
}
