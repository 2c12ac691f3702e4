/*
 * Holds one underlying's active-trader state: the security and quote fixed at construction, three
 * order lists that other classes in this package fill through the getters, and a watched position
 * entry. The position entry is the only field ever replaced, and only through the package-private
 * setter, which fires a change event.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

public class ActiveTraderUnderlyingEntry extends BouleObject {
	public enum Property implements Key {
		underlyingPositionEntry
		;
	}

	/**
	 * The getters hand out these same instances, so callers change their contents in place rather
	 * than replacing the lists.
	 */
	private final BouleArray<OrderStatus> workingOrders = new OrderStatuses(null);
	private final BouleArray<OrderStatus> workingLimitOrders = new OrderStatuses(null);
	private final BouleArray<OrderStatus> workingStopOrders = new OrderStatuses(null);

	private final Security underlyingSecurity;
	private final Quote quote;

	private PositionEntry underlyingPositionEntry;

	public ActiveTraderUnderlyingEntry(Security underlyingSecurity, Quote quote) {
		this.underlyingSecurity = underlyingSecurity;
		this.quote = quote;
	}

	public Security getUnderlyingSecurity() {
		return underlyingSecurity;
	}

	public Quote getQuote() {
		return quote;
	}

	public BouleArray<OrderStatus> getWorkingOrders() {
		return workingOrders;
	}

	public BouleArray<OrderStatus> getWorkingLimitOrders() {
		return workingLimitOrders;
	}

	public BouleArray<OrderStatus> getWorkingStopOrders() {
		return workingStopOrders;
	}

	public PositionEntry getUnderlyingPositionEntry() {
		return underlyingPositionEntry;
	}

	/**
	 * willTrigger is called before the assignment so it captures the old value, and trigger runs
	 * after it so observers read the new one.
	 */
	void setUnderlyingPositionEntry(final PositionEntry underlyingPositionEntry) {
		final ChangeEvent event = willTrigger(Property.underlyingPositionEntry, this.underlyingPositionEntry, underlyingPositionEntry);
		this.underlyingPositionEntry = underlyingPositionEntry;
		trigger(event);
	}
}
