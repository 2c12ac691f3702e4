/*
 * Builds the sorted, state-filtered order history shown for the selected accounts. A merge adapter
 * combines a primary source of live statuses from UnderlyingOrderStatusesManager, all or for one
 * underlying, with a secondary source fetched from OrderStatusService over the input filter's date
 * range. The merged content feeds the state filter, whose output is wrapped as an observable list;
 * each change to it schedules a short debounce that copies and sorts it newest first into the list
 * getOrderStatuses returns. Input-filter edits and account-selection changes schedule a longer
 * debounce that runs fetchOrderStatuses, and a generation counter drops late responses from
 * superseded fetches.
 */
package com.cylania.desktop.orderhistory.model;

import com.cylania.boule.BouleArray;
import com.cylania.desktop.preferences.OrderHistoryPreferences;
import tasty.common.util.LocalDateUtil;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.LoopRunnable;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.Security;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.UnderlyingOrderStatusesManager;
import com.cylania.ui.model.OrderStatusStateFilter;
import com.cylania.ui.model.OrderStatusesMergeAdapter;
import com.cylania.util.AllRequestState;
import com.cylania.util.ArrayProxy;
import com.cylania.util.RequestState;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.collections.WeakListChangeListener;

import javax.inject.Inject;

public class OrderStatusesManager {

    public static final Comparator<OrderStatus> TIMESTAMP_REVERSED = Comparator.comparing(OrderStatus::getTimestampAt).reversed();

    private final UnderlyingOrderStatusesManager orderStatusesManager;
    private final OrderStatusService orderStatusService;
    private final SelectedAccountsManager selectedAccountsManager;
    /**
     * Coalesces bursts of input and account changes into one fetch after a delay of 200.
     */
    private final Debounce fetchOrderStatusesDebounce = JavaFxRunLoop.createDebounce(200, this::fetchOrderStatuses);
    /**
     * Counts fetches; a history response is applied only if no newer fetch has started since.
     */
    private int fetchGeneration;

    private final OrderStatusesMergeAdapter orderStatusesMergeAdapter = new OrderStatusesMergeAdapter();
    /**
     * The merge adapter's output array; the constructor makes it the state filter's source.
     */
    private final BouleArray<OrderStatus> orderStatuses = orderStatusesMergeAdapter.getContent();
    private final ObservableListAdapter<OrderStatus> orderStatusesAdapter;
    private final OrderStatusStateFilterWrapper stateFilterWrapper;
    private final OrderStatusInputFilter inputFilter;

    private final LoopRunnable updateSortedOrderStatuses = JavaFxRunLoop.createDebounce(33, this::updateSortedOrderStatuses);
    private final ListChangeListener<OrderStatus> orderStatusesListChangeListener = event -> updateSortedOrderStatuses.schedule();
    /**
     * The list holds only a weak reference, while the strong listener field keeps it alive as long
     * as this manager, so the filtered list does not by itself keep the manager reachable.
     */
    private final WeakListChangeListener<OrderStatus> weakOrderStatusesListChangeListener = new WeakListChangeListener<>(orderStatusesListChangeListener);

    private final ObservableList<OrderStatus> sortedOrderStatuses;

    @Inject
    public OrderStatusesManager(
            UnderlyingOrderStatusesManager orderStatusesManager,
            OrderStatusService orderStatusService,
            SelectedAccountsManager selectedAccountsManager,
            OrderStatusStateFilterWrapper stateFilterWrapper
    ) {

        this.orderStatusesManager = orderStatusesManager;
        this.orderStatusService = orderStatusService;
        this.selectedAccountsManager = selectedAccountsManager;
        this.stateFilterWrapper = stateFilterWrapper;

        OrderStatusStateFilter stateFilter = this.stateFilterWrapper.getStateFilter();
        orderStatusesAdapter = new ObservableListAdapter<>(stateFilter.getFilteredOrderStatuses());
        // Wires the merged statuses into the state filter whose output the adapter above wraps.
        stateFilter.setSource(orderStatuses);

        inputFilter = new OrderStatusInputFilter(fetchOrderStatusesDebounce);

        // Until the first fetch only the primary source is set, showing all live statuses with no
        // history.
        orderStatusesMergeAdapter.setPrimarySource(this.orderStatusesManager.getAllStatuses());
        orderStatusesAdapter.getObservableList().addListener(weakOrderStatusesListChangeListener);
        sortedOrderStatuses = FXCollections.observableArrayList();

        // Selecting other accounts refetches history through the same debounce as input edits.
        selectedAccountsManager.addObserver((event) -> fetchOrderStatusesDebounce.schedule());
    }

