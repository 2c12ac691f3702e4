/*
 * A SimpleTableView that also holds a list of fixed columns, a list of currently visible columns
 * and a SimplePagination. It builds PaginatedTableRow rows and a PaginatedTableViewSkin skin.
 */
package com.cylania.javafx.control;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Skin;

/**
 * A table view whose rows lay out a set of fixed columns alongside the currently visible columns.
 */
public class PaginatedTableView<T> extends SimpleTableView<T> {

    private final ObservableList<SimpleTableColumn<T>> fixedColumns;
    /**
     * Package-private so PaginatedTableRow can read it directly; each row skin listens to it to
     * show and hide its cells.
     */
    final ObservableList<SimpleTableColumn<T>> visibleColumns; // Columns visible on this pane according to logic
    private final SimplePagination simplePagination;

    public PaginatedTableView() {
        this(Gravity.NORMAL);
    }

    public PaginatedTableView(Gravity gravity) {
        super(gravity);
        this.fixedColumns = FXCollections.observableArrayList();
        this.visibleColumns = FXCollections.observableArrayList();
        this.simplePagination = new SimplePagination();
        getStyleClass().add("paginated-table-view");
    }

    @Override
    public SimpleTableRow createRow(CollectionView<T> tableView) {
        // The argument is ignored; each row is tied to this view.
        return new PaginatedTableRow<>(this);
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new PaginatedTableViewSkin<>(this);
    }

    public ObservableList<SimpleTableColumn<T>> getFixedColumns() {
        return fixedColumns;
    }

    public ObservableList<SimpleTableColumn<T>> getVisibleColumns() {
        return visibleColumns;
    }

    public SimplePagination getSimplePagination() {
        return simplePagination;
    }
}
