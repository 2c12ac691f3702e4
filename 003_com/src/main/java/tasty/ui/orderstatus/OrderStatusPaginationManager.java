/*
 * Provides the order statuses shown for the selected accounts and the input filter's date range
 * and underlying. When the range ends today, live statuses from the underlying statuses manager go
 * into the merge adapter as its primary source. History pages from the service become its
 * secondary source, and the state filter narrows the merged content. Input and account changes go
 * through a 200 ms debounce to fetchFirstPage, which drops the current response; completion
 * handlers act only if their response is still the current one. loadNextPage appends further pages
 * to the same secondary source, and doStatusFilter refreshes the filtered list and the "Showing x
 * of y rows" text.
 */
package tasty.ui.orderstatus;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.RunLoop;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.Security;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.UnderlyingOrderStatusesManager;
import com.cylania.ui.model.OrderStatusesMergeAdapter;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.CsvExportHelper;
import com.cylania.util.CsvWriter;
import com.cylania.util.DateFormatter;
import com.cylania.util.DateHelper;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.OrderEntryFormatUtil;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.Pagination;
import com.cylania.util.RequestState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * The order statuses of the selected accounts for the input filter's range: live statuses (when
 * the range ends today) merged with history loaded from the service a page at a time, then kept
 * to the chosen states by the state filter. Input or account changes refetch the first page after
 * 200 ms of quiet.
 */
public class OrderStatusPaginationManager extends BouleObject {

    /**
     * Keys of the observable properties below, for observers of this manager.
     */
    public enum Property implements Key {
        loading,
        liveOrdersIncluded,
        paginationDescription,
    }

    /**
     * Number of statuses asked for per history page, on the first page and on every next page.
     */
    public static final int PER_PAGE = 100;
    /**
     * Ten columns: exportToCsv writes the nine order-level values and then the Legs cell.
     */
    public static final String[] CSV_HEADER = {"Order #", "Account", "Symbol", "Status", "Order Type", "Price", "TIF", "Received At",
            "Updated At", "Legs"};

    private final DoughLogger logger;
    private final UnderlyingOrderStatusesManager orderStatusesManager;
    private final OrderStatusService orderStatusService;
    private final SelectedAccountsManager selectedAccountsManager;
    private final OrderStatusInputFilter inputFilter = new OrderStatusInputFilter();
    private final OrderStatusStateFilter statusFilter = new OrderStatusStateFilter();
    private final OrderStatusesMergeAdapter mergeAdapter = new OrderStatusesMergeAdapter();
    private final BouleBooleanProperty loading = new BouleBooleanProperty(this, Property.loading, false);
    private final BouleBooleanProperty liveOrdersIncluded = new BouleBooleanProperty(this, Property.liveOrdersIncluded, false);
    private final BouleProperty<String> paginationDescription = new BouleProperty<>(this, Property.paginationDescription);
    /**
     * Any number of schedule calls inside the 200 ms window lead to one fetch.
     */
    private final Debounce fetchFirstPage;
    /**
     * Coalesces filter passes from state changes and array changes into one run after 33 ms of
     * quiet.
     */
    private final Debounce applyStatusFilter;
    /**
     * Kept in fields: the observed objects only hold them as long as this manager does.
     */
    private final Observer<ChangeEvent> inputObserver;
    private final Observer<ChangeEvent> statesObserver;
    /**
     * Live statuses come and go between fetches: the shown count follows them.
     */
    private final SimpleArrayObserver<OrderStatus> filteredObserver;
    private final SimpleArrayObserver<OrderStatus> contentObserver;

    /**
     * The latest request, first or next page; completion handlers compare against it to drop stale
     * results, and null means no history is in play.
     */
    private PaginatedResponse<OrderStatus> paginatedResponse;
    /**
     * Every history page loaded since the last first page; next pages are appended to this same
     * map, which the merge adapter already holds.
     */
    private ArrayProxyMap<String, OrderStatus> secondarySource;
    /**
     * -1 while no first page has loaded; a next page with another total starts over.
     */
    private int lastTotalItems = -1;