    protected void updateSortedOrderStatuses() {
        ObservableList<OrderStatus> source = orderStatusesAdapter.getObservableList();
        // Sorts a copy and then replaces the contents with setAll, so listeners see one change
        // rather than many.
        List<OrderStatus> sorted = new ArrayList<>(source);

        sorted.sort(TIMESTAMP_REVERSED);

        sortedOrderStatuses.setAll(sorted);
    }

    public void fetchOrderStatuses() {

        // Incrementing first invalidates every callback from earlier fetches: if fetch 1 is still
        // pending when fetch 2 sets the counter to 2, fetch 1's listener sees 1 != 2 and does
        // nothing.
        final int generation = ++fetchGeneration;
        Security underlying = inputFilter.getUnderlying();

        if (null == underlying) {
            // The primary source switches at once, before any history arrives; a null underlying
            // means all statuses.
            orderStatusesMergeAdapter.setPrimarySource(orderStatusesManager.getAllStatuses());
        } else {
            orderStatusesMergeAdapter.setPrimarySource(orderStatusesManager.get(underlying));
        }

        // A single-day range skips the history request and clears the secondary source, leaving
        // only live statuses; the generation was still bumped, so pending responses are dropped
        // too.
        if (inputFilter.isStartDateEndDateSame()) {
            orderStatusesMergeAdapter.setSecondarySource(null);
            return;
        }

        Set<Account> selectedAccounts = selectedAccountsManager.getSelectedAccounts();

        if (selectedAccounts.size() == 1) {
            // With one account its OrderStatuses result itself becomes the secondary source once
            // it completes, if this is still the latest fetch; no copy is made.
            final OrderStatuses orderStatuses = fetchOrderStatuses(selectedAccounts.iterator().next());
            orderStatuses.addCompleteListener(
                    state -> {
                        if (generation == fetchGeneration) {
                            orderStatusesMergeAdapter.setSecondarySource((BouleArray<OrderStatus>) orderStatuses);
                        }
                    }
            );
        } else {
            // Zero or several accounts take the collection path, which merges results into one
            // array.
            fetchOrderStatuses(selectedAccounts);
        }
    }

    private OrderStatuses fetchOrderStatuses(Account account) {

        // Dates and underlying are read when the request is built, so a fetch uses the filter's
        // values as they stand when the debounce fires.
        final LocalDate startDate = inputFilter.getStartDate();
        final LocalDate endDate = inputFilter.getEndDate();

        OrderStatuses orderStatuses = orderStatusService.getOrderStatuses(
                account,
                LocalDateUtil.convertToDate(startDate),
                LocalDateUtil.convertToDate(endDate),
                inputFilter.getUnderlying());

        return orderStatuses;
    }

    private void fetchOrderStatuses(Collection<Account> accounts) {

        // Reads rather than increments the counter; the public fetchOrderStatuses has already
        // advanced it for this fetch.
        final int generation = fetchGeneration;
        List<OrderStatuses> orderStatuses = new ArrayList<>(accounts.size());

        for (Account account : accounts) {
            orderStatuses.add(fetchOrderStatuses(account));
        }

        // Groups the per-account requests into one state so the listener runs once for the whole
        // batch.
        RequestState requestState = new AllRequestState(orderStatuses);
        requestState.addCompleteListener(state -> {
            if (generation != fetchGeneration) {
                return;
            }
            if (state.isCompleted()) {
                // A fresh array holding every account's statuses, appended in the collection's
                // iteration order.
                ArrayProxy<OrderStatus> target = new ArrayProxy<>();

                for (OrderStatuses statuses : orderStatuses) {
                   target.addAll(statuses);
                }

                orderStatusesMergeAdapter.setSecondarySource(target);
            } else {
                // A failed request leaves only the primary source
                orderStatusesMergeAdapter.setSecondarySource(null);
            }
        });
    }

    public OrderHistoryPreferences.OrderStatusPreferences getOrderStatusPreferences() {
        return stateFilterWrapper.getOrderStatusPreferences();
    }

    public void setPreferenceKey(OrderHistoryPreferences.Key preferenceKey) {
        stateFilterWrapper.setPreferenceKey(preferenceKey);
    }

    public ObservableSet<OrderStatusState> getSelectedStatusStates() {
        return stateFilterWrapper.getSelectedStates();
    }

    /**
     * Always the same list instance, updated in place by updateSortedOrderStatuses, so callers can
     * bind to it once.
     */
    public ObservableList<OrderStatus> getOrderStatuses() {
        return sortedOrderStatuses;
    }

    public OrderStatusInputFilter getInputFilter() {
        return inputFilter;
    }
}
