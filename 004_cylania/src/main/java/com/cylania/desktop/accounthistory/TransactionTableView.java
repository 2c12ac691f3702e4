/*
 * Sets up the transaction table: its seven columns, selectable rows, a live item list and a footer
 * totals row, all taken from one controller. Reaching the end of the scroll range asks the
 * controller for the next page. The custom skin draws the footer row apart from the scrolling
 * rows.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.accounthistory.model.TransactionColumnFactory;
import com.cylania.javafx.control.ElevatedFooterTableSkin;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.javafx.event.CollectionViewEvent;
import com.cylania.trade.model.Transaction;
import com.cylania.util.ListUtil;

import javafx.scene.control.Skin;

public class TransactionTableView extends SimpleTableView<Transaction> {

    public static final String ROW_CSS_CLASS = "transaction-table-row";
    private static final String FOOTER_CSS_CLASS = "transaction-table-footer";

    private final TransactionController transactionController;

    /**
     * The no-argument constructor uses the application's shared controller, so a table created
     * from FXML sees the same data.
     */
    public TransactionTableView() { this(DesktopApp.TRADING_CONFIG.getTransactionController()); }
    public TransactionTableView(TransactionController transactionController) {
        super();
        this.transactionController = transactionController;
        getColumns().addAll(
                TransactionColumnFactory.createDateCell(),
                TransactionColumnFactory.createSymbolCell(),
                TransactionColumnFactory.createTypeCell(),
                TransactionColumnFactory.createDescriptionCell(),
                TransactionColumnFactory.commission(),
                TransactionColumnFactory.createFeesCell(),
                TransactionColumnFactory.createAmountCell()
        );
        // Every row gets the controller's selection manager, so a click on any row updates the one
        // shared selection and its totals.
        setCellFactory((view) -> {
            SelectableTransactionRow row = new SelectableTransactionRow(this, transactionController.getSelectedTransactionsManager());
            row.getStyleClass().add(ROW_CSS_CLASS);
            return row;
        });
        // The items are the controller's own list, so pages it loads appear without a reset.
        setItems(transactionController.getTransactions());
        // The footer shows the controller's totals transaction, which updates as loads and
        // selections change.
        setFooterItem(transactionController.getTotalsTransaction());

        addEventHandler(CollectionViewEvent.SCROLL_REACH_LENGTH_END, (event) -> {
            event.consume();

            // The current last row is captured before loading, so after the new page arrives the
            // view scrolls back to where the user was.
            Transaction last = ListUtil.getLast(getItems());
            transactionController.loadNextPage().addCompleteListener(rs -> {
                if (rs.isLoaded())
                    scrollTo(last);
            });
        });
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new ElevatedFooterTableSkin<>(this, FOOTER_CSS_CLASS);
    }
}
