/*
 * Backs the transaction screen: it connects the FXML filter controls to a pagination manager and
 * keeps a footer totals row up to date. When a load finishes, the selection is cleared and the
 * totals are rebuilt from the loaded list. While rows are selected, the totals cover only those
 * rows; otherwise they cover the loaded transactions. Loading a further page adds just that page's
 * items to the existing totals. initialize must run after the FXML fields are injected, because it
 * binds to them.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.accounthistory.model.SelectedTransactionsManager;
import com.cylania.desktop.accounthistory.model.TransactionPaginationManager;
import com.cylania.desktop.control.CommonDateFilterControl;
import com.cylania.desktop.control.MaskerLoadingPane;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.javafx.control.SimpleTableSortableState;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.model.TransactionType;
import com.cylania.trade.service.TransactionService;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.RequestState;
import com.cylania.util.StringUtil;

import java.net.URL;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ChoiceBox;
import javafx.util.StringConverter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TransactionController implements Initializable {

    private final SimpleTableSortableState tableSortableState;
    private final TransactionPaginationManager paginationManager;
    private final AsyncTaskService asyncTaskService;
    private final SelectedTransactionsManager selectedTransactionsManager;

    @FXML
    AccountComboBox accountSelector;
    @FXML
    SymbolSearchField symbolSearchField;
    @FXML
    ChoiceBox<TransactionType> transactionTypeChoice;
    @FXML
    MaskerLoadingPane loadingOverlay;
    @FXML
    TransactionTableView tableView;
    @FXML
    CommonDateFilterControl commonDateFilterControl;

    /**
     * A placeholder Transaction that acts as the footer row; only its fee, amount, commission and
     * description fields are written here.
     */
    private final Transaction totalsTransaction;

    @Inject
    public TransactionController(TransactionService transactionService, AsyncTaskService asyncTaskService, SelectedTransactionsManager selectedTransactionsManager) {
        this.totalsTransaction = new Transaction(null, null);
        this.tableSortableState = new SimpleTableSortableState();
        // The pagination manager is created here from the injected service rather than injected
        // itself.
        this.paginationManager = new TransactionPaginationManager(transactionService);
        this.asyncTaskService = asyncTaskService;
        this.selectedTransactionsManager = selectedTransactionsManager;
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        paginationManager.accountProperty().bind(accountSelector.accountProperty());
        // Each change to the symbol text is parsed into a security, so typing refilters the
        // results.
        paginationManager.securityProperty().bind(BindingUtil.createObjectBinding(symbolSearchField.textProperty(), symbol -> TwSymbolUtil.INSTANCE.parse(symbol)));
        // When loading ends, the old selection no longer matches the new list, so it is dropped
        // and the totals are recomputed over everything loaded.
        paginationManager.loadingProperty().addListener((observable, oldValue, newValue) -> {
            if (!newValue) {

                selectedTransactionsManager.clear();
                setTotals(paginationManager.getTransactions());
            }
        });

        initializeTransactionSelection();
        initializeTypeSelector();
        initializeLoadingOverlay();
        // Bidirectional bindings keep the control and the manager's dates in step whichever side
        // changes.
        commonDateFilterControl.startDateProperty().bindBidirectional(paginationManager.startDateProperty());
        commonDateFilterControl.endDateProperty().bindBidirectional(paginationManager.endDateProperty());
        // Called after every binding is in place, so the manager already holds the bound filter
        // values.
        paginationManager.schedule();

        // Only the no-selection footer follows the pagination description; while rows are
        // selected, the selection listener owns the description text.
        paginationManager.paginationDescriptionProperty().addListener((observable, oldValue, newValue) -> {

            if (selectedTransactionsManager.isEmpty())
                totalsTransaction.setDescription(newValue);
        });
    }

    private void initializeTransactionSelection() {
        // Recomputes the totals from scratch on every selection change: over all loaded
        // transactions when empty, otherwise over the selected rows only.
        selectedTransactionsManager.getSelectedTransactions().addListener((ListChangeListener<Transaction>)  c -> {

            ObservableList<Transaction> selectedTransactions = selectedTransactionsManager.getSelectedTransactions();
            if (null == selectedTransactions || selectedTransactions.isEmpty()) {
                setTotals(paginationManager.getTransactions());
                totalsTransaction.setDescription(paginationManager.getPaginationDescription());
            } else {
                setTotals(selectedTransactions);
                // The text shows the count with the row or rows word chosen by pluralize.
                totalsTransaction.setDescription(String.format("Selected %d %s", selectedTransactions.size(), StringUtil.pluralize(selectedTransactions.size(), "row", "rows")));
            }
        });
    }

    /**
     * Passing zero starting totals means the footer is replaced with the sums of the given list,
     * not added to.
     */
    private void setTotals(ObservableList<Transaction> transactions) {
        Cost feesTotal = Cost.ZERO;
        Cost amountsTotal = Cost.ZERO;
        Cost commissionTotal = Cost.ZERO;
        adjustTotals(transactions, feesTotal, amountsTotal, commissionTotal);
    }

    /**
     * Collects per-transaction values into a Total, then folds in the given starting totals with
     * Cost.adjust and writes the three results to the footer.
     */
    private void adjustTotals(List<Transaction> transactions, Cost feesTotal, Cost amountsTotal, Cost commissionTotal) {
        Total collect = transactions.parallelStream().collect(Total::new, Total::adjust, Total::combine);
        totalsTransaction.setValueWithoutFees(collect.amountsTotal.adjust(amountsTotal));
        totalsTransaction.setTransactionFees(collect.feesTotal.adjust(feesTotal));
        totalsTransaction.setCommission(collect.commissionTotal.adjust(commissionTotal));
    }

    /**
     * Starts from the footer's current totals, so the items are folded on top of what is already
     * shown.
     */
    private void adjustTotals(List<Transaction> transactions) {
        Cost feesTotal = totalsTransaction.getTransactionFees();
        Cost amountsTotal = totalsTransaction.getValueWithoutFees();
        Cost commissionTotal = totalsTransaction.getCommission();
        adjustTotals(transactions, feesTotal, amountsTotal, commissionTotal);
    }

    private void initializeLoadingOverlay() {
        loadingOverlay.setLoadingVisible(false);
        // A second loading listener, separate from the one in initialize, that drives the overlay.
        paginationManager.loadingProperty().addListener((observable, oldValue, newValue) -> {
            loadingOverlay.setLoadingVisible(newValue);
        });
    }

    private void initializeTypeSelector() {
        ObservableList<TransactionType> items = FXCollections.observableArrayList(TransactionType.values());
        // The null entry at index 0 is rendered as "Any", and choosing it passes a null type to
        // the manager.
        items.add(0, null);
        transactionTypeChoice.setItems(items);
        transactionTypeChoice.setConverter(new StringConverter<TransactionType>() {
            @Override
            public String toString(TransactionType transactionType) {
                if (null == transactionType)
                    return "Any";
                return TextBundle.TRANSACTION.getNestedText(transactionType);
            }

            @Override
            public TransactionType fromString(String string) {
                return null;
            }
        });

        // Both values are set before the listener is attached, so neither call reaches setType.
        transactionTypeChoice.setValue(TransactionType.OTHER);
        transactionTypeChoice.setValue(null);
        transactionTypeChoice.valueProperty().addListener((observable, oldValue, newValue) -> {
            paginationManager.setType(newValue);
        });
    }

    public SimpleTableSortableState getTableSortableState() { return tableSortableState; }

    public Transaction getTotalsTransaction() {
        return totalsTransaction;
    }

    public SelectedTransactionsManager getSelectedTransactionsManager() { return selectedTransactionsManager; }

    public void doRefresh(ActionEvent event) {
        event.consume();
        paginationManager.refresh();
    }

    /**
     * Both dates must be set, because ChronoUnit.DAYS.between is called on them.
     */
    public void refreshIfLive() {
        LocalDate endDate = paginationManager.getEndDate();
        LocalDate startDate = paginationManager.getStartDate();
        long daysBetween = ChronoUnit.DAYS.between(startDate, endDate);

        // Only the first page of a range ending today can contain new transactions
        if (endDate.isEqual(LocalDate.now())) {
            if (paginationManager.isFirstPage()) {
                paginationManager.refresh();
            }
        }
    }

    /**
     * Once the page arrives with no rows selected, only that page's items are added to the footer
     * totals, so the loaded pages are not summed again.
     */
    public RequestState loadNextPage() {
        RequestState requestState = paginationManager.loadNextPage();
        requestState.addCompleteListener(rs -> {

            if (rs.isLoaded() && selectedTransactionsManager.isEmpty()) {
                // A loaded state is read as the paginated response in order to get the new page's
                // items.
                PaginatedResponse<Transaction> response = (PaginatedResponse<Transaction>) rs;
                adjustTotals(response.getItems());
            }
        });
        return requestState;
    }

    public AsyncTaskService getAsyncTaskService() {
        return asyncTaskService;
    }

    public ObservableList<Transaction> getTransactions() {
        return paginationManager.getTransactions();
    }

    /**
     * A mutable accumulator for the parallel collect. Each new instance starts at zero, adjust
     * folds in one transaction, and combine merges the partial results from different threads.
     */
    static class Total {
        Cost feesTotal = Cost.ZERO;
        Cost amountsTotal = Cost.ZERO;
        Cost commissionTotal = Cost.ZERO;

        public void adjust(Transaction transaction) {
            // nullSafeAdjust lets a transaction carry null cost fields.
            this.feesTotal = Cost.nullSafeAdjust(this.feesTotal, transaction.getTransactionFees());
            this.amountsTotal = Cost.nullSafeAdjust(this.amountsTotal, transaction.getValueWithoutFees());
            this.commissionTotal = Cost.nullSafeAdjust(this.commissionTotal, transaction.getCommission());
        }

        public void combine(Total total) {
            this.feesTotal = this.feesTotal.adjust(total.feesTotal);
            this.amountsTotal = this.amountsTotal.adjust(total.amountsTotal);
            this.commissionTotal = this.commissionTotal.adjust(total.commissionTotal);
        }
    }
}
