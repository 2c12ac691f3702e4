/*
 * Supplies a newest-first list of order statuses built from two merged sources: the live statuses
 * for all underlyings or for one, and a secondary set fetched from the order status service for
 * the input filter's date range. The merged content feeds the wrapper's state filter, whose
 * filtered list is watched and re-sorted into sortedOrderStatuses through a debounce created with
 * 33. Changes to input filter properties or to the selected accounts start fetchOrderStatuses
 * through a debounce created with 200, and a generation counter lets only the newest fetch set the
 * secondary source.
 */
package com.cylania.desktop.orderhistory.model;

import com.cylania.boule.BouleArray;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.ui.manager.BaseChangedEventer;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.model.OrderStatusesMergeAdapter;
import com.cylania.util.ArrayProxy;
import com.cylania.util.DateHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.collections.WeakListChangeListener;

import javax.inject.Inject;

import com.cylania.desktop.util.NullSafeUtil;
import tasty.desktop.preference.remote.OrderHistoryPreferences;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopRunnable;
import tasty.ui.orderstatus.OrderStatusInputFilter;
import com.cylania.ui.manager.UnderlyingOrderStatusesManager;
import tasty.ui.orderstatus.VisualOrderStatusState;

public class OrderStatusesManager {
    /**
     * Comparator by order status timestamp, newest first.
     */
    public static final Comparator<OrderStatus> TIMESTAMP_REVERSED = Comparator.comparing(OrderStatus::getTimestampAt).reversed();

    /**
     * Page size for the multi-account request; only the first page is requested, so at most this
     * many fetched statuses reach the merge from that path.
     */
    public static final int PER_PAGE = 200;
    /**
     * The underlying order statuses manager.
     */
    private final UnderlyingOrderStatusesManager orderStatusesManager;

    /**
     * The order status service.
     */
    private final OrderStatusService orderStatusService;
    /**
     * The selected accounts manager.
     */
    private final SelectedAccountsManager selectedAccountsManager;
    /**
     * The fetch order statuses updater.
     */
    private final JavaFxLoopUpdater fetchOrderStatusesDebounce;
    /**
     * The order statuses merge adapter.
     */
    private final OrderStatusesMergeAdapter orderStatusesMergeAdapter;
    /**
     * All the order statuses.
     */
    private final BouleArray<OrderStatus> orderStatuses;
    /**
     * The state-filtered order statuses, as an observable list.
     */
    private final ObservableListAdapter<OrderStatus> orderStatusesAdapter;
    /**
     * The order status state filter wrapper.
     */
    private final OrderStatusStateFilterWrapper stateFilterWrapper;
    /**
     * The input filter.
     */
    private final OrderStatusInputFilter inputFilter;

    /**
     * The update sorted order statuses run loop.
     */
    private final LoopRunnable updateSortedOrderStatuses;
    /**
     * The order statuses list change listener, for updating sorted order statuses.
     */
    private final ListChangeListener<OrderStatus> orderStatusesListChangeListener;
    /**
     * The weak order statuses list change listener, for updating sorted order statuses.
     */
    private final WeakListChangeListener<OrderStatus> weakOrderStatusesListChangeListener;
    /**
     * All the order statuses, sorted.
     */
    private final ObservableList<OrderStatus> sortedOrderStatuses;
    /**
     * Counts fetches, so that only the latest fetch may set the secondary source.
     */
    private int fetchGeneration;

    /**
     * Constructs an instance.
     *
     * @param orderStatusesManager The underlying order status manager.
     * @param orderStatusService   The order status service.
     * @param selectedAccountsManager The selected accounts manager to observe.
     */
    @Inject
    public OrderStatusesManager(UnderlyingOrderStatusesManager orderStatusesManager, OrderStatusService orderStatusService, SelectedAccountsManager selectedAccountsManager, OrderStatusStateFilterWrapper stateFilterWrapper) {
        this.updateSortedOrderStatuses = JavaFxRunLoop.createDebounce(33, this::updateSortedOrderStatuses);
        this.orderStatusesManager = orderStatusesManager;
        this.orderStatusService = orderStatusService;
        this.selectedAccountsManager = selectedAccountsManager;
        this.orderStatusesMergeAdapter = new OrderStatusesMergeAdapter();
        // orderStatuses is the merge adapter's own content, so every later setPrimarySource or
        // setSecondarySource call changes what the state filter sees.
        this.orderStatuses = this.orderStatusesMergeAdapter.getContent();
        // The strong listener is kept in a field because WeakListChangeListener holds only a weak
        // reference; without the field it could be garbage collected and sorting would stop, while
        // the weak wrapper keeps the filtered list from holding this manager alive.
        this.orderStatusesListChangeListener = __ -> updateSortedOrderStatuses.schedule();
        this.weakOrderStatusesListChangeListener = new WeakListChangeListener<>(orderStatusesListChangeListener);

        this.stateFilterWrapper = stateFilterWrapper;
        // Loads the right sidebar preferences into the wrapper's selected states, which the
        // wrapper also passes on to the filter.
        stateFilterWrapper.setPreferenceKey(OrderHistoryPreferences.Target.rightSidebar);

        var stateFilter = stateFilterWrapper.getStateFilter();
        this.orderStatusesAdapter = new ObservableListAdapter<>(stateFilter.getFilteredOrderStatuses());
        // Points the filter at the merged content, so the filtered list follows both sources.
        stateFilter.setSource(this.orderStatuses);

        this.inputFilter = new OrderStatusInputFilter();
        this.fetchOrderStatusesDebounce = JavaFxLoopUpdater.createDebounce(200).thenRun(this::fetchOrderStatuses);
        // Any listed input filter property change, or any change event from the selected accounts
        // manager, schedules the debounced fetch.
        this.fetchOrderStatusesDebounce.on(inputFilter, OrderStatusInputFilter.Property.values())
                .on((BaseChangedEventer) selectedAccountsManager);

        // Shows all live statuses before the first fetch, the same primary source
        // fetchOrderStatuses sets when no security is chosen.
        orderStatusesMergeAdapter.setPrimarySource(orderStatusesManager.getAllStatuses());
        orderStatusesAdapter.getObservableList().addListener(weakOrderStatusesListChangeListener);
        sortedOrderStatuses = FXCollections.observableArrayList();
    }

