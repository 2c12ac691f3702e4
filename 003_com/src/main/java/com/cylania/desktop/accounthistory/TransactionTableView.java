/*
 * Shows the loaded transactions as a paged table with a totals footer. Rows come from the
 * controller's adapter list. When the user scrolls to the end, the table remembers its last row
 * and asks TransactionManager for the next page. Once the pagination helper's loading flag clears,
 * the table scrolls back to that remembered row.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.desktop.accounthistory.model.TransactionColumnFactory;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.Transaction;

import javafx.scene.control.Skin;

import javax.inject.Inject;

import com.cylania.util.ListUtil;
import com.cylania.javafx.control.ElevatedFooterTableSkin;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.javafx.event.CollectionViewEvent;
import tasty.ui.accounthistory.SelectedTransactionsManager;
import tasty.ui.accounthistory.TransactionManager;
import tasty.ui.accounthistory.TransactionPaginationHelper;

public class TransactionTableView extends SimpleTableView<Transaction> {
    public static final String ROW_CSS_CLASS = "transaction-table-row";
    private static final String FOOTER_CSS_CLASS = "transaction-table-footer";

    private final DesktopTransactionController transactionController;

    private final JavaFxLoopUpdater loadingUpdater;
    /**
     * Set only by the scroll-end handler, so it stays null until the first such event.
     */
    private Transaction lastTransaction;

    @Inject
    public TransactionTableView(DesktopTransactionController transactionController, TransactionManager transactionManager, SelectedTransactionsManager selectedTransactionsManager) {
        this.transactionController = transactionController;
        getColumns().addAll(
                TransactionColumnFactory.createDateCell(),
                TransactionColumnFactory.createSymbolCell(),
                TransactionColumnFactory.createTypeCell(),
                TransactionColumnFactory.createDescriptionCell(),
                TransactionColumnFactory.commission(),
                TransactionColumnFactory.createFeesCell(),
                TransactionColumnFactory.createAmountCell());
        // Every row gets this table, the same injected SelectedTransactionsManager, and
        // ROW_CSS_CLASS for styling.
        setCellFactory(param -> {
            SelectableTransactionRow row = new SelectableTransactionRow(this, selectedTransactionsManager);
            row.getStyleClass().add(ROW_CSS_CLASS);
            return row;
        });

        // once the next page has loaded, keep the previously last row in view
        TransactionPaginationHelper paginationHelper = transactionController.getTransactionPaginationHelper();
        this.loadingUpdater = JavaFxLoopUpdater.createScheduleOnce()
                .on(paginationHelper, TransactionPaginationHelper.Property.loading).thenRun(() -> {
                    // The updater runs on any change of the loading property. This check skips the
                    // change that starts a load and scrolls only once loading has finished.
                    if (!paginationHelper.isLoading()) {
                        scrollTo(lastTransaction);
                    }
                });

        setItems(transactionController.transactionsAdapter().getObservableList());

        setFooterItem(transactionManager.getTotalsTransaction());

        // Consuming the event stops further handling. The last row is captured before the request,
        // so the scroll-back target is the row that was last before the new page arrived.
        addEventHandler(CollectionViewEvent.SCROLL_REACH_LENGTH_END, event -> {
            event.consume();
            lastTransaction = ListUtil.getLast(getItems());
            transactionManager.loadNextPage();
        });
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        // The footer item set above is drawn by this skin, styled with FOOTER_CSS_CLASS.
        return new ElevatedFooterTableSkin(this, FOOTER_CSS_CLASS);
    }

    public DesktopTransactionController getTransactionController() {
        return transactionController;
    }
}