    @Inject
    public OrderStatusPaginationManager(final DoughLoggerFactory doughLoggerFactory,
                                        final RunLoop runLoop,
                                        final UnderlyingOrderStatusesManager orderStatusesManager,
                                        final OrderStatusService orderStatusService,
                                        final SelectedAccountsManager selectedAccountsManager) {
        this.logger = doughLoggerFactory.getLogger(OrderStatusPaginationManager.class);
        this.orderStatusesManager = orderStatusesManager;
        this.orderStatusService = orderStatusService;
        this.selectedAccountsManager = selectedAccountsManager;
        this.fetchFirstPage = new Debounce(runLoop, 200, this::fetchFirstPage);
        this.applyStatusFilter = new Debounce(runLoop, 33, this::doStatusFilter);

        // The filter watches the merged content, so it follows both the primary and the secondary
        // source as the adapter swaps them.
        statusFilter.setSource(mergeAdapter.getContent());
        this.inputObserver = event -> fetchFirstPage.schedule();
        // Every input property (dates, security and the rest) refetches, because each one changes
        // what the service is asked for.
        for (OrderStatusInputFilter.Property key : OrderStatusInputFilter.Property.values()) {
            inputFilter.addObserver(key, inputObserver);
        }
        this.statesObserver = event -> applyStatusFilter.schedule();
        statusFilter.addObserver(statesObserver);
        // Array changes in either list schedule a filter pass, which also rewrites the row count
        // text.
        this.filteredObserver = new SimpleArrayObserver<>(applyStatusFilter);
        filteredObserver.setSource(statusFilter.getFilteredOrderStatuses());
        this.contentObserver = new SimpleArrayObserver<>(applyStatusFilter);
        contentObserver.setSource(mergeAdapter.getContent());
        // The selected accounts are read at fetch time, so any selection change must refetch.
        selectedAccountsManager.addObserver(event -> fetchFirstPage.schedule());
        // Loads the initial data once the run loop gets to it, with no input change needed.
        fetchFirstPage.schedule();
    }

    public OrderStatusInputFilter getInputFilter() {
        return inputFilter;
    }

    public OrderStatusStateFilter getStatusFilter() {
        return statusFilter;
    }

    /**
     * The merged statuses of the chosen states, in merge order.
     */
    public BouleArray<OrderStatus> getOrderStatuses() {
        return statusFilter.getFilteredOrderStatuses();
    }

    private void fetchFirstPage() {
        // Dropping the response first makes a late completion of an earlier request fail the
        // identity check.
        paginatedResponse = null;
        // Clears state left by any earlier request; loading turns true again only once a new
        // request is under way.
        loading.setValue(false);
        lastTotalItems = -1;
        paginationDescription.set(null);
        // Old history leaves the merged content at once, before the new request is even sent.
        mergeAdapter.setSecondarySource(null);

        final Security underlying = inputFilter.getSecurity();
        if (inputFilter.isLiveEndDate()) {
            liveOrdersIncluded.setValue(true);
            // With no underlying chosen, every live status is merged; otherwise only those the
            // statuses manager holds for that security.
            mergeAdapter.setPrimarySource(null == underlying ? orderStatusesManager.getAllStatuses() : orderStatusesManager.get(underlying));
            // A single live day needs no history.
            if (inputFilter.isStartDateEndDateSame()) {
                doStatusFilter();
                return;
            }
        } else {
            liveOrdersIncluded.setValue(false);
            mergeAdapter.setPrimarySource(null);
        }

        // The range and accounts are read now, not when the request completes.
        final Set<Account> accounts = selectedAccountsManager.getSelectedAccounts();
        // The end day is included: the request runs to the start of the next day.
        final Date endDate = DateHelper.withDate(inputFilter.getEndDate()).addDay(1).toDate();
        paginatedResponse = orderStatusService.getOrderStatusesFirstPage(PER_PAGE, accounts, inputFilter.getStartDate(), endDate, underlying);
        // With no request, only live statuses (or nothing) are counted, and loading stays false.
        if (null == paginatedResponse) {
            doStatusFilter();
            return;
        }
        loading.setValue(true);
        // Captured so the listener checks this request, not whatever paginatedResponse points to
        // when it completes.
        final PaginatedResponse<OrderStatus> requested = paginatedResponse;
        requested.addCompleteListener(state -> handleFirstPageCompleted(requested));
    }

