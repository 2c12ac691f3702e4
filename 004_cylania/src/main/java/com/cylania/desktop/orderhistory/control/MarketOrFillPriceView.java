/*
 * Switches between a market price view and a fill price view according to the state of the current
 * OrderStatus. It hides itself when there is no status or the state is not submitted, pending,
 * working or filled. Both child views are bound to this control's orderStatus. A state observer on
 * the current status re-runs updateVisibleState whenever the state changes.
 */
package com.cylania.desktop.orderhistory.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.javafx.control.IfPane;
import com.cylania.trade.model.OrderStatus;
import com.cylania.ui.bind.OrderStatusMarketPricingCalculator;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import javax.inject.Provider;

public class MarketOrFillPriceView extends IfPane {
	private final ObjectProperty<OrderStatus> orderStatus = new SimpleObjectProperty<OrderStatus>(this, "orderStatus");
	private final MarketPriceView marketPriceView;
	private final FillPriceView fillPriceView = new FillPriceView();
	
	private final Observer<ChangeEvent> stateObserver = event->{
		updateVisibleState();
	};
	private final WeakObserver<ChangeEvent> weakStateObserver = new WeakObserver<>(stateObserver);
	
	public MarketOrFillPriceView(Provider<OrderStatusMarketPricingCalculator> marketPricingCalculatorProvider) {
		marketPriceView = new MarketPriceView(marketPricingCalculatorProvider);
		setThenNode(marketPriceView);
		setElseNode(fillPriceView);
		getStyleClass().add("market-or-fill-price-view");
		marketPriceView.orderStatusProperty().bind(orderStatus);
		fillPriceView.orderStatusProperty().bind(orderStatus);
		// Starts hidden because the property listener runs only on a change, and the property
		// starts out null.
		this.setVisible(false);
		// The observer is moved to the new status before updateVisibleState runs, so later state
		// changes of that status are followed.
		orderStatus.addListener((observable, oldValue, newValue)->{
			if (oldValue!=null)
				oldValue.removeObserver(OrderStatus.Property.state, weakStateObserver);
			if (newValue!=null)
				newValue.addObserver(OrderStatus.Property.state, weakStateObserver);
			updateVisibleState();
		});
	}
	
	private void updateVisibleState() {
		final OrderStatus orderStatus = getOrderStatus();
		
		if (null==orderStatus)
			this.setVisible(false);
		else
		{
			switch (orderStatus.getState()) {
				case SUBMITTED:
				case PENDING:
				case WORKING:
					this.setVisible(true);
					// True pairs with the then-node, the market price, for orders still in flight;
					// FILLED sets false to pick the else-node, the fill price.
					this.setCondition(true);
					break;
				case FILLED:
					this.setVisible(true);
					this.setCondition(false);
					break;
				default:
					this.setVisible(false);
					break;
			}
		}
	}

	public OrderStatus getOrderStatus() {
		return orderStatus.get();
	}

	public ObjectProperty<OrderStatus> orderStatusProperty() {
		return orderStatus;
	}

	public void setOrderStatus(OrderStatus value) {
		orderStatus.set(value);
	}
}
