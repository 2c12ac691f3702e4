/*
 * Keeps the order-status list shown in an order-history view. It merges live statuses with results
 * paged from the server, then filters them by status state. The input filter is handed a 200 ms
 * fetch debounce, and account-selection changes schedule that same debounce. Both lead to
 * fetchFirstPage, which resets the paging, picks a live primary source when the end date is live,
 * and requests the first page. When the first page completes, it fills secondarySource and runs
 * the state filter. loadNextPage appends later pages; if a page reports a different total than the
 * first page, a new first-page fetch starts. The merged map feeds the state filter, which fills
 * finalObservableList. The loading, liveOrdersIncluded and paginationDescription properties report
 * progress.
 */
package com.cylania.desktop.orderstatus.model;

import com.cylania.boule.BouleArray;
import com.cylania.desktop.orderhistory.model.OrderStatusInputFilter;
import com.cylania.desktop.orderhistory.model.OrderStatusStateFilterWrapper;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.preferences.OrderHistoryPreferences;
import tasty.common.util.LocalDateUtil;
import com.cylania.desktop.util.NullSafeUtil;
import com.cylania.javafx.boule.ObservableListBouleArrayWrapper;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Debounce;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.Security;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.UnderlyingOrderStatusesManager;
import com.cylania.ui.model.OrderStatusStateFilter;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.BouleArrayMergeAdapter;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.Pagination;
import com.cylania.util.RequestState;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Set;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderStatusPaginationManager {

    private static final Logger logger = LoggerFactory.getLogger(OrderStatusPaginationManager.class);

    /**
     * This is the page size requested for the first page. Later pages are requested from the
     * previous response.
     */
    public static final int PER_PAGE = 100;

    private final ReadOnlyBooleanWrapper loading = new ReadOnlyBooleanWrapper(this, "loading", false);
    private final ReadOnlyBooleanWrapper liveOrdersIncluded = new ReadOnlyBooleanWrapper(this, "liveOrdersIncluded");
    private final ReadOnlyStringWrapper paginationDescription = new ReadOnlyStringWrapper(this, "paginationDescription");

    private final UnderlyingOrderStatusesManager orderStatusesManager;
    private final OrderStatusService orderStatusService;
    private final SelectedAccountsManager selectedAccountsManager;
    private final OrderStatusStateFilterWrapper statusFilterWrapper;
    private final OrderStatusInputFilter inputFilter;

    /**
     * This debounce is scheduled on account changes, by the input filter, and when a page's total
     * no longer matches the first page's total.
     */
    private final Debounce fetchOrderStatusesDebounce = JavaFxRunLoop.createDebounce(200, this::fetchFirstPage);
    /**
     * The state filter is handed this debounce. handleFirstPageCompleted cancels it and filters at
     * once instead.
     */
    private final Debounce applyStatusFilterDebounce = JavaFxRunLoop.createDebounce(33, this::doStatusFilter);

    /**
     * This map holds the union of the live primary source and the paged secondary source, keyed by
     * OrderStatus.KEY_ACCESSOR. The state filter reads from this map.
     */
    private final ArrayProxyMap<String, OrderStatus> merged = createOrderStatuses(10);
    /**
     * The cast needs values() to be an ArrayList; any other type throws ClassCastException when
     * the object is built. The list is used directly for sizes and capacity.
     */
    private final ArrayList<OrderStatus> mergedBackingList = (ArrayList<OrderStatus>) merged.values();
    private final BouleArrayMergeAdapter<OrderStatus> mergeAdapter = new BouleArrayMergeAdapter<>(merged);

    /**
     * A second ArrayProxyMap is created only to take its values list; the map itself is not kept.
     */
    private final ArrayList<OrderStatus> finalBackingList = (ArrayList<OrderStatus>) createOrderStatuses(10).values();
    private final ObservableList<OrderStatus> finalObservableList = FXCollections.observableArrayList(finalBackingList);

    /**
     * This is the current paged request. Null means no paged data is wanted. Completion handlers
     * compare it by identity so they can ignore responses that have been superseded.
     */
    private PaginatedResponse<OrderStatus> paginatedResponse;
    /**
     * This is -1 until a first page loads. It then holds that page's total, which each later page
     * is compared against.
     */
    private int lastTotalItems = -1;

    /**
     * This map is replaced on every successful first page and grows as later pages are appended.
     */
    private BouleArray<OrderStatus> secondarySource;

    private static ArrayProxyMap<String, OrderStatus> createOrderStatuses(int size) {
        return new ArrayProxyMap<>(OrderStatus.class, size, OrderStatus.KEY_ACCESSOR);
    }

    @Inject
    public OrderStatusPaginationManager(UnderlyingOrderStatusesManager orderStatusesManager,
                                        OrderStatusService orderStatusService,
                                        SelectedAccountsManager selectedAccountsManager,
                                        DesktopPreferences desktopPreferences) {
        this.orderStatusesManager = orderStatusesManager;
        this.orderStatusService = orderStatusService;
        this.selectedAccountsManager = selectedAccountsManager;

        this.statusFilterWrapper = new OrderStatusStateFilterWrapper(desktopPreferences,
            new OrderStatusStateFilter(null, applyStatusFilterDebounce, new ObservableListBouleArrayWrapper<>(finalObservableList)));
        // The filter reads the merged statuses and writes its result through the wrapper into
        // finalObservableList.
        this.statusFilterWrapper.getStateFilter().setSource(merged);

        this.inputFilter = new OrderStatusInputFilter(fetchOrderStatusesDebounce);

        selectedAccountsManager.addObserver(event -> this.fetchOrderStatusesDebounce.schedule());
    }

    private void fetchFirstPage() {
        // Nulling the response first makes any completion still in flight fail the identity check
        // in handleFirstPageCompleted.
        this.paginatedResponse = null;
        this.lastTotalItems = -1;
        this.setPaginationDescription(null);

        // Old pages are dropped before the new request, so the list never mixes results from
        // different filters.
        this.mergeAdapter.setSecondarySource(null);

        final Security underlying = inputFilter.getUnderlying();
        // With a live end date, the live statuses become the primary source: all of them when no
        // underlying is chosen, otherwise only those for that underlying.
        if(inputFilter.isLiveEndDate()) {
            setLiveOrdersIncluded(true);
            if(null == underlying) {
                this.mergeAdapter.setPrimarySource(orderStatusesManager.getAllStatuses());
            } else {
                this.mergeAdapter.setPrimarySource(orderStatusesManager.get(underlying));
            }

            // Live data alone covers a single live day, so no server request is made.
            // paginatedResponse stays null, which makes loadNextPage report that there is no next
            // page.
            if(inputFilter.isStartDateEndDateSame()) return;
        } else {
            setLiveOrdersIncluded(false);
            mergeAdapter.setPrimarySource(null);
        }

        // This releases spare capacity before the new load grows the lists again.
        mergedBackingList.trimToSize();
        finalBackingList.trimToSize();

        final Set<Account> selectedAccounts = selectedAccountsManager.getSelectedAccounts();
        final LocalDate startDate = inputFilter.getStartDate();
        final LocalDate endDate = inputFilter.getEndDate();
        paginatedResponse = orderStatusService.getOrderStatusesFirstPage(
            PER_PAGE, selectedAccounts, LocalDateUtil.convertToDate(startDate), LocalDateUtil.convertToDate(endDate), underlying);
        // If the service returns null, nothing is pending and loading is never set.
        if(null == paginatedResponse) return;

        setLoading(true);
        paginatedResponse.addCompleteListener(this::handleFirstPageCompleted);
    }

    private void handleFirstPageCompleted(RequestState requestState) {
        setLoading(false);

        if(null == paginatedResponse) return;

        // Only the latest first-page request may fill the data. An older request that finishes
        // after a refetch is ignored.
        if(requestState != this.paginatedResponse) return;

        if(paginatedResponse.isLoaded()) {
            // For example, 40 live statuses plus a page of 100 items reserves room for 140 in each
            // list.
            int minCapacity = mergedBackingList.size() + paginatedResponse.getItems().size();
            mergedBackingList.ensureCapacity(minCapacity);
            finalBackingList.ensureCapacity(minCapacity);

            secondarySource = createOrderStatuses(paginatedResponse.getItems().size());

            secondarySource.addAll(paginatedResponse.getItems());
            // This total is kept so handleNextPageCompleted can detect that the server-side set
            // has changed.
            lastTotalItems = paginatedResponse.getPagination().getTotalItems();
            mergeAdapter.setSecondarySource(secondarySource);

            // Any queued filter pass is cancelled because the filter runs right away on the next
            // line.
            applyStatusFilterDebounce.cancel();
            doStatusFilter();

        } else {
            // On failure, the error text takes the place of the row count.
            setPaginationDescription(paginatedResponse.getErrorMessage());
        }
    }

    /**
     * Returns a RequestState the caller can observe. It returns an error at once when there is no
     * response, the last page has been reached, or the previous page is still loading.
     */
    public RequestState loadNextPage() {
        if(null == paginatedResponse) return RequestState.error("No next page");
        if(paginatedResponse.isLastPage()) return RequestState.error("No next page");
        if(!paginatedResponse.isLoaded()) return RequestState.error("Previous request still loading");

        // The previous response is kept so that a failed page can be undone, letting a later call
        // retry from the same point.
        final PaginatedResponse<OrderStatus> previous = paginatedResponse;
        paginatedResponse = orderStatusService.getOrderStatusesNextPage(paginatedResponse);

        if(null != paginatedResponse) {
            setPaginationDescription("Loading...");
            // The caller gets its own state object, which is synced with the real request when
            // that request completes.
            final RequestState requestState = new RequestState();

            paginatedResponse.addCompleteListener(rs -> {
                handleNextPageCompleted(rs, requestState);
                // This runs after the handler. If this request is still current and failed,
                // restoring the previous response stops the failed one from blocking later calls
                // through the isLoaded check.
                if(rs == paginatedResponse && !rs.isLoaded()) paginatedResponse = previous;
            });
            return requestState;
        }

        return RequestState.error("No next page");
    }

    private void handleNextPageCompleted(RequestState paginatedRs, RequestState loadedRs) {
        // A response superseded by a refetch contributes no rows, but the caller's state still
        // mirrors its outcome.
        if(paginatedRs != this.paginatedResponse) {
            loadedRs.syncWithAnotherRequest(paginatedRs);
            return;
        }
        if(paginatedRs.isLoaded()) {
            PaginatedResponse<OrderStatus> response = (PaginatedResponse<OrderStatus>)paginatedRs;
            // The total changed since the first page was fetched, so start over
            if(response.getPagination().getTotalItems() != lastTotalItems) {
                fetchOrderStatusesDebounce.schedule();
                loadedRs.syncWithAnotherRequest(paginatedRs);
                return;
            }

            int minCapacity = mergedBackingList.size() + response.getItems().size();
            mergedBackingList.ensureCapacity(minCapacity);
            finalBackingList.ensureCapacity(minCapacity);

            // New rows are appended to secondarySource, the source the merge adapter was given for
            // paged data.
            secondarySource.addAll(response.getItems());

            // The filter runs at once so the appended rows and the new count show up together.
            doStatusFilter();
        } else {
            logger.warn("Failed to load next page {}", paginatedRs.getDetailedStatus());
            setPaginationDescription(paginatedRs.getErrorMessage());
        }

        // On success or failure, the caller's state mirrors the page request.
        loadedRs.syncWithAnotherRequest(paginatedRs);
    }

    private void doStatusFilter() {
        // The state filter rechecks every item, then the row count is refreshed from the filtered
        // list.
        this.statusFilterWrapper.getStateFilter().checkAll();
        updatePaginationDescription();
    }

    private void updatePaginationDescription() {
        int visibleItems = finalObservableList.size();
        // With no response the server total is 0. A response without pagination counts only the
        // visible rows.
        int paginatedResponseTotal = NullSafeUtil.apply(paginatedResponse, 0, pr -> {
            final Pagination pagination = pr.getPagination();
            if(null == pagination) return visibleItems;
            return pagination.getTotalItems();
        });
        // Using the larger value covers live statuses that are missing from the server total. For
        // example, 30 visible rows, 120 merged and a server total of 250 give "Showing 30 of 250
        // rows".
        int totalItems = Math.max(mergedBackingList.size(), paginatedResponseTotal);
        setPaginationDescription(String.format("Showing %d of %d rows", visibleItems, totalItems));
    }

    /**
     * This is the filtered list that the state filter writes to.
     */
    public ObservableList<OrderStatus> getOrderStatuses() {
        return finalObservableList;
    }

    public boolean isLoading() {
        return loading.get();
    }

    public ReadOnlyBooleanProperty loadingProperty() {
        return loading.getReadOnlyProperty();
    }
    private void setLoading(boolean loading) {
        this.loading.set(loading);
    }

    public boolean isLiveOrdersIncluded() {
        return liveOrdersIncluded.get();
    }

    public ReadOnlyBooleanProperty liveOrdersIncludedProperty() {
        return liveOrdersIncluded.getReadOnlyProperty();
    }
    private void setLiveOrdersIncluded(boolean liveOrdersIncluded) {
        this.liveOrdersIncluded.set(liveOrdersIncluded);
    }

    public String getPaginationDescription() {
        return paginationDescription.get();
    }

    public ReadOnlyStringProperty paginationDescriptionProperty() {
        return paginationDescription.getReadOnlyProperty();
    }
    private void setPaginationDescription(String paginationDescription) {
        this.paginationDescription.set(paginationDescription);
    }

    /**
     * The key selects which stored preference the wrapper reads and writes for the status-state
     * selection.
     */
    public void setPreferenceKey(OrderHistoryPreferences.Key key) {
        this.statusFilterWrapper.setPreferenceKey(key);
    }

    public ObservableSet<OrderStatusState> getSelectedStatusStates() {
        return statusFilterWrapper.getSelectedStates();
    }

    public OrderStatusInputFilter getInputFilter() {
        return inputFilter;
    }
}
