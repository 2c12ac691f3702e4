/*
 * Table cell that shows a transaction as text through a function supplied by the caller.
 */
package com.cylania.desktop.accounthistory.control;

import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.trade.model.Transaction;

import java.util.function.Function;

public class TransactionTableCell extends SimpleTableCell<Transaction> {
    private final Function<Transaction, String> valueGetter;

    public TransactionTableCell(Function<Transaction, String> valueGetter) {
        this.valueGetter = valueGetter;
    }

    /**
     * Calls super first, as JavaFX cells require. It then clears the text for empty or null rows
     * so a reused cell shows nothing stale, which means valueGetter is only ever given a non-null
     * transaction.
     */
    @Override
    protected void updateItem(Transaction item, boolean empty) {
        super.updateItem(item, empty);

        if(empty || null == item) {
            setText(null);
            return;
        }

        setText(valueGetter.apply(item));
    }
}
