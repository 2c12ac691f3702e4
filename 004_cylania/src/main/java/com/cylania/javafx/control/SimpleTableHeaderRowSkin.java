/*
 * Builds header cells from each column's header cell factory instead of the normal one. Each new
 * cell gets its column first, which copies the header style classes, and then its table view.
 */
package com.cylania.javafx.control;

import java.util.function.Function;

public class SimpleTableHeaderRowSkin<T> extends SimpleTableRowSkin<T> {

    public SimpleTableHeaderRowSkin(SimpleTableRow<T> control) {
        super(control);
    }

    @Override
    protected SimpleTableCell createCell(SimpleTableColumn column) {
        Function<SimpleTableColumn, SimpleTableCell> headerCellFactory = column.getHeaderCellFactory();
        SimpleTableCell headerCell = headerCellFactory.apply(column);
        headerCell.updateTableColumn(column);
        headerCell.updateTableView(column.getTableView());
        return headerCell;
    }
}
