package com.cylania.desktop.accounthistory;

import com.cylania.desktop.accounthistory.model.SelectedTransactionsManager;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.trade.model.Transaction;

import javafx.collections.ListChangeListener;
import javafx.collections.WeakListChangeListener;
import javafx.scene.input.MouseEvent;

/**
 * Table row that toggles its transaction in the shared selection on a primary click and shows this
 * through the SELECTED pseudo-class.
 */
public class SelectableTransactionRow extends SimpleTableRow<Transaction> {

    private final SelectedTransactionsManager selectedTransactionsManager;
    /**
     * The shared selection holds only the weak wrapper, so a discarded row can be collected; the
     * strong field keeps the listener alive while the row exists.
     */
    private final ListChangeListener<Transaction> selectionListener = c -> check(getItem());

    public SelectableTransactionRow(SimpleTableView<Transaction> tableView, SelectedTransactionsManager selectedTransactionsManager) {
        super(tableView);
        this.selectedTransactionsManager = selectedTransactionsManager;
        addEventHandler(MouseEvent.MOUSE_CLICKED, event -> handleMouseClicked(event));
        // Rows are reused for other items, so the pseudo-class is checked again each time the item
        // changes.
        itemProperty().addListener((observable, oldValue, newValue) -> check(newValue));
        // The selection may also change elsewhere (cleared when a page load finishes).
        selectedTransactionsManager.getSelectedTransactions().addListener(new WeakListChangeListener<>(selectionListener));
    }

    private void handleMouseClicked(MouseEvent mouseEvent) {

        if (!MouseUtil.isPrimary(mouseEvent)) return;
        // Consumed so that the table's own click handling does not also act on this click.
        mouseEvent.consume();

        Transaction transaction = getItem();
        // Empty rows have no item; clicking them changes nothing.
        if (null != transaction) {

            selectedTransactionsManager.toggle(transaction);
            check(transaction);
        }
    }

    private void check(Transaction transaction) {
        this.pseudoClassStateChanged(PseudoUtil.SELECTED, selectedTransactionsManager.contains(transaction));
    }
}
