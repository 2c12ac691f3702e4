/*
 * Fills a table cell's text by asking its column for the row item's value and printing that
 * value's toString.
 */
package com.cylania.javafx.control;

/**
 * Cell made by a column's default cell factory: it shows the column's cell value for the row's
 * item as plain text, and nothing while empty or without a column.
 */
public class SimpleTableDefaultCell<S> extends SimpleTableCell<S> {

    @Override
    protected void updateItem(S item, boolean empty) {
        super.updateItem(item, empty);

        SimpleTableColumn<S> column = getTableColumn();
        // A null value, an empty cell or a missing column all clear the text, so a reused cell
        // never keeps a previous row's text.
        Object value = empty || null == column ? null : column.getCellValue(item);
        setText(null == value ? null : value.toString());
    }
}
