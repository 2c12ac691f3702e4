/*
 * A row with the header style class. Its default skin builds cells from each column's header cell
 * factory instead of the regular one.
 */
package com.cylania.javafx.control;

import javafx.scene.control.Skin;

public class SimpleTableHeaderRow<T> extends SimpleTableRow<T> {

    public static final String CSS_CLASS = "simple-table-header-row";

    public SimpleTableHeaderRow(SimpleTableView<T> tableView) {
        super(tableView);
        getStyleClass().add(CSS_CLASS);
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new SimpleTableHeaderRowSkin<T>(this);
    }
}