    private void handleFirstPageCompleted(final PaginatedResponse<OrderStatus> response) {
        // A stale first page is ignored entirely; it neither clears loading nor shows its error.
        if (response != paginatedResponse) {
            return;
        }
        loading.setValue(false);
        if (response.isLoaded()) {
            // A fresh map per first page, so pages from an earlier fetch never mix with this one.
            secondarySource = new ArrayProxyMap<>(OrderStatus.class, response.getItems().size(), OrderStatus.KEY_ACCESSOR);
            secondarySource.addAll(response.getItems());
            final Pagination pagination = response.getPagination();
            // Without pagination data the page itself is taken as the total, for example 42 items
            // gives a total of 42.
            lastTotalItems = null == pagination ? response.getItems().size() : pagination.getTotalItems();
            mergeAdapter.setSecondarySource(secondarySource);
            // The secondary source change may already have scheduled a pass; running it now and
            // cancelling that avoids doing it twice.
            applyStatusFilter.cancel();
            doStatusFilter();
        } else {
            logger.warn("Failed to load order statuses: {}", response.getErrorMessage());
            // The error text replaces the row count text until the next successful pass.
            paginationDescription.set(response.getErrorMessage());
        }
    }

    /**
     * An already failed state when there is nothing more to load or a page is still loading.
     */
    public RequestState loadNextPage() {
        // A first page that failed or is still loading has no isLoaded state here, so the second
        // check refuses it without calling the service.
        if (null == paginatedResponse || paginatedResponse.isLastPage()) {
            return RequestState.error("No next page");
        }
        if (!paginatedResponse.isLoaded()) {
            return RequestState.error("Previous request still loading");
        }
        final PaginatedResponse<OrderStatus> next = orderStatusService.getOrderStatusesNextPage(paginatedResponse);
        if (null == next) {
            return RequestState.error("No next page");
        }
        final PaginatedResponse<OrderStatus> previous = paginatedResponse;
        // Made current before completion so a second loadNextPage sees it as still loading and
        // refuses.
        paginatedResponse = next;
        paginationDescription.set("Loading...");
        loading.setValue(true);
        final RequestState result = new RequestState();
        next.addCompleteListener(state -> {
            handleNextPageCompleted(next, result);
            // If this page failed while still current, going back to the loaded previous page lets
            // the next call retry the same page.
            if (paginatedResponse == next && !next.isLoaded()) {
                paginatedResponse = previous;
            }
        });
        return result;
    }

    private void handleNextPageCompleted(final PaginatedResponse<OrderStatus> response, final RequestState result) {
        if (response != paginatedResponse) {
            // A stale page's rows are dropped, but the caller's state still ends with that
            // response's outcome.
            result.syncWithAnotherRequest(response);
            return;
        }
        loading.setValue(false);
        if (response.isLoaded()) {
            final Pagination pagination = response.getPagination();
            // Compared with the first page's total: if it reported 350 and this page reports 352,
            // the pages are refetched from the start and this page's rows are not added.
            if (null != pagination && pagination.getTotalItems() != lastTotalItems) {
                // The total changed since the first page, so the pages no longer line up.
                fetchFirstPage.schedule();
            } else {
                secondarySource.addAll(response.getItems());
                doStatusFilter();
            }
        } else {
            logger.warn("Failed to load next order status page: {}", response.getErrorMessage());
            paginationDescription.set(response.getErrorMessage());
        }
        // The caller's result follows the response in every branch, including the refetch one.
        result.syncWithAnotherRequest(response);
    }

