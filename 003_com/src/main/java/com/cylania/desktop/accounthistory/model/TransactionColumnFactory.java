/*
 * Static builders for the transaction table's columns. Each one creates a SimpleTableColumn with a
 * header title and width, adds style classes, and sets a cell factory. The text columns use
 * TransactionTableCell with a value function. The description column uses an FxBoule direction
 * cell. The commission, fees and amount columns use FxBoule numeric cells, are fixed width, and
 * are returned through numeric().
 */
package com.cylania.desktop.accounthistory.model;

import com.cylania.desktop.accounthistory.control.TransactionTableCell;
import com.cylania.trade.model.Transaction;
import com.cylania.util.DateFormatter;
import com.cylania.util.TransactionFormatUtil;

import com.cylania.desktop.util.NullSafeUtil;
import tasty.desktop.boule.FxBoule;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.boule.UiTransaction;
import tasty.ui.boule.UiTransactionDirection;

public final class TransactionColumnFactory {

    /**
     * Private constructor, so the class is never instantiated and is used only through its static
     * methods.
     */
    private TransactionColumnFactory() {
    }

    public static SimpleTableColumn<Transaction> createDateCell() {
        SimpleTableColumn<Transaction> dateCell = new SimpleTableColumn<>("Time", 90);
        dateCell.getStyleClass().add("simple-table-cell-left");
        dateCell.getHeaderStyleClass().add("simple-table-cell-left");

        // A null executedAt shows "TOTALS" instead of a time. The formatting lambda reads
        // getExecutedAt again rather than using its argument y.
        dateCell.setCellFactory(x ->
                                        new TransactionTableCell(transaction -> NullSafeUtil.apply(transaction.getExecutedAt(), "TOTALS", y -> DateFormatter.ORDER_STATUS_DATE_TIME.format(transaction.getExecutedAt()))));
        return dateCell;
    }

    public static SimpleTableColumn<Transaction> createSymbolCell() {
        SimpleTableColumn<Transaction> symbolCell = new SimpleTableColumn<>("Symbol", 60);
        symbolCell.getStyleClass().add("simple-table-cell-left");
        symbolCell.getHeaderStyleClass().add("simple-table-cell-left");

        // Symbol text comes from TransactionFormatUtil.symbolDescription for each row.
        symbolCell.setCellFactory(x -> new TransactionTableCell(TransactionFormatUtil::symbolDescription));
        return symbolCell;
    }

    public static SimpleTableColumn<Transaction> createTypeCell() {
        SimpleTableColumn<Transaction> typeCell = new SimpleTableColumn<>("Type", 60);
        typeCell.getStyleClass().add("simple-table-cell-left");
        typeCell.getHeaderStyleClass().add("simple-table-cell-left");

        // Shows the raw transaction type string unchanged.
        typeCell.setCellFactory(x -> new TransactionTableCell(Transaction::getTransactionTypeRaw));
        return typeCell;
    }

    public static SimpleTableColumn<Transaction> createDescriptionCell() {
        SimpleTableColumn<Transaction> descriptionCell = new SimpleTableColumn<>("Description", 240);
        descriptionCell.getStyleClass().addAll("transaction-table-description-cell", "simple-table-cell-left");
        descriptionCell.getHeaderStyleClass().add("simple-table-cell-left");

        descriptionCell.setCellFactory(x -> {
            // The cell comes from the FxBoule direction helper for the enriched description. The
            // numeric-value style class is removed here so the text is not styled like the numeric
            // columns.
            SimpleTableCell<Transaction> cell = FxBoule.directionSimpleTableCell(UiTransactionDirection.ENRICHED_DESCRIPTION);
            cell.getStyleClass().remove("numeric-value");
            return cell;
        });
        return descriptionCell;
    }

    //region Numeric Cells

    private static final double COMMISSION_FEES_COLUMN_WIDTH = 72;

    public static SimpleTableColumn<Transaction> commission() {
        SimpleTableColumn<Transaction> commissionCell = new SimpleTableColumn<>("Commission", COMMISSION_FEES_COLUMN_WIDTH);
        commissionCell.setFixedWidth(true);
        commissionCell.getStyleClass().add("numeric-value");
        commissionCell.setCellFactory(col -> FxBoule.simpleTableCellNumeric(UiTransaction.COMMISSION));
        // Returns whatever numeric() yields for this column, not the bare column.
        return commissionCell.numeric();
    }

    public static SimpleTableColumn<Transaction> createFeesCell() {
        SimpleTableColumn<Transaction> feesCell = new SimpleTableColumn<>("Fees", COMMISSION_FEES_COLUMN_WIDTH);
        feesCell.setFixedWidth(true);
        feesCell.getStyleClass().add("numeric-value");
        feesCell.setCellFactory(col -> FxBoule.simpleTableCellNumeric(UiTransaction.TRANSACTION_FEES));
        return feesCell.numeric();
    }

    public static SimpleTableColumn<Transaction> createAmountCell() {
        SimpleTableColumn<Transaction> amountCell = new SimpleTableColumn<>("Amount", 120);
        amountCell.setFixedWidth(true);
        amountCell.getStyleClass().add("numeric-value");
        // Amount shows VALUE_WITHOUT_FEES, so commission and fees appear only in their own
        // columns.
        amountCell.setCellFactory(col -> FxBoule.simpleTableCellNumeric(UiTransaction.VALUE_WITHOUT_FEES));
        return amountCell.numeric();
    }

    //endregion
}
