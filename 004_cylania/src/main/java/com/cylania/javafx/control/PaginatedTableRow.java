/*
 * A table row that keeps its PaginatedTableView so its skin can read the table's fixed and visible
 * column lists.
 */
package com.cylania.javafx.control;

import java.util.Objects;

import javafx.collections.ObservableList;
import javafx.scene.control.Skin;

public class PaginatedTableRow<T> extends SimpleTableRow<T> {

    private final PaginatedTableView<T> tableView;

    public PaginatedTableRow(PaginatedTableView<T> tableView) {
        super(tableView);
        this.tableView = Objects.requireNonNull(tableView);
    }

    public ObservableList<SimpleTableColumn<T>> getFixedColumns() {
        return tableView.getFixedColumns();
    }

    /**
     * Returns the table's own list; row skins listen to it to show and hide cells.
     */
    ObservableList<SimpleTableColumn<T>> getVisibleColumns() {
        return tableView.visibleColumns;
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new PaginatedTableRowSkin<>(this);
    }
}
