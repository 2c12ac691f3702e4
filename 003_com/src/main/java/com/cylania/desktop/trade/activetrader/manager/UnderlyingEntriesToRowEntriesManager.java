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
import java.util.Optional;
import java.util.Set;

import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.collections.ObservableList;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopRunnable;

/**
 * Creates {@link ActiveTraderRowEntry} items based on {@link com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntry} items.
 *
 * Could this be moved into the {@link com.cylania.ui.orderEntry.activetrader.ActiveTraderUnderlyingEntryManager}?
 */
public class UnderlyingEntriesToRowEntriesManager implements BouleArrayObserver.Callback<ActiveTraderUnderlyingEntry> {
    private final ObservableList<ActiveTraderRowEntry> targetList;
    private final Map<Security, List<WorkingOrderActiveTraderRowEntry>> workingOrderRowEntriesLookup;
    private final Map<Security, QuoteActiveTraderRowEntry> quoteRowEntries;
    private final BouleArrayObserver<ActiveTraderUnderlyingEntry> underlyingEntryBouleArrayObserver;
    private final Property<OrderEntry> orderEntry;
    private final Observer<ChangeEvent> underlyingPositionEntryObserver;
    private final Observer<ArrayEvent<OrderStatus>> beforeWorkingOrdersArrayObserver;
    private final Observer<ArrayEvent<OrderStatus>> afterWorkingOrdersArrayObserver;

    private final OrderEntryActiveTraderRowEntry orderEntryRowEntryOne;
    private final OrderEntryActiveTraderRowEntry orderEntryRowEntryTwo;
    private final OrderEntryActiveTraderRowEntry[] orderEntryRowEntries;
    private final ReadOnlyBooleanWrapper orderEntryRowAdded;
    /**
     * Coalesces the listeners on order entry and preview mode into a single check per run-loop
     * pass.
     */
    private final LoopRunnable checkToAddOrderEntryRows;

    private final ReadOnlyBooleanProperty previewMode;

    public UnderlyingEntriesToRowEntriesManager(ObservableList<ActiveTraderRowEntry> targetList, Property<OrderEntry> orderEntry, ReadOnlyBooleanProperty previewMode) {
        underlyingPositionEntryObserver = event -> handlePositionEntryChanged(event);
        beforeWorkingOrdersArrayObserver = event -> handleRemoveOrderStatuses(event);
        afterWorkingOrdersArrayObserver = event -> handleAddOrderStatuses(event);
        orderEntryRowAdded = new ReadOnlyBooleanWrapper(this, "orderEntryRowAdded");
        // Scheduled once on the JavaFX run loop, so several changes in one pass lead to only one
        // add or remove of the order entry rows.
        checkToAddOrderEntryRows = JavaFxRunLoop.createScheduleOnce(this::checkToAddOrderEntryRows);

        this.targetList = targetList;
        this.orderEntry = orderEntry;
        this.previewMode = previewMode;

        workingOrderRowEntriesLookup = new HashMap<>();
        quoteRowEntries = new HashMap<>();
        underlyingEntryBouleArrayObserver = new BouleArrayObserver<>(this);

        orderEntryRowEntryOne = new OrderEntryActiveTraderRowEntry(orderEntry, ActiveTraderRowType.ORDER_ENTRY_ONE);
        orderEntryRowEntryTwo = new OrderEntryActiveTraderRowEntry(orderEntry, ActiveTraderRowType.ORDER_ENTRY_TWO);
        orderEntryRowEntries = new OrderEntryActiveTraderRowEntry[] { orderEntryRowEntryOne, orderEntryRowEntryTwo };

        // Re-check the order entry rows whenever the order entry or the preview mode changes.
        orderEntry.addListener((observable, oldValue, newValue) -> checkToAddOrderEntryRows.schedule());
        previewMode.addListener((observable, oldValue, newValue) -> checkToAddOrderEntryRows.schedule());
    }

    public void setSource(BouleArray<ActiveTraderUnderlyingEntry> source) {
        // The second argument is passed as true.
        underlyingEntryBouleArrayObserver.setSource(source, true);
    }

