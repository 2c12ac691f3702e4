/*
 * Keeps a JavaFX table's observable list of active-trader rows in step with a BouleArray of
 * underlying entries. For each underlying entry delivered through the BouleArrayObserver callback,
 * it adds one quote row and one row per working order, then watches that entry's position and
 * working-order array so the rows follow later changes; removing the entry undoes all of this. A
 * pair of order-entry rows is added while an OrderEntry is set and removed when it becomes null,
 * and that check runs through the JavaFX run loop and does nothing in preview mode. Maps keyed by
 * underlying security let the handlers find which rows to update or remove.
 */
package com.cylania.desktop.trade.activetrader.manager;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowType;
import com.cylania.desktop.trade.activetrader.model.OrderEntryActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.QuoteActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.WorkingOrderActiveTraderRowEntry;
import com.cylania.javafx.control.SimpleTableSortableState;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopRunnable;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;

public class UnderlyingEntriesToRowEntriesManager implements BouleArrayObserver.Callback<ActiveTraderUnderlyingEntry> {
	private final SimpleTableSortableState simpleTableSortableState;
	private final ObservableList<ActiveTraderRowEntry> targetList;
	/**
	 * Working-order rows per underlying security that this class has put into targetList, so
	 * teardown can remove a security's rows in one call.
	 */
	private final Map<Security, List<WorkingOrderActiveTraderRowEntry>> workingOrderRowEntriesLookup;
	// TODO this is for viewing position entries and looking up, not sure if this is the best idea, can you look up by rowEntry by position entry?
	private final Map<Security, QuoteActiveTraderRowEntry> quoteRowEntries;
	private final BouleArrayObserver<ActiveTraderUnderlyingEntry> underlyingEntryBouleArrayObserver;
	private final Property<OrderEntry> orderEntry;
	/**
	 * Observers are held in fields so teardown can remove the same instances that setup
	 * registered.
	 */
	private final Observer<ChangeEvent> underlyingPositionEntryObserver = event -> handlePositionEntryChanged(event);
	/**
	 * Removals are handled by the before-observer and additions by the after-observer of each
	 * working-order array.
	 */
	private final Observer<ArrayEvent> beforeWorkingOrdersArrayObserver = event -> handleRemoveOrderStatuses(event);
	private final Observer<ArrayEvent> afterWorkingOrdersArrayObserver = event -> handleAddOrderStatuses(event);
	private final OrderEntryActiveTraderRowEntry orderEntryRowEntryOne;
	private final OrderEntryActiveTraderRowEntry orderEntryRowEntryTwo;
	/**
	 * Both rows share one OrderEntry property, and the array lets addAll and removeAll move them
	 * as a pair, so they are either both in targetList or both out.
	 */
	private final OrderEntryActiveTraderRowEntry[] orderEntryRowEntries;
	/**
	 * True while the order-entry pair is in targetList; checked before every add or remove so the
	 * pair is never added twice.
	 */
	private final ReadOnlyBooleanWrapper orderEntryRowAdded = new ReadOnlyBooleanWrapper(this, "orderEntryRowAdded");
	/**
	 * Property listeners only schedule this; the check reads the current property values when it
	 * runs, not the values carried by the change event.
	 */
	private final LoopRunnable checkToAddOrderEntryRows = JavaFxRunLoop.createScheduleOnce(this::checkToAddOrderEntryRows);
	private final ReadOnlyBooleanProperty previewMode;

