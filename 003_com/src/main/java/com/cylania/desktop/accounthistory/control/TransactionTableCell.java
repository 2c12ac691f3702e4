/*
 * Table cell for Transaction rows whose text comes from the function supplied for each column.
 */
package com.cylania.desktop.accounthistory.control;

import com.cylania.trade.model.Transaction;

import java.util.function.Function;

import com.cylania.javafx.control.SimpleTableCell;

public class TransactionTableCell extends SimpleTableCell<Transaction> {

    private final Function<Transaction, String> valueGetter;

    public TransactionTableCell(Function<Transaction, String> valueGetter) {
        this.valueGetter = valueGetter;
    }

    @Override
    protected void updateItem(Transaction item, boolean empty) {
        super.updateItem(item, empty);

        // Empty or null items clear the text, so a reused cell never keeps the previous row's
        // value.
        if (!empty && null != item) {
            setText(valueGetter.apply(item));
        } else {
            setText(null);
        }
    }
}
