/*
 * A table row with the header style class, whose skin builds each cell from its column's header
 * cell factory.
 */
package com.cylania.javafx.control;

import javafx.scene.control.Skin;

public class PaginatedTableHeaderRow<T> extends PaginatedTableRow<T> {

    public PaginatedTableHeaderRow(PaginatedTableView<T> tableView) {
        super(tableView);
        getStyleClass().add("simple-table-header-row");
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new PaginatedTableHeaderRowSkin<>(this);
    }
}
