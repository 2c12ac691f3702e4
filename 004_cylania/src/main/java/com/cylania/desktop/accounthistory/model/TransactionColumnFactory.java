/*
 * Static builders for the transaction table's columns. The time, symbol and type columns use
 * TransactionTableCell with a function from Transaction to String and are left-aligned in header
 * and cells. The description column and the three money columns use SimpleBouleTableCell keyed by
 * a TransactionField. The money columns are marked fixed-width, given the numeric-value style and
 * finished by numeric().
 */
package com.cylania.desktop.accounthistory.model;

import com.cylania.desktop.accounthistory.control.TransactionTableCell;
import com.cylania.desktop.boule.TransactionField;
import com.cylania.desktop.util.NullSafeUtil;
import com.cylania.javafx.boule.control.SimpleBouleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Transaction;
import com.cylania.util.DateFormatter;
import com.cylania.util.TransactionFormatUtil;

public final class TransactionColumnFactory {
    private TransactionColumnFactory() {}

    /**
     * The 90-wide Time column formats getExecutedAt with DateFormatter.orderStatusDateTime. The
     * value handed into the inner lambda is not used; the time is read again from the transaction.
     */
    public static SimpleTableColumn<Transaction, Transaction> createDateCell() {
        final SimpleTableColumn<Transaction, Transaction> col = new SimpleTableColumn<>("Time", 90);
        col.getStyleClass().add("simple-table-cell-left");
        col.getHeaderStyleClass().add("simple-table-cell-left");

        // A transaction without an execution time is shown as the totals row
        col.setCellFactory(tableColumn -> new TransactionTableCell(transaction ->
                NullSafeUtil.apply(transaction.getExecutedAt(), "TOTALS", date ->
                        DateFormatter.orderStatusDateTime(transaction.getExecutedAt()))));
        return col;
    }

    /**
     * Each row's text comes from TransactionFormatUtil.symbolDescription.
     */
    public static SimpleTableColumn<Transaction, Transaction> createSymbolCell() {
        final SimpleTableColumn<Transaction, Transaction> col = new SimpleTableColumn<>("Symbol", 60);
        col.getStyleClass().add("simple-table-cell-left");
        col.getHeaderStyleClass().add("simple-table-cell-left");

        col.setCellFactory(tableColumn -> new TransactionTableCell(TransactionFormatUtil::symbolDescription));
        return col;
    }

    /**
     * Looks up the display text for the transaction type as a nested key in
     * TextBundle.TRANSACTION.
     */
    public static SimpleTableColumn<Transaction, Transaction> createTypeCell() {
        final SimpleTableColumn<Transaction, Transaction> col = new SimpleTableColumn<>("Type", 60);
        col.getStyleClass().add("simple-table-cell-left");
        col.getHeaderStyleClass().add("simple-table-cell-left");

        col.setCellFactory(tableColumn -> new TransactionTableCell(transaction ->
                TextBundle.TRANSACTION.getNestedText(transaction.getTransactionType())));
        return col;
    }

    /**
     * At 240 this is the widest column. The identity mapper passes the row's transaction itself to
     * the cell, which shows ENRICHED_DESCRIPTION, and the extra style class sets this cell apart
     * from other left-aligned cells.
     */
    public static SimpleTableColumn<Transaction, Transaction> createDescriptionCell() {
        final SimpleTableColumn<Transaction, Transaction> col = new SimpleTableColumn<>("Description", 240);
        col.getStyleClass().addAll("transaction-table-description-cell", "simple-table-cell-left");
        col.getHeaderStyleClass().add("simple-table-cell-left");
        col.setCellFactory(tableColumn -> new SimpleBouleTableCell<>(TransactionField.ENRICHED_DESCRIPTION, transaction -> transaction));
        return col;
    }

    /**
     * A 120-wide column marked fixed-width that shows TransactionField.COMMISSION through the
     * shared numeric setup.
     */
    public static SimpleTableColumn<Transaction, String> commission() {
        final SimpleTableColumn<Transaction, String> col = new SimpleTableColumn<>("Commission", 120);
        col.setFixedWidth(true);
        col.getStyleClass().add("numeric-value");

        col.setCellFactory(col2 -> SimpleBouleTableCell.with(TransactionField.COMMISSION));
        return col.numeric();
    }


    /**
     * Built like the commission column but without an explicit width; it shows TRANSACTION_FEES.
     */
    public static SimpleTableColumn<Transaction, String> createFeesCell() {
        final SimpleTableColumn<Transaction, String> col = new SimpleTableColumn<>("Fees");
        col.setFixedWidth(true);
        col.getStyleClass().add("numeric-value");

        col.setCellFactory(col2 -> SimpleBouleTableCell.with(TransactionField.TRANSACTION_FEES));
        return col.numeric();
    }

    /**
     * Shows the transaction value excluding fees, which is the same value amountComparator sorts
     * on.
     */
    public static SimpleTableColumn<Transaction, Transaction> createAmountCell() {
        final SimpleTableColumn<Transaction, Transaction> col = new SimpleTableColumn<>("Amount", 120);
        col.setFixedWidth(true);
        col.getStyleClass().add("numeric-value");

        col.setCellFactory(col2 -> SimpleBouleTableCell.with(TransactionField.VALUE_WITHOUT_FEES));
        return col.numeric();
    }
}
