package tasty.ui.accounthistory;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.model.TransactionFilter;
import com.cylania.tw.service.TwTransactionService;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The transactions of the account history for the filter state: changes of the filter reload the
 * first page after 250 ms of quiet. A totals row sums the value, fees and commissions of the
 * loaded transactions.
 */
@Singleton
public class TransactionManager {
    public static final String TOTALS_ID = "TOTALS";

    private final TransactionFilterState transactionFilterState;
    private final TransactionPaginationHelper paginationHelper;
    private final SelectedTransactionsManager selectedTransactionsManager;
    private final TransactionPaginatedColumnsManager paginatedColumnsManager;
    private final Transaction totalsTransaction = new Transaction(TOTALS_ID, null);
    private final Debounce refresh;
    private final ScheduleOnce updateTotals;
    private final SimpleArrayObserver<Transaction> transactionsObserver;
    /**
     * Kept in a field: the filter state only holds it as long as this manager does.
     */
    private final Observer<ChangeEvent> filterObserver;

    @Inject
    public TransactionManager(final TwTransactionService transactionService,
                              final RunLoop runLoop,
                              final SelectedTransactionsManager selectedTransactionsManager,
                              final DoughLoggerFactory doughLoggerFactory,
                              final TransactionPaginatedColumnsManager paginatedColumnsManager,
                              final TransactionFilterState transactionFilterState) {
        this.transactionFilterState = transactionFilterState;
        this.selectedTransactionsManager = selectedTransactionsManager;
        this.paginatedColumnsManager = paginatedColumnsManager;
        this.paginationHelper = new TransactionPaginationHelper(transactionService, doughLoggerFactory.getLogger(TransactionManager.class));
        this.refresh = new Debounce(runLoop, 250L, this::doRefresh);
        this.updateTotals = new ScheduleOnce(runLoop, this::updateTotals);
        this.transactionsObserver = new SimpleArrayObserver<>(updateTotals);
        this.transactionsObserver.setSource(paginationHelper.getTransactions());
        this.filterObserver = event -> refresh.schedule();
        for (TransactionFilterState.Property key : TransactionFilterState.Property.values()) {
            transactionFilterState.addObserver(key, filterObserver);
        }
        refresh.schedule();
    }

    public TransactionFilterState getTransactionFilterState() {
        return transactionFilterState;
    }

    public TransactionPaginationHelper getTransactionPaginationHelper() {
        return paginationHelper;
    }

    public TransactionPaginatedColumnsManager getPaginatedColumnsManager() {
        return paginatedColumnsManager;
    }

    public BouleArray<Transaction> getTransactions() {
        return paginationHelper.getTransactions();
    }

    public Transaction getTotalsTransaction() {
        return totalsTransaction;
    }

    public RequestState loadNextPage() {
        return paginationHelper.loadNextPage();
    }

    /**
     * Loads the first page for the current filter; the selection is dropped with the old rows.
     */
    public void doRefresh() {
        selectedTransactionsManager.clear();
        final TransactionFilter filter = transactionFilterState.getTransactionFilter();
        paginationHelper.loadFirstPage(transactionFilterState.getAccount(),
                                       null == filter ? null : filter.getTransactionType(),
                                       transactionFilterState.getStartDate(),
                                       transactionFilterState.getEndDate(),
                                       transactionFilterState.getSecurity());
    }

    /**
     * New transactions only belong to a range that reaches today.
     */
    public void refreshIfLive() {
        if (transactionFilterState.isLive()) {
            refresh.schedule();
        }
    }

    private void updateTotals() {
        Cost value = null;
        Cost fees = null;
        Cost commission = null;
        for (Transaction transaction : new ArrayList<>(paginationHelper.getTransactions())) {
            value = Cost.nullSafeAdjust(value, transaction.getValueWithoutFees());
            fees = Cost.nullSafeAdjust(fees, transaction.getTransactionFees());
            commission = Cost.nullSafeAdjust(commission, transaction.getCommission());
        }
        totalsTransaction.setValueWithoutFees(value);
        totalsTransaction.setTransactionFees(fees);
        totalsTransaction.setCommission(commission);
    }
}