    /**
     * Re-runs the state filter over the whole merged content and rewrites the row count text.
     */
    private void doStatusFilter() {
        statusFilter.checkAll();
        final int visible = statusFilter.getFilteredOrderStatuses().size();
        // The total is the larger of the merged count and the server total: 40 visible, 100 merged
        // and a server total of 350 give "Showing 40 of 350 rows".
        final int total = null == paginatedResponse || null == paginatedResponse.getPagination()
                ? mergeAdapter.getContent().size()
                : Math.max(mergeAdapter.getContent().size(), paginatedResponse.getPagination().getTotalItems());
        paginationDescription.set(String.format("Showing %d of %d rows", visible, total));
    }

    public boolean isLoading() {
        return loading.getValue();
    }

    public boolean isLiveOrdersIncluded() {
        return liveOrdersIncluded.getValue();
    }

    public String getPaginationDescription() {
        return paginationDescription.get();
    }

    /**
     * One row per leg, order-level columns on the first row of each order.
     */
    public CsvExportHelper exportToCsv(final CsvWriter csvWriter) {
        final CsvExportHelper csv = new CsvExportHelper(csvWriter, CSV_HEADER.length);
        csv.add(CSV_HEADER).endRow();
        // Works on a copy, so filter changes during the export do not disturb the loop.
        for (OrderStatus status : new ArrayList<>(getOrderStatuses())) {
            final List<OrderStatusLeg> legs = status.getOrderStatusLegs();
            // At least one row per status: an order with no legs still gets its order-level row,
            // with an empty Legs cell.
            for (int i = 0; i < Math.max(1, legs.size()); i++) {
                final OrderStatusLeg leg = i < legs.size() ? legs.get(i) : null;
                if (0 == i) {
                    csv.add(status.getOrderNumber(),
                            null == status.getAccount() ? "" : status.getAccount().getAccountId(),
                            null == status.getUnderlyingSecurity() ? "" : status.getUnderlyingSecurity().getSymbol(),
                            null == status.getState() ? "" : status.getState().name(),
                            OrderStatusFormatter.formatOrderType(status),
                            OrderStatusFormatter.formatPrice(status),
                            OrderEntryFormatUtil.formatTimeInForceSummary(status),
                            format(status.getReceivedAt()),
                            format(status.getTimestampAt()));
                } else {
                    // Nine blanks keep each later leg's description under the Legs column.
                    csv.add("", "", "", "", "", "", "", "", "");
                }
                csv.add(null == leg ? "" : legDescription(leg)).endRow();
            }
        }
        csv.flush();
        return csv;
    }

    private static String legDescription(final OrderStatusLeg leg) {
        // The action is followed by a space only when present, so "BUY 2 SYM" or "2 SYM"; the cast
        // to long drops any fraction of the quantity.
        final String action = null == leg.getAction() ? "" : leg.getAction().name() + " ";
        return action + (long) leg.getQuantity() + " " + (null == leg.getSecurity() ? "" : leg.getSecurity().getSymbol());
    }

    private static String format(final Date date) {
        return null == date ? "" : DateFormatter.orderStatusDateTime(date);
    }

    /**
     * "order-history-2024-03-01-to-2024-03-15.csv"
     */
    public String createCsvExportFilename() {
        // A new formatter on each call, since SimpleDateFormat keeps mutable state between format
        // calls.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        final Date start = inputFilter.getStartDate();
        final Date end = inputFilter.getEndDate();
        // A missing start or end leaves its part empty, so with both missing the name is
        // "order-history--to-.csv".
        return "order-history-" + (null == start ? "" : format.format(start)) + "-to-" + (null == end ? "" : format.format(end)) + ".csv";
    }
}
