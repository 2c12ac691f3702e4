/*
 * Base Region for views driven by a single order property. Any change to that property goes
 * through handleOrderChanged, which subclasses extend or replace. The base view owns the symbol,
 * time-in-force and trade price children and lays them out in a 30-pixel top row with 21-pixel
 * secondary rows below it. A futures-spread flag is writable only by subclasses and exposed
 * read-only to others. Subclasses add their own children and must call setupInitialChildLayout
 * themselves, because this constructor does not.
 */
package com.cylania.desktop.control.order;

import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.Order;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.OrderEntryFormatUtil;

import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.NodeUtil;

/**
 * An abstract base class for displays based on an {@link Order}. Changes to the
 * order property update the symbol, time-in-force and trade price children.
 */
public abstract class OrderView<T extends Order> extends Region {
	public static final String PLAIN_TEXT_CSS = "order-history-plain-text"; 
	
	public static final double DOT_DIAMETER = 10.0;
	protected static final double SECONDARY_ROW_HEIGHT = 21.0;
	
	public static final double AUX_LABEL_WIDTH = 90.0;
	/**
	 * Evaluates to 90 + 10 / 2 = 95. It is the x at which legs and time in force start.
	 */
	public static final double COLLECTION_OFFSET = AUX_LABEL_WIDTH + DOT_DIAMETER / 2;
	
	/**
	 * Writable here and in subclasses through setFuturesSpread. Outside code sees only the
	 * read-only view.
	 */
	protected final ReadOnlyBooleanWrapper futuresSpread = new ReadOnlyBooleanWrapper(this, "futuresSpread");
	
	private final Property<T> order = new SimpleObjectProperty<>();
	
	protected final Label symbolLabel = NodeUtil.addStyleClass(new Label(),
			"order-history-symbol-label", "symbol-value");
	protected final Label timeInForce = NodeUtil.addStyleClass(new Label(), PLAIN_TEXT_CSS);
	protected final TradePriceView tradePriceView = NodeUtil.addStyleClass(new TradePriceView(), "order-history-trade-price");
	
	public OrderView() {
		getStyleClass().add("order-history-status-view");
		getChildren().addAll(symbolLabel, timeInForce, tradePriceView);
		
		// This is a change listener, so it is not called for the initial null value. Setting an
		// equal order does not refresh the children.
		order.addListener((observable, oldValue, newValue) -> OrderView.this.handleOrderChanged(observable, oldValue, newValue));
		// The trade price view follows the order through binding, not through handleOrderChanged.
		tradePriceView.orderProperty().bind(order);
	}
	
	@Override
	protected double computePrefHeight(double width) {
		Insets insets = getInsets();
		
		Order order = getOrder();
		double baseHeight = 30 + insets.getTop() + insets.getBottom();
		if (null == order) {
			return baseHeight;
		}
		
		// At least two secondary rows are reserved, plus 5. With zero insets, 3 legs give 30 + 21
		// * 3 + 5 = 98, and 1 leg gives 30 + 42 + 5 = 77.
		return baseHeight + SECONDARY_ROW_HEIGHT * Math.max(order.getEntryLegs().size(), 2) + 5;
	}
	
	@Override
	protected double computePrefWidth(double height) {
		// Fixed preferred width, independent of content or height.
		return 347;
	}
	
	protected void setupInitialChildLayout() {
		double offset = 30;
		// Fixed 60 by 30 slot. Subclasses may place the symbol elsewhere.
		symbolLabel.resizeRelocate(offset, 0, 60, 30);
	}
	
	protected void handleOrderChanged(ObservableValue<? extends T> observableValue, T oldValue, T newValue) {
		if (null == newValue) {
			symbolLabel.setText(null);
			timeInForce.setText(null);
		} else {
			if (SecurityEntriesUtil.isFuturesCalendarSpread(newValue.getEntryLegs())) {
				// futures calendar spreads show the root symbol followed by "Spread"
				symbolLabel.setText(newValue.getUnderlyingSecurity().getRootSymbol() + " Spread");
			} else {
				symbolLabel.setText(newValue.getUnderlyingSecurity().getSymbol());
			}
			
			// only set TIF for non-day orders
			if (newValue.getTimeInForce() != TimeInForce.DAY) {
				// Order has no good-till date: entries and statuses carry their own.
				if (newValue instanceof OrderEntry) {
					// Entries and statuses pass themselves so the summary can use their own
					// good-till data.
					timeInForce.setText(OrderEntryFormatUtil.formatTimeInForceSummary((OrderEntry) newValue));
				} else if (newValue instanceof OrderStatus) {
					timeInForce.setText(OrderEntryFormatUtil.formatTimeInForceSummary((OrderStatus) newValue));
				} else {
					timeInForce.setText(OrderEntryFormatUtil.formatTimeInForceSummary(newValue.getTimeInForce(), null));
				}
			} else {
				timeInForce.setText(null);
			}
		}
	}
	
	protected String formatOrderNumber(OrderStatus orderStatus) {
		return OrderStatusFormatter.formatOrderNumberWithComplex(orderStatus);
	}
	
	public Property<T> orderProperty() {
		return order;
	}
	
	public T getOrder() {
		return order.getValue();
	}
	public void setOrder(T order) {
		this.order.setValue(order);
	}
	
	@Override
	protected void layoutChildren() {
		// Only resized. Its position comes from setupInitialChildLayout.
		symbolLabel.resize(symbolLabel.prefWidth(30), 30);
		
		{
			timeInForce.resizeRelocate(COLLECTION_OFFSET, 0, timeInForce.prefWidth(30), 30);
		}
		{
			// Condition orders get the full 90-pixel auxiliary width. Other trade prices take
			// their preferred width.
			double tradePriceWidth = tradePriceView.isCondition() ? AUX_LABEL_WIDTH : tradePriceView.prefWidth(-1);
			tradePriceView.resizeRelocate(0, 30 + SECONDARY_ROW_HEIGHT,
					tradePriceWidth, SECONDARY_ROW_HEIGHT);
		}
	}

	public boolean isFuturesSpread() {
		return futuresSpread.get();
	}
	public ReadOnlyBooleanProperty futuresSpreadProperty() {
		return futuresSpread.getReadOnlyProperty();
	}
	protected void setFuturesSpread(boolean futuresSpread) {
		this.futuresSpread.set(futuresSpread);
	}

}
