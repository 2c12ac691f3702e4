/*
 * Holds the column, row and table view a cell belongs to, each in its own property. Setting the
 * column copies that column's style classes onto the cell. updateIndex takes the displayed item
 * from the row, not the index, so the row must be set first. The default skin sizes the cell from
 * the column's width.
 */
package com.cylania.javafx.control;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.scene.control.IndexedCell;
import javafx.scene.control.Skin;

/**
 * Base cell of a {@link SimpleTableView}, placed within a {@link SimpleTableRow}
 * for a given {@link SimpleTableColumn}.
 */
public class SimpleTableCell<S> extends IndexedCell<S> {

    public static final String CSS_CLASS = "simple-table-cell";
    public static final String CSS_CLASS_ALIGN_RIGHT = "simple-table-cell-right";
    public static final String CSS_CLASS_ALIGN_LEFT = "simple-table-cell-left";
    public static final String CSS_CLASS_NUMERIC_CELL = "numeric-cell";
    public static final String CSS_CLASS_NUMERIC_HEADER = "numeric-header";

    // tableColumn

    protected final ObjectProperty<SimpleTableColumn<S>> tableColumn = new SimpleObjectProperty<>();

    /**
     * The old column's classes are removed before the new one's are added, so a cell moved between
     * columns doesn't pile up classes. Passing the same column returns early. Null clears the
     * column and adds nothing.
     */
    public void updateTableColumn(SimpleTableColumn<S> tableColumn) {
        SimpleTableColumn<S> oldCol = getTableColumn();
        if (oldCol == tableColumn) return;
        if(null != oldCol) {
            getStyleClass().removeAll(getColumnStyleClass(oldCol));
        }
        this.tableColumn.set(tableColumn);
        if(null != tableColumn) {
            getStyleClass().addAll(getColumnStyleClass(tableColumn));
        }
    }

    /**
     * This hook lets header cells return a different list. Its contents are copied into the cell's
     * own style classes, not bound, so later changes to the column's list don't reach a cell that
     * already has its column.
     */
    public ObservableList<String> getColumnStyleClass(SimpleTableColumn<S> column) {
        return column.getStyleClass();
    }

    // tableRow

    protected final ObjectProperty<SimpleTableRow<S>> tableRow = new SimpleObjectProperty<>();

    public void updateTableRow(SimpleTableRow<S> tableRow) {
        this.tableRow.set(tableRow);
    }

    protected final ObjectProperty<SimpleTableView<S>> tableView = new SimpleObjectProperty<>();

    public void updateTableView(SimpleTableView<S> tableView) {
        this.tableView.set(tableView);
    }

    public SimpleTableView<S> getTableView() {
        return tableView.get();
    }

    public SimpleTableRow<S> getTableRow() {
        return tableRow.get();
    }

    public SimpleTableColumn<S> getTableColumn() {
        return tableColumn.get();
    }



    public SimpleTableCell() {
        getStyleClass().add(CSS_CLASS);
    }

    /**
     * With no row, the cell shows as empty. Otherwise it mirrors the row: for an empty row,
     * updateItem(rowItem, true).
     */
    @Override public void updateIndex(int i) {
        super.updateIndex(i);

        SimpleTableRow<S> simpleTableRow = getTableRow();
        if(null == simpleTableRow) {
            updateItem(null, true);
        }
        else {
            S item = simpleTableRow.getItem();
            updateItem(item, simpleTableRow.isEmpty());
        }

    }

    @Override protected Skin<?> createDefaultSkin() {
        return new SimpleTableCellSkin(this);
    }



}
