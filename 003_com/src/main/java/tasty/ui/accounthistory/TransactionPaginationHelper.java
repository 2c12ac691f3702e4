/*
 * Runs one transaction query at a time and grows an observable list by pages. loadFirstPage resets
 * everything and requests PER_PAGE rows. loadNextPage then asks the service for the page after the
 * latest response and appends it. The latest response field is shared state that every completion
 * listener checks, so results from a superseded request are dropped. The loading flag and the
 * description string are observable properties that views bind to.
 */
package tasty.ui.accounthistory;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.model.TransactionType;
import com.cylania.trade.service.TransactionService;
import com.cylania.util.ArrayProxy;
import com.cylania.util.DateHelper;
import com.cylania.util.DoughLogger;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.Pagination;
import com.cylania.util.RequestState;

import java.util.Date;

/**
 * One transaction query whose list grows a page at a time. A new query drops the list and loads
 * its first page; completions of superseded requests are ignored.
 */
public class TransactionPaginationHelper extends BouleObject {

    /**
     * Keys of the observable loading flag and of the description text.
     */
    public enum Property implements Key {
        loading,
        paginationDescription,
    }

    /**
     * Page size of the first request; later pages are derived from the previous response.
     */
    public static final int PER_PAGE = 200;

    private final TransactionService transactionService;
    private final DoughLogger logger;
    /**
     * The same list object is kept across queries: it is cleared and refilled, never replaced, so
     * observers stay attached.
     */
    private final ArrayProxy<Transaction> transactions = new ArrayProxy<>();
    private final BouleBooleanProperty loading = new BouleBooleanProperty(this, Property.loading, false);
    private final BouleProperty<String> paginationDescription = new BouleProperty<>(this, Property.paginationDescription);
    /**
     * The newest request, loading or loaded. Listeners compare against it, and hasNextPage reads
     * it.
     */
    private PaginatedResponse<Transaction> paginatedResponse;
    /**
     * The total the first page reported, or -1 before one loads; a later page with another total
     * means the result set changed.
     */
    private int lastTotalItems = -1;

    public TransactionPaginationHelper(final TransactionService transactionService, final DoughLogger logger) {
        this.transactionService = transactionService;
        this.logger = logger;
    }

    public BouleArray<Transaction> getTransactions() {
        return transactions;
    }

    public boolean isLoading() {
        return loading.getValue();
    }

    public String getPaginationDescription() {
        return paginationDescription.get();
    }

    /**
     * Starts the query over; without an account the list stays empty. The end day is included.
     */
    public void loadFirstPage(final Account account, final TransactionType transactionType, final Date startDate,
                              final Date endDate, final Security security) {
        // State is reset before the account check, so a query with no account still empties the
        // table.
        paginatedResponse = null;
        lastTotalItems = -1;
        transactions.clear();
        paginationDescription.set(null);
        if (null == account) {
            loading.setValue(false);
            return;
        }
        // The end day is moved forward by one, for example the 10th to the 11th, so that
        // transactions on the 10th itself fall inside the query.
        final Date end = null == endDate ? null : DateHelper.withDate(endDate).addDay(1).toDate();
        final PaginatedResponse<Transaction> response =
                transactionService.getTransactionsFirstPage(PER_PAGE, account, transactionType, startDate, end, security);
        paginatedResponse = response;
        // A null response leaves an empty list and no loading spinner.
        if (null == response) {
            loading.setValue(false);
            return;
        }
        loading.setValue(true);
        response.addCompleteListener(state -> {
            // A newer loadFirstPage has replaced this request, so its rows must not be mixed into
            // the new list.
            if (response != paginatedResponse) {
                return;
            }
            loading.setValue(false);
            if (response.isLoaded()) {
                transactions.addAll(response.getItems());
                final Pagination pagination = response.getPagination();
                // Without pagination data, the page's own row count becomes the total.
                lastTotalItems = null == pagination ? response.getItems().size() : pagination.getTotalItems();
                updateDescription();
            } else {
                logger.warn("Failed to load transactions: {}", response.getErrorMessage());
                // On failure the list stays empty and the error text takes the place of the row
                // count.
                paginationDescription.set(response.getErrorMessage());
            }
        });
    }

    public boolean hasNextPage() {
        // False before any load and after the last page.
        return null != paginatedResponse && !paginatedResponse.isLastPage();
    }

    /**
     * An already failed state when there is no next page or the current one still loads.
     */
    public RequestState loadNextPage() {
        if (!hasNextPage()) {
            return RequestState.error("No next page");
        }
        // Only one page request may run at a time, so pages cannot be appended twice or out of
        // order.
        if (!paginatedResponse.isLoaded()) {
            return RequestState.error("Previous request still loading");
        }
        final PaginatedResponse<Transaction> next = transactionService.getTransactionsNextPage(paginatedResponse);
        if (null == next) {
            return RequestState.error("No next page");
        }
        // Kept so that a failed page restores the previous response and the next call asks for the
        // same page again.
        final PaginatedResponse<Transaction> previous = paginatedResponse;
        paginatedResponse = next;
        loading.setValue(true);
        final RequestState result = new RequestState();
        next.addCompleteListener(state -> {
            if (next != paginatedResponse) {
                return;
            }
            loading.setValue(false);
            if (next.isLoaded()) {
                final Pagination pagination = next.getPagination();
                // A changed total is only logged: lastTotalItems keeps the first page's value, and
                // the rows are still appended.
                if (null != pagination && pagination.getTotalItems() != lastTotalItems) {
                    logger.info("Transaction total changed from {} to {}", lastTotalItems, pagination.getTotalItems());
                }
                transactions.addAll(next.getItems());
                updateDescription();
            } else {
                paginatedResponse = previous;
                paginationDescription.set(next.getErrorMessage());
            }
            // The returned state finishes together with the page request, so a caller learns
            // whether that page loaded.
            result.syncWithAnotherRequest(next);
        });
        return result;
    }

    private void updateDescription() {
        // Taking the larger value keeps the text sensible. For example, 200 rows loaded of a
        // reported 450 give "Showing 200 of 450 rows". If 460 rows arrive against a total of 450,
        // the text shows 460 of 460.
        final int total = Math.max(lastTotalItems, transactions.size());
        paginationDescription.set(String.format("Showing %d of %d rows", transactions.size(), total));
    }
}