    /**
     * The two order entry rows are always added or removed together, and orderEntryRowAdded tracks
     * whether they are in the list.
     */
    private void checkToAddOrderEntryRows() {
        // Don't add the order entry rows when in preview mode:
        if (previewMode.get()) {
            // Returns without removing rows that are already added, so switching into preview mode
            // leaves them in place until another check runs.
            return;
        }

        // First thing, let's check that the OrderEntry object is not null before kicking off an add event...
        OrderEntry orderEntry = this.orderEntry.getValue();
        if (null == orderEntry) {
            // Failing to check this could result in a null order entry row added to the list model...
            if (isOrderEntryRowAdded()) {
                // Remove both order entry rows.
                targetList.removeAll(orderEntryRowEntries);
                setOrderEntryRowAdded(false);
            }
        } else {
            if (!isOrderEntryRowAdded()) {
                // Guarded by the flag so the rows are never added twice to the target list.
                targetList.addAll(orderEntryRowEntries);
                setOrderEntryRowAdded(true);
            }
        }

    }

    /**
     * Removes the row entries of a removed underlying entry and its observers.
     * @param underlyingEntry the removed underlying entry
     */
    private void tearDownUnderlyingEntry(ActiveTraderUnderlyingEntry underlyingEntry) {

        // remove observer on change in underlyingPositionEntry
        underlyingEntry.removeObserver(ActiveTraderUnderlyingEntry.Property.underlyingPositionEntry, underlyingPositionEntryObserver);

        // remove list observer for order statuses array
        BouleArray<OrderStatus> workingOrders = underlyingEntry.getWorkingOrders();
        // Both the before and after observers must be removed, or the removed entry's working
        // orders keep changing this list.
        workingOrders.removeArrayBeforeObserver(beforeWorkingOrdersArrayObserver);
        workingOrders.removeArrayObserver(afterWorkingOrdersArrayObserver);

        Security underlyingSecurity = underlyingEntry.getUnderlyingSecurity();

        // remove QuoteRowEntry
        QuoteActiveTraderRowEntry quoteRowEntry = quoteRowEntries.remove(underlyingSecurity);
        quoteRowEntry.setPositionEntry(null);
        targetList.remove(quoteRowEntry);

        // remove WorkingOrderRowEntry(ies)
        // group & remove from UI model
        List<WorkingOrderActiveTraderRowEntry> workingOrderRows = workingOrderRowEntriesLookup.remove(underlyingSecurity);
        if (null != workingOrderRows) {
            targetList.removeAll(workingOrderRows);
        }

        // remove Order Entry Row(s) if present and the underlying entry matches the one we're removing... (equality based check)
        if (isOrderEntryRowAdded() && orderEntryRowEntryOne.getUnderlyingSecurity().equals(underlyingSecurity)) {
            targetList.removeAll(orderEntryRowEntries);
            setOrderEntryRowAdded(false);
        }

    }

    /**
     * Adds the row entries of a new underlying entry and observes its changes.
     * @param underlyingEntry the added underlying entry
     */
    private void setupUnderlyingEntry(ActiveTraderUnderlyingEntry underlyingEntry) {

        // add observer on change in underlyingPositionEntry
        underlyingEntry.addObserver(ActiveTraderUnderlyingEntry.Property.underlyingPositionEntry, underlyingPositionEntryObserver);

        // add list observer for order statuses array
        BouleArray<OrderStatus> workingOrders = underlyingEntry.getWorkingOrders();
        workingOrders.addArrayBeforeObserver(beforeWorkingOrdersArrayObserver);
        workingOrders.addArrayObserver(afterWorkingOrdersArrayObserver);

        // add QuoteRowEntry
        QuoteActiveTraderRowEntry quoteRowEntry = new QuoteActiveTraderRowEntry(underlyingEntry);
        quoteRowEntry.setPositionEntry(underlyingEntry.getUnderlyingPositionEntry());
        Security underlyingSecurity = underlyingEntry.getUnderlyingSecurity();
        // Keyed by security, so a second entry for the same security replaces the earlier quote
        // row in the map while its row stays in the list.
        quoteRowEntries.put(underlyingSecurity, quoteRowEntry);
        targetList.add(quoteRowEntry);

        // add WorkingOrderRowEntries
        // group & add to UI model
        List<WorkingOrderActiveTraderRowEntry> workingEntries = workingOrderRowEntriesLookup.computeIfAbsent(underlyingSecurity, key -> new ArrayList<>());
        underlyingEntry.getWorkingOrders().stream()
                 .map(orderStatus -> new WorkingOrderActiveTraderRowEntry(underlyingEntry, orderStatus))
                 .forEach(workingEntries::add); // Could probably do this as a peek... once.

        targetList.addAll(workingEntries);

    }

