/*
 * Drives the account history's transaction table. It watches the filter state and the trading
 * session's current account, and debounces their changes into a reload of the first page through
 * its own TransactionPaginationHelper. An observer on the loaded rows schedules a recomputation of
 * one shared totals row. The account starts as the trading session's current one and then follows
 * it. The debounce and the totals update run through the run loop, so reloads and sums happen
 * after the triggering change and not inside it.
 */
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
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.TransactionFilter;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwTransactionService;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.boule.table.BouleColumnTitleLookup;
import tasty.ui.boule.table.BouleColumnType;

/**
 * The transactions of the account history for the filter state: changes of the filter reload the
 * first page after 250 ms of quiet. A totals row sums the value, fees and commissions of the
 * loaded transactions.
 */
@Singleton
public class TransactionManager {
    /**
     * Id of the totals row, which lets the table tell it apart from real transactions.
     */
    public static final String TOTALS_ID = "TOTALS";

    private final TransactionFilterState transactionFilterState;
    private final TransactionPaginationHelper paginationHelper;
    private final SelectedTransactionsManager selectedTransactionsManager;
    private final TransactionPaginatedColumnsManager paginatedColumnsManager;
    /**
     * One object for the lifetime of the manager. updateTotals writes into it and never replaces
     * it, so a view bound to it keeps showing current sums.
     */
    private final Transaction totalsTransaction = new Transaction(TOTALS_ID, null);
    /**
     * Waits for 250 ms of quiet, so setting start and end date together produces a single
     * doRefresh and not two.
     */
    private final Debounce refresh;
    /**
     * Coalesces many row changes, such as a page of 200 adds, into one pass over the list.
     */
    private final ScheduleOnce updateTotals;
    private final SimpleArrayObserver<Transaction> transactionsObserver;
    /**
     * Kept in a field: the filter state only holds it as long as this manager does.
     */
    private final Observer<ChangeEvent> filterObserver;

    private final AppTwSession appTwSession;
    private final BouleColumnTextBundleFactory textBundleFactory;
    /**
     * Kept in a field: the session only holds it as long as this manager does.
     */
    private final Observer<ChangeEvent> currentAccountObserver;

    /**
     * The history follows the session's current account: switching accounts in the main window
     * points the filter (and so the reload) at the new one.
     */
    @Inject
    public TransactionManager(final TwTransactionService transactionService,
                              final RunLoop runLoop,
                              final AppTwSession appTwSession,
                              final SelectedTransactionsManager selectedTransactionsManager,
                              final DoughLoggerFactory doughLoggerFactory,
                              final TransactionPaginatedColumnsManager paginatedColumnsManager,
                              final TradeSession tradeSession,
                              final BouleColumnTextBundleFactory textBundleFactory,
                              final TransactionFilterState transactionFilterState) {
        this.appTwSession = appTwSession;
        this.textBundleFactory = textBundleFactory;
        this.transactionFilterState = transactionFilterState;
        this.selectedTransactionsManager = selectedTransactionsManager;
        this.paginatedColumnsManager = paginatedColumnsManager;
        // The helper is built here and not injected, so it belongs to this manager alone and
        // shares its lifetime.
        this.paginationHelper = new TransactionPaginationHelper(transactionService, doughLoggerFactory.getLogger(TransactionManager.class));
        this.refresh = new Debounce(runLoop, 250L, this::doRefresh);
        this.updateTotals = new ScheduleOnce(runLoop, this::updateTotals);
        this.transactionsObserver = new SimpleArrayObserver<>(updateTotals);
        // Any add or clear on the loaded rows now schedules updateTotals, including the clear that
        // starts each reload.
        this.transactionsObserver.setSource(paginationHelper.getTransactions());
        this.filterObserver = event -> refresh.schedule();
        for (TransactionFilterState.Property key : TransactionFilterState.Property.values()) {
            transactionFilterState.addObserver(key, filterObserver);
        }
        // A null current account is ignored, so the filter keeps the last real account instead of
        // emptying the table.
        this.currentAccountObserver = event -> {
            if (null != tradeSession.getCurrentAccount()) {
                transactionFilterState.setAccount(tradeSession.getCurrentAccount());
            }
        };
        tradeSession.addObserver(TradeSession.Property.currentAccount, currentAccountObserver);
        // The filter state takes its account from the app session; if that was null, the trading
        // session's account is used. setAccount fires a change that schedules a refresh.
        if (null == transactionFilterState.getAccount()) {
            transactionFilterState.setAccount(tradeSession.getCurrentAccount());
        }
        // Makes sure a first load happens even when nothing above changed. The debounce merges it
        // with any refresh scheduled by setAccount.
        refresh.schedule();
    }

    public AppTwSession getAppTwSession() {
        return appTwSession;
    }

    /**
     * The titles of a transaction column (table header, CSV header).
     */
    public BouleColumnTitleLookup getColumnTitle(final BouleColumnType<?> columnType) {
        return textBundleFactory.getTitle(columnType);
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
        // The selection is cleared first because loadFirstPage drops the rows it points to.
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
        // Called when new transactions may exist; a range that ended before today is left as it is
        // and not reloaded.
        if (transactionFilterState.isLive()) {
            refresh.schedule();
        }
    }

    private void updateTotals() {
        Cost value = null;
        Cost fees = null;
        Cost commission = null;
        // Iterates a copy, so changes to the list during the loop cannot disturb it. With no
        // loaded rows the loop never runs and all three totals are set to null, not to zero.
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