    protected void updateSortedOrderStatuses() {
        // The filtered list is copied before sorting so it is never reordered itself, and setAll
        // then replaces the sorted list's contents in one change.
        var source = orderStatusesAdapter.getObservableList();
        List<OrderStatus> sorted = new ArrayList<>(source);
        sorted.sort(TIMESTAMP_REVERSED);
        sortedOrderStatuses.setAll(sorted);
    }

    public void fetchOrderStatuses() {
        // Every call, even one that returns early, bumps the generation so callbacks from earlier
        // fetches are ignored; for example, if fetch 1 is pending when fetch 2 starts, its
        // listener sees 1 != 2 and drops its result.
        var generation = ++fetchGeneration;
        var underlying = inputFilter.getSecurity();
        // A null security limits nothing, so the primary source is the full live list; otherwise
        // it is the live list for that underlying.
        if (null == underlying) {
            orderStatusesMergeAdapter.setPrimarySource(orderStatusesManager.getAllStatuses());
        } else {
            orderStatusesMergeAdapter.setPrimarySource(orderStatusesManager.get(underlying));
        }

        // When isStartDateEndDateSame is true no service call is made, and clearing the secondary
        // source leaves only the live statuses.
        if (inputFilter.isStartDateEndDateSame()) {
            orderStatusesMergeAdapter.setSecondarySource(null);
            return;
        }

        var selectedAccounts = selectedAccountsManager.getObservableSelectedAccounts();
        // Exactly one selected account uses the per-account request; zero or several accounts use
        // the paged multi-account request.
        if (selectedAccounts.size() == 1) {
            var orderStatuses = fetchOrderStatuses(selectedAccounts.iterator().next());
            // The result becomes the secondary source when the response completes, whatever its
            // completion state, as long as no newer fetch has started.
            orderStatuses.addCompleteListener(state -> {
                if (generation == fetchGeneration) {
                    orderStatusesMergeAdapter.setSecondarySource(orderStatuses);
                }
            });
        } else {
            fetchOrderStatuses(selectedAccounts);
        }
    }

    /**
     * Fetch statuses for a single account.
     *
     * @param account The account.
     * @return The order statuses.
     */
    private OrderStatuses fetchOrderStatuses(Account account) {
        var startDate = inputFilter.getStartDate();
        var endDate = inputFilter.getEndDate();
        var underlying = inputFilter.getSecurity();
        // Passes the end date as the input filter holds it, unlike the multi-account request,
        // which adds one day.
        return orderStatusService.getOrderStatuses(account, startDate, endDate, underlying);
    }

    private void fetchOrderStatuses(Collection<Account> accounts) {
        var startDate = inputFilter.getStartDate();
        var endDate = DateHelper.withDate(inputFilter.getEndDate()).addDay(1).toDate();
        var underlying = inputFilter.getSecurity();

        // Reads the generation the caller has just incremented, so the check below compares
        // against this same fetch.
        var generation = fetchGeneration;
        var response = orderStatusService.getOrderStatusesFirstPage(PER_PAGE, accounts, startDate, endDate, underlying);
        response.addCompleteListener(state -> {
            if (generation != fetchGeneration) {
                return;
            }
            // Only a completed response replaces the secondary source, with its items wrapped in
            // an ArrayProxy; any other final state clears it and leaves the primary source alone.
            if (state.isCompleted()) {
                BouleArray<OrderStatus> items = NullSafeUtil.apply(response.getItems(), ArrayProxy::new);
                orderStatusesMergeAdapter.setSecondarySource(items);
            } else {
                orderStatusesMergeAdapter.setSecondarySource(null);
            }
        });
    }

    /**
     * Returns the preferences loaded by the setPreferenceKey call made in the constructor.
     */
    public OrderHistoryPreferences.OrderStatusPreferences getOrderStatusPreferences() {
        return stateFilterWrapper.getOrderStatusPreferences();
    }

    /**
     * The wrapper's live set; changing it updates the state filter and the stored preferences.
     */
    public ObservableSet<VisualOrderStatusState> getSelectedStatusStates() {
        return stateFilterWrapper.getSelectedStates();
    }

    /**
     * Returns the sorted copy, which changes only when the debounced sort runs, not the filtered
     * list itself.
     */
    public ObservableList<OrderStatus> getOrderStatuses() {
        return sortedOrderStatuses;
    }

    public OrderStatusInputFilter getInputFilter() {
        return inputFilter;
    }
}
