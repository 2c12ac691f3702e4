/*
 * Shows a "FILL" caption with the order's average fill cost beside it, for whichever OrderStatus
 * is in the orderStatus property. The property listener moves the fill-size observer from the old
 * status to the new one and sets both the cost and the security. After that, the observer
 * refreshes only the cost whenever the current status reports a fill size change.
 */
package com.cylania.desktop.orderhistory.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.trade.model.OrderStatus;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

public class FillPriceView extends TextLeftGraphicRightLabel {
	private final ObjectProperty<OrderStatus> orderStatus = new SimpleObjectProperty<>(this, "orderStatus");
	private final CostTextFlow priceLabel = new CostTextFlow();
	
	/**
	 * Re-reads the current status rather than using the event, and leaves the security as the
	 * property listener set it, since a fill changes only the cost.
	 */
	private final Observer<ChangeEvent> fillObserver = event->{
		final OrderStatus orderStatus = getOrderStatus();
		if (null==orderStatus)
		{
			priceLabel.setCost(null);
			priceLabel.setSecurity(null);
		}
		else
		{
			priceLabel.setCost(orderStatus.getAverageFillCost());
		}
	};
	/**
	 * The same wrapper instance is both added and removed, so detaching from an old status finds
	 * the registration.
	 */
	private final WeakObserver<ChangeEvent> weakFillObserver = new WeakObserver<>(fillObserver);
	
	public FillPriceView() {
		this.getStyleClass().addAll("order-history-cost-text", "fill-price-view");
		this.setText("FILL");
		this.setGraphic(priceLabel);
		
		orderStatus.addListener((observable, oldValue, newValue)->{
			if (null != oldValue)
				oldValue.removeObserver(OrderStatus.Property.fillSize, weakFillObserver);
			if (null==newValue)
			{
				priceLabel.setCost(null);
				priceLabel.setSecurity(null);
			}
			else
			{
				priceLabel.setCost((newValue).getAverageFillCost());
				priceLabel.setSecurity((newValue).getUnderlyingSecurity());
				newValue.addObserver(OrderStatus.Property.fillSize, weakFillObserver);
			}
		});
	}

	public OrderStatus getOrderStatus() {
		return orderStatus.get();
	}

	public ObjectProperty<OrderStatus> orderStatusProperty() {
		return orderStatus;
	}
}
