/*
 * Detects new fills by comparing each order's current fill count with the count recorded at the
 * last look. The constructor takes a snapshot; each getFillResults call reports the increase per
 * order and stores the new counts, so a fill is reported once. Entries are keyed by order number
 * and are never removed.
 */
package com.cylania.trade.model.orderStatus;

import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderStatuses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class FillMonitor {

	/**
	 * Last seen state and fill count for one order; orderStatus is the object seen first for that
	 * order number.
	 */
	static class Entry {

		OrderStatus orderStatus;
		OrderStatusState state;
		int fillCount;
	}

	public static class Result {

		private final OrderStatus orderStatus;
		private final int fillCount;

		public Result(final OrderStatus orderStatus, final int fillCount) {
			this.orderStatus = orderStatus;
			this.fillCount = fillCount;
		}

		public OrderStatus getOrderStatus() {
			return this.orderStatus;
		}

		public int getFillCount() {
			return this.fillCount;
		}
	}

	private final OrderStatuses orderStatuses;
	private final Map<String, Entry> changes;

	public FillMonitor(final OrderStatuses orderStatuses) {
		this.orderStatuses = orderStatuses;
		this.changes = new HashMap<>(orderStatuses.size());

		createSnapshot();
	}

	/**
	 * Records current counts without reporting anything; a later getFillResults only sees changes
	 * made after this call.
	 */
	public void createSnapshot() {
		for (final OrderStatus os : this.orderStatuses) {
			final String orderNumber = os.getOrderNumber();
			Entry entry = this.changes.get(orderNumber);
			if (null == entry) {
				entry = new Entry();
				entry.orderStatus = os;
				this.changes.put(orderNumber, entry);
			}
			entry.state = os.getState();
			entry.fillCount = os.getFillCount();
		}
	}

	public List<Result> getFillResults() {
		final List<Result> fills = new ArrayList<>(this.orderStatuses.size());
		for (final OrderStatus os : this.orderStatuses) {
			final Result result = detectFill(os);
			if (null != result) {
				fills.add(result);
			}
		}
		return fills;
	}

	/**
	 * An order not seen before reports its whole fill count when above zero. For a known order,
	 * previous 2 and current 5 reports 3. A count that drops or stays the same reports nothing,
	 * though the lower count is still stored.
	 */
	private Result detectFill(final OrderStatus os) {
		final String orderNumber = os.getOrderNumber();
		Entry entry = this.changes.get(orderNumber);
		if (null == entry) { // add a new entry then check if it already has fills
			entry = new Entry();
			entry.orderStatus = os;
			entry.state = os.getState();
			entry.fillCount = os.getFillCount();
			this.changes.put(orderNumber, entry);
			if (entry.fillCount > 0) {
				return new Result(os, entry.fillCount);
			}
		} else { // if last fill count is less than current fill count, then
						 // signal new fill
			final int currentFillCount = os.getFillCount();
			final int previousFillCount = entry.fillCount;
			entry.state = os.getState();
			entry.fillCount = currentFillCount;
			if (previousFillCount < currentFillCount) {
				return new Result(os, currentFillCount - previousFillCount);
			}
		}
		return null;
	}
}
