/*
 * Row for a working order: quantity, position type and price come from the wrapped OrderStatus and
 * its first leg each time they are read, and the row type is WORKING_SHORT or WORKING_LONG by that
 * leg's position type. Quote, underlying security and basis come from the base class.
 */
package com.cylania.desktop.trade.activetrader.model;

import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionType;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntry;

import java.util.Objects;

import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyDoublePropertyBase;

/**
 * Working order row in an active trader window
 */
public class WorkingOrderActiveTraderRowEntry extends BaseActiveTraderRowEntry {
	private final OrderStatus orderStatus;
	private final ReadOnlyDoubleProperty quantity;

	/**
	 * Constructor
	 * 
	 * @param orderStatus must not be null
	 */
	public WorkingOrderActiveTraderRowEntry(final ActiveTraderUnderlyingEntry activeTraderUnderlyingEntry, final OrderStatus orderStatus) {
		super(activeTraderUnderlyingEntry);
		this.orderStatus = Objects.requireNonNull(orderStatus);
		// Holds no value of its own; each get reads the first leg's quantity.
		quantity = new ReadOnlyDoublePropertyBase() {
			@Override
			public double get() {
				return getOrderStatusLeg().getQuantity();
			}
			@Override
			public Object getBean() {
				return this;
			}
			@Override
			public String getName() {
				return null;
			}
		};
	}

	public OrderStatus getOrderStatus() {
		return orderStatus;
	}
	
	public OrderStatusLeg getOrderStatusLeg() {
		return orderStatus.getOrderStatusLegs().getFirstObject();
	}

	@Override
	public ReadOnlyDoubleProperty quantityProperty() {
		return quantity;
	}

	@Override
	public double getQuantity() {
		return getOrderStatusLeg().getQuantity();
	}
	
	@Override
	public PositionType getPositionType() {
		return getOrderStatusLeg().getPositionType();
	}
	
	@Override
	public ActiveTraderRowType getRowType() {
		// A leg whose position type reports isShort gives WORKING_SHORT and any other gives
		// WORKING_LONG, so ActiveTraderRowType.isWorking is true for every row of this class.
		return getPositionType().isShort() ? ActiveTraderRowType.WORKING_SHORT : ActiveTraderRowType.WORKING_LONG;
	}

	@Override
	public double getPricePosition() {
		return getOrderStatus().getLimitPrice();
	}
}
