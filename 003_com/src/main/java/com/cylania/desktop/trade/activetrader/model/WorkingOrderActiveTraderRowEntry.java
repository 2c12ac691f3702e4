/*
 * Shows one working order as a ladder row. The order status is fixed for the life of the row, and
 * its first leg supplies the quantity, position type and row side. Quantity and position type are
 * read from that leg on each call, while the position type property keeps the value copied at
 * construction. The limit price sets the row's position.
 */
package com.cylania.desktop.trade.activetrader.model;

import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionType;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntry;

import java.util.Objects;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectPropertyBase;
import javafx.beans.property.ReadOnlyObjectWrapper;

import tasty.common.Quantity;

public class WorkingOrderActiveTraderRowEntry
	extends BaseActiveTraderRowEntry
{
	private final OrderStatus orderStatus;
	private final ReadOnlyObjectProperty<Quantity> quantity;

	public WorkingOrderActiveTraderRowEntry(ActiveTraderUnderlyingEntry underlyingEntry,
											OrderStatus orderStatus)
	{
		super(underlyingEntry);
		// A null order status fails here, at construction, instead of later in the leg lookups.
		this.orderStatus = Objects.requireNonNull(orderStatus);
		// The property stores nothing; each get() builds a Quantity from the first leg's current
		// quantity.
		quantity = new ReadOnlyObjectPropertyBase<>()
		{
			@Override
			public Quantity get()
			{
				return Quantity.of(getOrderStatusLeg().getQuantity());
			}

			@Override
			public Object getBean()
			{
				return this;
			}

			@Override
			public String getName()
			{
				return null;
			}
		};
		// Field initialisers run before the constructor body, so the wrapper declared below is
		// already created here; only this value is copied, and later leg changes do not update it.
		positionType.set(getOrderStatusLeg().getPositionType());
	}

	private final ReadOnlyObjectWrapper<PositionType> positionType = new ReadOnlyObjectWrapper<>();

	public OrderStatus getOrderStatus()
	{
		return orderStatus;
	}

	/**
	 * Every leg-based getter goes through this, so the first leg alone decides quantity, position
	 * type and side.
	 */
	public OrderStatusLeg getOrderStatusLeg()
	{
		return orderStatus.getOrderStatusLegs().getFirstObject();
	}

	@Override
	public ReadOnlyObjectProperty<Quantity> quantityProperty()
	{
		return quantity;
	}

	@Override
	public ReadOnlyObjectProperty<PositionType> positionTypeProperty()
	{
		return positionType.getReadOnlyProperty();
	}

	@Override
	public Quantity getQuantity()
	{
		return Quantity.of(getOrderStatusLeg().getQuantity());
	}

	@Override
	public PositionType getPositionType()
	{
		return getOrderStatusLeg().getPositionType();
	}

	@Override
	public ActiveTraderRowType getRowType()
	{
		// Read from the leg again, not from the copied property; a null or short type gives
		// WORKING_SHORT, anything else gives WORKING_LONG.
		PositionType positionType = getPositionType();
		return (null == positionType || positionType.isShort())
			? ActiveTraderRowType.WORKING_SHORT : ActiveTraderRowType.WORKING_LONG;
	}

	@Override
	public double getPricePosition()
	{
		// The row sits at the order's limit price.
		return getOrderStatus().getLimitPrice();
	}
}
