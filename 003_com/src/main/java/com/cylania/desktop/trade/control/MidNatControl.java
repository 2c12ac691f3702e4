/*
 * Connects the mid/nat bar control to an order entry and its pricing state. Two adapters follow
 * the entry's order type and limit price, and a change to either schedules the base class's price
 * handling. The base-class hooks are answered from the current entry and pricing state, falling
 * back to null, false or a no-op when the entry is absent. A picked cost is not written to the
 * entry directly: it locks the limit price and is stored in the pricing state. setLimitCost
 * expects a pricing state to be set whenever an entry is set.
 */
package com.cylania.desktop.trade.control;

import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.manager.MidNatBarHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

public class MidNatControl extends BaseMidNatControl {
	private final ObjectProperty<OrderEntry> orderEntry = new SimpleObjectProperty<>(this, "orderEntry");
	/**
	 * Read-only, because this control only observes the order type and never changes it.
	 */
	private final ReadOnlyPropertyAdapter<OrderEntry, OrderType> orderType = new ReadOnlyPropertyAdapter<>(this, "orderType", OrderEntry.Property.orderType, OrderEntry::getOrderType);
	private final PropertyAdapter<OrderEntry, Double> limitPrice = new PropertyAdapter<>(this, "limitPrice", OrderEntry.Property.limitPrice, OrderEntry::getLimitPrice, OrderEntry::setLimitPrice);
	private final ObjectProperty<OrderEntryPricingState> orderEntryPricingState = new SimpleObjectProperty<>(this, "orderEntryPricingState");

	public MidNatControl() {
		// Binding both adapters' targets to orderEntry makes them follow whichever entry is
		// currently set.
		orderType.targetBouleProperty().bind(orderEntry);
		limitPrice.targetBouleProperty().bind(orderEntry);

		// Both adapters share one listener, so a change to either the price or the order type
		// schedules the same handlePriceChanged.
		ChangeListener<Object> priceChangeListener = (observable, oldValue, newValue) -> handlePriceChanged.schedule();
		limitPrice.addListener(priceChangeListener);
		orderType.addListener(priceChangeListener);
	}

	@Override
	protected boolean isEntryValid() {
		OrderEntry orderEntry = getOrderEntry();
		return null != orderEntry && OrderType.isLimitLike(orderEntry.getOrderType());
	}

	@Override
	protected void checkLimitPrice() {
		OrderEntry orderEntry = getOrderEntry();
		if( null == orderEntry ) {
			limitPriceLessThanLeftPrice.set(false);
			limitPriceGreaterThanRightPrice.set(false);
			limitPriceTowardsNatural.set(false);
		    return;
		}
		super.checkLimitPrice();
	}

	@Override
	protected Cost getLimitCost() {
		OrderEntry orderEntry = getOrderEntry();
		return null == orderEntry ? null : orderEntry.getLimitCost();
	}

	@Override
	protected void setLimitCost( Cost limitCost ) {
		OrderEntry orderEntry = getOrderEntry();
		if( null == orderEntry ) {
			return;
		}
		if (null == limitCost) {
			return;
		}
		OrderEntryPricingState orderEntryPricingState = getOrderEntryPricingState();
		// The price is locked first and the cost stored second, so one click both fixes the limit
		// and moves it to the picked cost.
		orderEntryPricingState.setLimitPriceLocked( true );
		orderEntryPricingState.setLimitCost( limitCost );
	}

	@Override
	public MidNatBarHelper getMidNatBarHelper() {
		OrderEntryPricingState orderEntryPricingState = getOrderEntryPricingState();
		if( null == orderEntryPricingState ) {
			return null;
		}
		return orderEntryPricingState.getMidNatBarHelper();
	}

	@Override
	protected Security getUnderlyingSecurity() {
		// The security used to format costs comes from the entry through QuotePriceFormatter, or
		// null when there is no entry.
		OrderEntry orderEntry = getOrderEntry();
		return null == orderEntry ? null : QuotePriceFormatter.getPriceFormatSecurity(orderEntry);
	}


	public OrderEntry getOrderEntry() {
		return orderEntry.get();
	}

	public ObjectProperty<OrderEntry> orderEntryProperty() {
		return orderEntry;
	}

	public void setOrderEntry(OrderEntry orderEntry) {
		this.orderEntry.set(orderEntry);
	}

	public Double getLimitPrice() {
		return limitPrice.get();
	}

	public PropertyAdapter<OrderEntry, Double> limitPriceProperty() {
		return limitPrice;
	}

	public OrderEntryPricingState getOrderEntryPricingState() {
		return orderEntryPricingState.get();
	}

	public ObjectProperty<OrderEntryPricingState> orderEntryPricingStateProperty() {
		return orderEntryPricingState;
	}

	public void setOrderEntryPricingState(OrderEntryPricingState orderEntryPricingState) {
		this.orderEntryPricingState.set(orderEntryPricingState);
	}
}
