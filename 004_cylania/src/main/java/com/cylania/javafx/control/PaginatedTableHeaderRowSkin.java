/*
 * Differs from the row skin only in where cells come from: each column's header cell factory
 * instead of its cell factory.
 */
package com.cylania.javafx.control;

import java.util.function.Function;

public class PaginatedTableHeaderRowSkin<T> extends PaginatedTableRowSkin<T> {

    public PaginatedTableHeaderRowSkin(PaginatedTableHeaderRow<T> control) {
        super(control);
    }

    @Override
    protected SimpleTableCell createCell(SimpleTableColumn column) {
        Function<SimpleTableColumn, SimpleTableCell> headerCellFactory = column.getHeaderCellFactory();
        return headerCellFactory.apply(column);
    }
}
