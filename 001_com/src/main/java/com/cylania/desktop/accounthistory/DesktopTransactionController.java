/*
 * Exposes a transaction filter state as JavaFX properties for a desktop view, and exports the
 * filtered transactions to CSV. The constructor takes the TransactionFilterState from the
 * TransactionManager and wraps its start date, end date, account and transaction filter in
 * PropertyAdapters, converting dates between the state's stored form and LocalDate. Symbol search
 * text is kept locally and pushed into the state as a parsed security. CSV export first chains the
 * loading of every remaining page through the pagination helper. It then hands the combined
 * request state, and a supplier of the manager's transactions, to ExportToCsv.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.desktop.accounthistory.util.ExportToCsv;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.net.AppSession;
import com.cylania.preference.ui.CommonAppsPreferences;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.model.TransactionFilter;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.AccountFormatUtil;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.scene.Node;

import javax.inject.Inject;

import tasty.common.util.LocalDateUtil;
import tasty.desktop.control.util.TimeZoneAwareUtil;
import com.cylania.javafx.control.SimpleTableSortableState;
import tasty.ui.accounthistory.SelectedTransactionsManager;
import tasty.ui.accounthistory.TransactionFilterState;
import tasty.ui.accounthistory.TransactionManager;
import tasty.ui.accounthistory.TransactionPaginationHelper;

@Reusable
public class DesktopTransactionController {
    private final SimpleTableSortableState<Transaction> tableSortableState = new SimpleTableSortableState<>();
    private final ObservableListAdapter<Transaction> transactionsAdapter = new ObservableListAdapter<>();
    private final PropertyAdapter<TransactionFilterState, LocalDate> startDate;
    private final PropertyAdapter<TransactionFilterState, LocalDate> endDate;
    private final PropertyAdapter<TransactionFilterState, Account> account;
    private final PropertyAdapter<TransactionFilterState, TransactionFilter> transactionFilter;

    /**
     * Unlike the adapters, this property is not backed by the filter state; text flows only from
     * here into the state through the listener added in the constructor.
     */
    private final StringProperty symbolSearch = new SimpleStringProperty(this, "symbolSearch");

    private final TransactionManager transactionManager;
    private final CommonAppsPreferences commonAppsPreferences;
    private final TransactionFilterState transactionFilterState;

    @Inject
    public DesktopTransactionController(final SelectedTransactionsManager selectedTransactionsManager,
            final TransactionManager transactionManager,
            final AppSession appSession) {
        this.transactionManager = transactionManager;
        this.commonAppsPreferences = appSession.getCommonAppsPreferences();

        // Must run after transactionManager is assigned, because getTransactionPaginationHelper
        // reads it.
        selectedTransactionsManager.setAllItems(getTransactionPaginationHelper().getTransactions());
        transactionFilterState = transactionManager.getTransactionFilterState();

        // The getter converts the state's start date to a LocalDate. The setter turns the picked
        // LocalDate into a time-zone-aware date using the app preferences, which are read on each
        // set.
        startDate = new PropertyAdapter<>(transactionFilterState,
                "localStartDate",
                TransactionFilterState.Property.startDate,
                state -> LocalDateUtil.convertToLocalDate(state.getStartDate()),
                (state, localDate) -> state.setStartDate(TimeZoneAwareUtil.calcTimeZoneAwareDate(localDate, commonAppsPreferences)));
        endDate = new PropertyAdapter<>(transactionFilterState,
                "localEndDate",
                TransactionFilterState.Property.endDate,
                state -> LocalDateUtil.convertToLocalDate(state.getEndDate()),
                (state, localDate) -> state.setEndDate(TimeZoneAwareUtil.calcTimeZoneAwareDate(localDate, commonAppsPreferences)));
        account = new PropertyAdapter<>(transactionFilterState,
                "account",
                TransactionFilterState.Property.account,
                TransactionFilterState::getAccount,
                TransactionFilterState::setAccount);
        transactionFilter = new PropertyAdapter<>(transactionFilterState,
                "transactionFilter",
                TransactionFilterState.Property.transactionFilter,
                TransactionFilterState::getTransactionFilter,
                TransactionFilterState::setTransactionFilter);

        // Every text change, including clearing the field, is parsed and stored as the filter's
        // security; only changes fire this, so the initial value is never pushed.
        symbolSearchProperty().addListener((observable, oldValue, newValue) -> transactionFilterState.setSecurity(TwSymbolUtil.INSTANCE.parse(newValue)));

        // The table list mirrors the manager's transaction array, so reloads in the manager show
        // up without extra wiring.
        transactionsAdapter.setBouleArray(transactionManager.getTransactions());

        startDate.setTargetBoule(transactionFilterState);
        endDate.setTargetBoule(transactionFilterState);
        account.setTargetBoule(transactionFilterState);
        transactionFilter.setTargetBoule(transactionFilterState);
    }

    public SimpleTableSortableState<Transaction> getTableSortableState() {
        return tableSortableState;
    }

    /**
     * Needs an account and both dates to be set, or this throws a NullPointerException. For a
     * LocalDate, ISO_DATE and ISO_LOCAL_DATE give the same text because there is no offset to
     * print.
     */
    public String createInitialExportCsvFilename() {
        String accountId = transactionFilterState.getAccount().getAccountId();
        return String.format("tastytrade_transactions_x%s_%s_%s.csv",
                AccountFormatUtil.getLastDigits(accountId, 4),
                getStartDate().format(DateTimeFormatter.ISO_DATE),
                getEndDate().format(DateTimeFormatter.ISO_LOCAL_DATE));
    }

    /**
     * The filename is passed as a method reference, so it is only computed when the helper asks
     * for it. Page loading starts here, before exportTransactions is called.
     */
    public void doCsvExport(final ActionEvent actionEvent,
            final Node spawnParent) {
        actionEvent.consume();
        final var helper = new CsvExporterHelper("Save Transactions CSV to",
                this::createInitialExportCsvFilename,
                spawnParent);
        ExportToCsv.exportTransactions(helper,
                loadPages(getTransactionPaginationHelper()),
                transactionManager::getTransactions);
    }

    /**
     * Returns a fresh RequestState at once; it finishes later as pages arrive, or immediately if
     * there is no next page.
     */
    private static RequestState loadPages(final TransactionPaginationHelper paginationManager) {
        final var totalState = new RequestState();
        loadPages(paginationManager, totalState);
        return totalState;
    }

    // Loads the remaining pages one after another; the total request completes once all are loaded or one fails.
    private static void loadPages(final TransactionPaginationHelper paginationManager,
            final RequestState totalRequest) {
        if (paginationManager.hasNextPage()) {
            // The next page is only requested from this page's complete listener, so pages load
            // one at a time and in order.
            paginationManager.loadNextPage().addCompleteListener(rs -> {
                if (rs.isLoaded()) {
                    loadPages(paginationManager, totalRequest);
                } else {
                    // On a failed page, the total request takes that request's state, and no
                    // further pages are requested.
                    totalRequest.syncWithAnotherRequest(rs);
                }
            });
        } else {
            // Also reached at once when there are no pages left to load, which marks the total
            // loaded without any request.
            totalRequest.setLoaded();
        }
    }

    public ObservableListAdapter<Transaction> transactionsAdapter() {
        return transactionsAdapter;
    }

    public LocalDate getStartDate() {
        return startDate.get();
    }

    public Property<LocalDate> startDateProperty() {
        return startDate;
    }

    public LocalDate getEndDate() {
        return endDate.get();
    }

    public Property<LocalDate> endDateProperty() {
        return endDate;
    }

    public Account getAccount() {
        return account.get();
    }

    public Property<Account> accountProperty() {
        return account;
    }

    public String getSymbolSearch() {
        return symbolSearch.get();
    }

    public StringProperty symbolSearchProperty() {
        return symbolSearch;
    }

    public TransactionFilter getTransactionFilter() {
        return transactionFilter.get();
    }

    public Property<TransactionFilter> transactionFilterProperty() {
        return transactionFilter;
    }

    /**
     * Looked up from the manager on every call rather than cached.
     */
    public TransactionPaginationHelper getTransactionPaginationHelper() {
        return transactionManager.getTransactionPaginationHelper();
    }
}
