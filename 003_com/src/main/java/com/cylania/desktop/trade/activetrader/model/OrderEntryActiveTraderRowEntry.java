/*
 * Exposes an order that is still being entered as a ladder row, backed by a shared OrderEntry
 * property that may be null or may be replaced. The first leg of the current order supplies the
 * quantity, position type and action, and is read again on each call instead of being cached. The
 * action is kept live by binding an adapter's target to that first leg, so the adapter follows
 * both a new order and changes on the leg itself. Quote, basis and underlying-entry lookups return
 * empty or NaN values because an order being entered has none of its own.
 */
package com.cylania.desktop.trade.activetrader.model;

import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntry;

import java.util.Optional;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectPropertyBase;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleBooleanProperty;

import tasty.common.Quantity;

public class OrderEntryActiveTraderRowEntry
	implements ActiveTraderRowEntry
{
	/**
	 * Shared with the caller, which may set a new order or null at any time; no listener is added
	 * here, and the getters read it each time.
	 */
	private final Property<OrderEntry> orderEntry;
	private final ActiveTraderRowType rowType;

	private final BooleanProperty lastInGroup = new SimpleBooleanProperty(this, "lastInGroup");

	/**
	 * Holds no stored value: get() works out the quantity from the current first leg on each read,
	 * and returns null when there is no order.
	 */
	private final ReadOnlyObjectPropertyBase<Quantity> quantity = new ReadOnlyObjectPropertyBase<>()
	{
		@Override
		public Object getBean()
		{
			return null;
		}

		@Override
		public String getName()
		{
			return "quantity";
		}

		@Override
		public Quantity get()
		{
			if (null == getOrderEntry())
				return null;
			else return getQuantity();
		}
	};

	private final ReadOnlyObjectWrapper<PositionType> positionType = new ReadOnlyObjectWrapper<>();

	/**
	 * Follows the action of whichever leg is its target; the constructor binds that target, so the
	 * adapter needs no manual updates.
	 */
	private final ReadOnlyPropertyAdapter<OrderEntryLeg, Action> actionAdapter = new ReadOnlyPropertyAdapter<>(this,
		"action",
		OrderEntryLeg.Property.action,
		OrderEntryLeg::getAction);

	public OrderEntryActiveTraderRowEntry(Property<OrderEntry> orderEntry, ActiveTraderRowType rowType)
	{
		this.orderEntry = orderEntry;
		this.rowType = rowType;
		// The binding depends on the orderEntry property, so setting a new order (or null) sets a
		// new target leg (or null) on the adapter.
		actionAdapter.targetBouleProperty().bind(Bindings.createObjectBinding(
			() ->
			{
				OrderEntry value = orderEntry.getValue();
				if (null == value) return null;
				return value.getFirstLeg();
			}, orderEntry
		));
	}

	/**
	 * Returns null when there is no order; callers turn that into a null quantity or NO_POSITION.
	 */
	private OrderEntryLeg getOrderEntryLeg()
	{
		OrderEntry orderEntry = getOrderEntry();
		if (null == orderEntry)
			return null;
		return orderEntry.getFirstLeg();
	}

	public OrderEntry getOrderEntry()
	{
		return orderEntry.getValue();
	}

	public Property<OrderEntry> orderEntryProperty()
	{
		return orderEntry;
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
		OrderEntryLeg orderEntryLeg = getOrderEntryLeg();
		if (null == orderEntryLeg)
			return null;
		// The leg's raw quantity is wrapped in a new Quantity on each call.
		return Quantity.of(orderEntryLeg.getQuantity());
	}

	@Override
	public PositionType getPositionType()
	{
		OrderEntryLeg orderEntryLeg = getOrderEntryLeg();
		// With no order or leg the row reports NO_POSITION instead of null.
		if (null == orderEntryLeg)
			return PositionType.NO_POSITION;
		return orderEntryLeg.getPositionType();
	}

	@Override
	public ActiveTraderRowType getRowType()
	{
		return rowType;
	}

	@Override
	public double getPricePosition()
	{
		return getOrderEntry().getLimitPrice();
	}

	@Override
	public Optional<Quote> getQuote()
	{
		return Optional.empty();
	}

	@Override
	public Security getUnderlyingSecurity()
	{
		OrderEntry orderEntry = getOrderEntry();
		// OrderEntryUtil.isEmpty decides when there is nothing to resolve; otherwise the first
		// leg's security is read directly.
		if (OrderEntryUtil.isEmpty(orderEntry))
			return null;
		Security security = orderEntry.getLegs().getFirstObject().getSecurity();
		// A futures leg is its own underlying, so its security is returned as is; every other
		// asset type takes the underlying from the order.
		if (security.getAssetType().isFutures())
			return security;
		return orderEntry.getUnderlyingSecurity();
	}

	@Override
	public String getUnderlyingSymbol()
	{
		Security underlyingSecurity = getUnderlyingSecurity();
		if (null == underlyingSecurity)
			return null;
		return underlyingSecurity.getSymbol();
	}

	@Override
	public double getBasis()
	{
		// An order being entered has no cost basis, so it reports NaN.
		return Double.NaN;
	}

	@Override
	public ReadOnlyDoubleProperty basisProperty()
	{
		return null;
	}

	@Override
	public Optional<ActiveTraderUnderlyingEntry> getActiveTraderUnderlyingEntry()
	{
		return Optional.empty();
	}

	@Override
	public BooleanProperty lastInGroupProperty()
	{
		return lastInGroup;
	}

	/**
	 * Delegates to the bound adapter, so it reflects the first leg of the order currently set.
	 */
	public Action getAction()
	{
		return actionAdapter.get();
	}

	public ReadOnlyProperty<Action> actionProperty()
	{
		return actionAdapter;
	}
}
