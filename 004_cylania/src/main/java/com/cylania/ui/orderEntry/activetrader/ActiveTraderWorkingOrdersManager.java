/*
 * Sorts working single-leg underlying orders from a source array into the manager's per-underlying
 * entries. Added orders that pass both OrderStatusUtil checks go into an entry's working list and,
 * by OrderType, its limit and stop lists, and each gains a state observer. Orders leave those
 * lists when they are removed from the source or when a state change shows they are no longer
 * working. Observation runs from the constructor until tearDown.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.util.OrderStatusUtil;

import java.util.List;

public class ActiveTraderWorkingOrdersManager implements BouleArrayObserver.Callback<OrderStatus>, TearDownable {
	private final BouleArray<OrderStatus> source;
	private final ActiveTraderUnderlyingEntryManager entryManager;
	private final BouleArrayObserver<OrderStatus> arrayObserver;
	private final Observer<ChangeEvent> orderStateObserver;
	private final WeakObserver<ChangeEvent> weakOrderStateObserver;

	public ActiveTraderWorkingOrdersManager(final BouleArray<OrderStatus> source, final ActiveTraderUnderlyingEntryManager entryLookup) {
		this.source = source;
		this.entryManager = entryLookup;

		arrayObserver = new BouleArrayObserver<>(this);

		orderStateObserver = new Observer<ChangeEvent>() {
			@Override
			public void observe(final ChangeEvent event) {
				// Reached only through the weak observer registered on each order's state
				// property.
				handleOrderStateChange((OrderStatus) event.getSource());
			}
		};

		weakOrderStateObserver = new WeakObserver<>(orderStateObserver);

		arrayObserver.setSource(source, true);
	}

	@Override
	public void removedItems(final List<OrderStatus> items, int startIndex, int endIndex) {

		for (final OrderStatus orderStatus : items) {
			final ActiveTraderUnderlyingEntry entry = entryManager.lookupAccountEntry(orderStatus.getUnderlyingSecurity());
			if (null == entry) continue;
			// The observer is detached only when the order was in the working list, since that is
			// where addedItems registered it; the limit and stop removals below run regardless.
			if (entry.getWorkingOrders().remove(orderStatus)) {
				orderStatus.removeObserver(OrderStatus.Property.state, weakOrderStateObserver);
			}

			entry.getWorkingLimitOrders().remove(orderStatus);
			entry.getWorkingStopOrders().remove(orderStatus);
		}
	}

	@Override
	public void addedItems(final List<OrderStatus> items, int startIndex, int endIndex) {
		for (final OrderStatus orderStatus : items) {
			if (!OrderStatusUtil.isSingleLegUnderlying(orderStatus)) continue;
			if (!OrderStatusUtil.isWorking(orderStatus)) continue;
			// Rows are created on demand here, unlike removedItems, which skips securities without
			// a row.
			final ActiveTraderUnderlyingEntry entry = entryManager.lookupAccountEntryOrCreate(orderStatus.getUnderlyingSecurity());
			orderStatus.addObserver(OrderStatus.Property.state, weakOrderStateObserver);
			entry.getWorkingOrders().add(orderStatus);
			// The limit and stop checks are independent, so an order matched by both is added to
			// both lists.
			if (OrderType.isLimitLike(orderStatus.getOrderType())) {
				entry.getWorkingLimitOrders().add(orderStatus);
			}

			if (OrderType.isStopLike(orderStatus.getOrderType())) {
				entry.getWorkingStopOrders().add(orderStatus);
			}
		}
	}

	private void handleOrderStateChange(final OrderStatus source) {
		if (OrderStatusUtil.isWorking(source)) {
			// Nothing to be done.
			return;
		}
		// Detaching first stops further events from a finished order; lookupAccountEntryOrCreate
		// may create a row for it if none exists.
		source.removeObserver(OrderStatus.Property.state, weakOrderStateObserver);
		final ActiveTraderUnderlyingEntry underlyingEntry = entryManager.lookupAccountEntryOrCreate(source.getUnderlyingSecurity());

		underlyingEntry.getWorkingOrders().remove(source);
		underlyingEntry.getWorkingLimitOrders().remove(source);
		underlyingEntry.getWorkingStopOrders().remove(source);
	}

	public BouleArray<OrderStatus> getSource() {
		return source;
	}

	@Override
	public void tearDown() {
		arrayObserver.setSource(null, true);
	}
}