    private void handlePositionEntryChanged(ChangeEvent event) {
        // Sync the position entry from the observed event.
        ActiveTraderUnderlyingEntry entry = (ActiveTraderUnderlyingEntry) event.getSource();
        QuoteActiveTraderRowEntry quoteActiveTraderRowEntry = quoteRowEntries.get(entry.getUnderlyingSecurity());
        if (null == quoteActiveTraderRowEntry) {
            return; // TODO: Log message.
        }
        quoteActiveTraderRowEntry.setPositionEntry(entry.getUnderlyingPositionEntry());
    }

    /**
     * Runs as a before-observer, while the removed statuses are still readable from the event.
     */
    private void handleRemoveOrderStatuses(ArrayEvent<OrderStatus> event) {
        Iterable<OrderStatus> toRemove = event.toRemovedIterable();
        // if it contains the working order, remove it from the ui list model
        Set<String> orderNumbers = new HashSet<>(event.getRemoveCount());
        // Iterate the order statuses...
        for (OrderStatus orderStatus : toRemove) {
            orderNumbers.add(orderStatus.getOrderNumber());
        }

        // loop through list and compare to removal list
        Iterator<ActiveTraderRowEntry> iter = targetList.iterator();
        // Removes through the iterator so the target list can be changed while it is walked.
        while (iter.hasNext()) {
            ActiveTraderRowEntry rowEntry = iter.next();
            if (false == rowEntry instanceof WorkingOrderActiveTraderRowEntry) {
                // Skip this one. Try next.
                continue;
            }
            WorkingOrderActiveTraderRowEntry workingRowEntry = (WorkingOrderActiveTraderRowEntry)rowEntry;
            OrderStatus orderStatus = workingRowEntry.getOrderStatus();
            if (orderNumbers.contains(orderStatus.getOrderNumber())) {
                // If this row entry should be removed, then remove it.
                iter.remove();
                // Remove this workingOrderEntry from the lookup.
                List<WorkingOrderActiveTraderRowEntry> rowEntries = workingOrderRowEntriesLookup.getOrDefault(orderStatus.getUnderlyingSecurity(), Collections.emptyList());
                rowEntries.remove(workingRowEntry);
            }
        }
    }

    private void handleAddOrderStatuses(ArrayEvent<OrderStatus> event) {

        Iterable<OrderStatus> toAdd = event.toAddedIterable();

        // loop through array, add order statuses to list of derived WorkingOrderActiveTraderRowEntry instances
        // These need to be placed in the lookup, map of working rowEntries
        for (OrderStatus orderStatus : toAdd) {
            Security underlyingSecurity = orderStatus.getUnderlyingSecurity();
            // Find the quote row entry...
            QuoteActiveTraderRowEntry quoteRowEntry = quoteRowEntries.get(underlyingSecurity);
            // Statuses for a security with no quote row are skipped, so working rows are only
            // created for entries that were set up.
            if (null == quoteRowEntry) {
                // The quote row entry probably wasn't added for whatever reason...
                // Example cause: This manager is instructed to remove an underlying first, before receiving order status additions.
                continue;
            }
            // Get the underlying entry from the quote row entry.
            // TODO: Add some tests for this condition ...
            Optional<ActiveTraderUnderlyingEntry> activeTraderUnderlyingEntry = quoteRowEntry.getActiveTraderUnderlyingEntry();
            if (activeTraderUnderlyingEntry.isPresent()) { // Double-check to ensure the rows are setup...
                WorkingOrderActiveTraderRowEntry workingRowEntry = new WorkingOrderActiveTraderRowEntry(activeTraderUnderlyingEntry.get(), orderStatus);
                // Each new working row goes into both the lookup and the target list, so
                // tearDownUnderlyingEntry can later find and remove it.
                List<WorkingOrderActiveTraderRowEntry> workingEntries = workingOrderRowEntriesLookup.computeIfAbsent(underlyingSecurity, key -> new ArrayList<>());
                workingEntries.add(workingRowEntry);
                targetList.add(workingRowEntry);
            }
        }

    }

    @Override
    public void removedItems(List<ActiveTraderUnderlyingEntry> items, int startIndex, int endIndex) {
        items.forEach(this::tearDownUnderlyingEntry);
    }

    @Override
    public void addedItems(List<ActiveTraderUnderlyingEntry> items, int startIndex, int endIndex) {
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

    public ReadOnlyBooleanProperty orderEntryRowAddedProperty() {
        return orderEntryRowAdded.getReadOnlyProperty();
    }

    private void setOrderEntryRowAdded(boolean orderEntryRowAdded) {
        this.orderEntryRowAdded.set(orderEntryRowAdded);
    }

}