	public UnderlyingEntriesToRowEntriesManager(
			SimpleTableSortableState simpleTableSortableState,
			ObservableList<ActiveTraderRowEntry> targetList,
			Property<OrderEntry> orderEntry,
			ReadOnlyBooleanProperty previewMode) {
		this.simpleTableSortableState = simpleTableSortableState;
		this.targetList = targetList;
		this.orderEntry = orderEntry;
		this.previewMode = previewMode;

		this.workingOrderRowEntriesLookup = new HashMap<>();
		this.quoteRowEntries = new HashMap<>();
		this.underlyingEntryBouleArrayObserver = new BouleArrayObserver<>(this);
		this.orderEntryRowEntryOne = new OrderEntryActiveTraderRowEntry(orderEntry, ActiveTraderRowType.ORDER_ENTRY_ONE);
		this.orderEntryRowEntryTwo = new OrderEntryActiveTraderRowEntry(orderEntry, ActiveTraderRowType.ORDER_ENTRY_TWO);
		this.orderEntryRowEntries = new OrderEntryActiveTraderRowEntry[] {
				orderEntryRowEntryOne,
				orderEntryRowEntryTwo
		};

		// Observe the orderEntry and previewMode properties and add / remove orderEntryRowEntries when necessary
		orderEntry.addListener((ChangeListener<OrderEntry>) (observable, oldValue, newValue) -> checkToAddOrderEntryRows.schedule());
		previewMode.addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> checkToAddOrderEntryRows.schedule());
	}

	public void setSource(BouleArray<ActiveTraderUnderlyingEntry> source) {
		underlyingEntryBouleArrayObserver.setSource(source, true);
	}

	/**
	 * In preview mode the rows are left as they are. For example, if orderEntry becomes null while
	 * previewMode is true, the pair stays until previewMode turns false, which schedules this
	 * check again.
	 */
	private void checkToAddOrderEntryRows() {
		if (previewMode.get()) {
			return;
		}

		OrderEntry orderEntry = this.orderEntry.getValue();
		if (null == orderEntry) {
			if (isOrderEntryRowAdded()) {
				targetList.removeAll(orderEntryRowEntries);
				setOrderEntryRowAdded(false);
			}
		} else {
			if (false == isOrderEntryRowAdded()) {
				targetList.addAll(orderEntryRowEntries);
				setOrderEntryRowAdded(true);
			}
		}
	}

	private void tearDownUnderlyingEntry(ActiveTraderUnderlyingEntry underlyingEntry) {
		// Undoes every registration made in setupUnderlyingEntry, using the same observer
		// instances.
		underlyingEntry.removeObserver(ActiveTraderUnderlyingEntry.Property.underlyingPositionEntry, underlyingPositionEntryObserver);

		BouleArray<OrderStatus> workingOrders = underlyingEntry.getWorkingOrders();
		workingOrders.removeArrayBeforeObserver(beforeWorkingOrdersArrayObserver);
		workingOrders.removeArrayObserver(afterWorkingOrdersArrayObserver);

		Security underlyingSecurity = underlyingEntry.getUnderlyingSecurity();

		QuoteActiveTraderRowEntry quoteRowEntry = quoteRowEntries.remove(underlyingSecurity);
		// Clearing the position entry detaches the quote row from the position before it leaves
		// the table.
		quoteRowEntry.setPositionEntry(null);
		targetList.remove(quoteRowEntry);

		List<WorkingOrderActiveTraderRowEntry> workingOrderRows = workingOrderRowEntriesLookup.remove(underlyingSecurity);
		// The list may exist but be empty once handleRemoveOrderStatuses has removed all of its
		// rows.
		if (null != workingOrderRows) {
			// TODO may have to set all of the position entries to null to cleanup so we don't have observers on the position entries
			targetList.removeAll(workingOrderRows);
		}

		// The order-entry rows go with the security being torn down; resetting the flag lets a
		// later check add them again.
		if (isOrderEntryRowAdded() && orderEntryRowEntryOne.getUnderlyingSecurity().equals(underlyingSecurity)) {
			targetList.removeAll(orderEntryRowEntries);
			setOrderEntryRowAdded(false);
		}
	}

	private void setupUnderlyingEntry(ActiveTraderUnderlyingEntry underlyingEntry) {
		underlyingEntry.addObserver(ActiveTraderUnderlyingEntry.Property.underlyingPositionEntry, underlyingPositionEntryObserver);

		BouleArray<OrderStatus> workingOrders = underlyingEntry.getWorkingOrders();
		workingOrders.addArrayBeforeObserver(beforeWorkingOrdersArrayObserver);
		workingOrders.addArrayObserver(afterWorkingOrdersArrayObserver);

		// Create the quote row
		QuoteActiveTraderRowEntry quoteRowEntry = new QuoteActiveTraderRowEntry(underlyingEntry);
		// Seeds the row with the current position; later changes arrive through
		// handlePositionEntryChanged.
		quoteRowEntry.setPositionEntry(underlyingEntry.getUnderlyingPositionEntry());

		Security underlyingSecurity = underlyingEntry.getUnderlyingSecurity();
		quoteRowEntries.put(underlyingSecurity, quoteRowEntry);
		targetList.add(quoteRowEntry);

		// create all of the OrderStatus rows
		List<WorkingOrderActiveTraderRowEntry> workingEntries =
				workingOrderRowEntriesLookup.computeIfAbsent(underlyingSecurity, key -> new ArrayList<>());

		// Rows for the current working orders are appended to the list kept for this security,
		// creating it if absent.
		underlyingEntry.getWorkingOrders()
				.stream()
				.map(orderStatus -> new WorkingOrderActiveTraderRowEntry(underlyingEntry, orderStatus))
				.forEach(workingEntries::add);

		// Rows are appended after the quote row in array order, not sorted.
		targetList.addAll(workingEntries);

		// TODO keep these in sorted order
	}

	private void handlePositionEntryChanged(ChangeEvent event) {
		// The event source is the underlying entry this observer was registered on in
		// setupUnderlyingEntry.
		ActiveTraderUnderlyingEntry entry = (ActiveTraderUnderlyingEntry)event.getSource();

		QuoteActiveTraderRowEntry quoteActiveTraderRowEntry = quoteRowEntries.get(entry.getUnderlyingSecurity());

		// No quote row means the entry has already been torn down, so the change is ignored.
		if (null == quoteActiveTraderRowEntry) {
			return;
		}

		quoteActiveTraderRowEntry.setPositionEntry(entry.getUnderlyingPositionEntry());
	}

	private void handleRemoveOrderStatuses(ArrayEvent event) {
		@SuppressWarnings("unchecked")
		Iterable<OrderStatus> toRemove = event.toRemovedIterable((BouleArray<OrderStatus>)event.getSource());

		// Matching is by order number, not by row identity: removing statuses with numbers A and B
		// drops every working row carrying A or B from targetList and from its security's list.
		Set<String> orderNumbers = new HashSet<>(event.getRemoveCount());
		for(OrderStatus orderStatus : toRemove) {
			orderNumbers.add(orderStatus.getOrderNumber());
		}

		// Doing a simple brute force lookup for now.
		Iterator<ActiveTraderRowEntry> iter = targetList.iterator();
		while (iter.hasNext()) {
			ActiveTraderRowEntry rowEntry = iter.next();

			// Any other types of ActiveTraderRowEntry, we can skip
			if (false == rowEntry instanceof WorkingOrderActiveTraderRowEntry) {
				continue;
			}

			WorkingOrderActiveTraderRowEntry workingRowEntry = (WorkingOrderActiveTraderRowEntry)rowEntry;
			OrderStatus orderStatus = workingRowEntry.getOrderStatus();

			// If we found a matching orderNumber, remove the entry
			if (orderNumbers.contains(orderStatus.getOrderNumber())) {
				// Removing through the iterator keeps the scan over targetList valid while rows
				// are taken out.
				iter.remove();
				// With no list for the security, remove on the empty list finds nothing and
				// changes nothing.
				List<WorkingOrderActiveTraderRowEntry> rowEntries =
						workingOrderRowEntriesLookup.getOrDefault(orderStatus.getUnderlyingSecurity(), Collections.emptyList());
				rowEntries.remove(workingRowEntry);
			}
		}
	}

	private void handleAddOrderStatuses(ArrayEvent event) {
		@SuppressWarnings("unchecked")
		Iterable<OrderStatus> toAdd = event.toAddedIterable((BouleArray<OrderStatus>)event.getSource());

		for(OrderStatus orderStatus : toAdd) {
			Security underlyingSecurity = orderStatus.getUnderlyingSecurity();
			QuoteActiveTraderRowEntry quoteRowEntry = quoteRowEntries.get(underlyingSecurity);

			// Statuses for a security that has no quote row are skipped.
			if (null == quoteRowEntry) {
				continue;
			}

			// The underlying entry is taken from the security's quote row, so the new row links to
			// the same entry as the quote row.
			WorkingOrderActiveTraderRowEntry workingRowEntry =  new WorkingOrderActiveTraderRowEntry(quoteRowEntry.getActiveTraderUnderlyingEntry().get(), orderStatus);
			List<WorkingOrderActiveTraderRowEntry> workingEntries =
					workingOrderRowEntriesLookup.computeIfAbsent(underlyingSecurity, key -> new ArrayList<>());

			workingEntries.add(workingRowEntry);
			targetList.add(workingRowEntry);

			// TODO keep all entries in sorted order
		}
	}

	@Override
	public void removedItems(List<ActiveTraderUnderlyingEntry> items, int startIndex, int endIndex) {
		// The index range is not used; each removed entry is torn down in list order.
		items.forEach(this::tearDownUnderlyingEntry);
	}

	@Override
	public void addedItems(List<ActiveTraderUnderlyingEntry> items, int startIndex, int endIndex) {
		// Each added entry gets its quote row, working-order rows and observers.
		items.forEach(this::setupUnderlyingEntry);
	}

	public OrderEntryActiveTraderRowEntry getOrderEntryRowEntryOne() {
		return orderEntryRowEntryOne;
	}

	public OrderEntryActiveTraderRowEntry getOrderEntryRowEntryTwo() {
		return orderEntryRowEntryTwo;
	}

	public boolean isOrderEntryRowAdded() {
		return orderEntryRowAdded.get();
	}

	/**
	 * Callers get a read-only view; only this class changes the flag.
	 */
	public ReadOnlyBooleanProperty orderEntryRowAddedProperty() {
		return orderEntryRowAdded.getReadOnlyProperty();
	}

	/**
	 * Private so the flag changes only alongside adding or removing the order-entry rows.
	 */
	private void setOrderEntryRowAdded(boolean orderEntryRowAdded) {
		this.orderEntryRowAdded.set(orderEntryRowAdded);
	}
}
