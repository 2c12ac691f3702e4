/*
 * Lays out one table row as one cell per column, side by side, at the positions and widths stored
 * on the columns. allCells holds a cell for each column the row knows, keyed by column identity.
 * visibleCells holds the cells on screen and is mirrored into the skin's children. Changes to the
 * fixed and regular column lists create or dispose cells; changes to the visible column list only
 * show or hide them, making a cell when a newly visible column has none.
 */
package com.cylania.javafx.control;

import com.cylania.javafx.event.SimpleTableEvent;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.function.Function;

import javafx.scene.control.skin.CellSkinBase;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;

public class PaginatedTableRowSkin<T> extends CellSkinBase<PaginatedTableRow<T>> {

    protected final PaginatedTableRow<T> tableRow;
    private final IdentityHashMap<SimpleTableColumn, SimpleTableCell<T>> allCells;
    private final ListChangeListener<SimpleTableColumn> columnChangeListener;
    /**
     * Weak wrappers let the skin be collected while the table's column lists live on; the strong
     * listener fields keep the wrapped targets alive as long as the skin.
     */
    private final WeakListChangeListener<SimpleTableColumn> weakColumnChangeListener;
    private final ListChangeListener<SimpleTableColumn> visibleColumnChangeListener;
    private final WeakListChangeListener<SimpleTableColumn> weakVisibleColumnChangeListener;
    protected final ObservableList<SimpleTableCell> visibleCells;

    public PaginatedTableRowSkin(PaginatedTableRow<T> control) {
        super(control);
        this.allCells = new IdentityHashMap<>();
        this.columnChangeListener = this::handleColumnChange;
        this.weakColumnChangeListener = new WeakListChangeListener<>(columnChangeListener);
        this.visibleColumnChangeListener = this::handleVisibleColumnChange;
        this.weakVisibleColumnChangeListener = new WeakListChangeListener<>(visibleColumnChangeListener);
        this.visibleCells = FXCollections.observableArrayList();

        tableRow = control;
        visibleCells.addListener((ListChangeListener<SimpleTableCell>) this::cellListChangeListener);
        control.getFixedColumns().addListener(weakColumnChangeListener);
        control.getColumns().addListener(weakColumnChangeListener);
        control.getVisibleColumns().addListener(weakVisibleColumnChangeListener);
        // At start only visible columns get cells; other columns get one when they are added to a
        // column list or become visible.
        addCells(control.getVisibleColumns());
        control.addEventHandler(SimpleTableEvent.ITEM_UPDATED, event -> requestCellUpdate());
        // Only an empty row refreshes its cells from an index change here.
        registerChangeListener(control.indexProperty(), o -> handleControlPropertyChanged("INDEX"));
    }

    protected void cellListChangeListener(ListChangeListener.Change<? extends SimpleTableCell> c) {
        while (c.next()) {
            if (c.wasRemoved()) {
                getChildren().removeAll(c.getRemoved());
            }
            if (c.wasAdded()) {
                // Added cells go to the end of the children; their order does not matter because
                // layout places each cell by its column.
                getChildren().addAll(c.getAddedSubList());
            }
        }
    }

    protected void handleControlPropertyChanged(String property) {
        if ("INDEX".equals(property) && getSkinnable().isEmpty()) {
            requestCellUpdate();
        }
    }

    protected void requestCellUpdate() {
        final int newIndex = getSkinnable().getIndex();
        // Every cell gets the index, hidden ones included, since allCells holds them all.
        for (SimpleTableCell cell: allCells.values()) {
            cell.updateIndex(newIndex);
        }
    }

    protected void handleColumnChange(ListChangeListener.Change<? extends SimpleTableColumn> event) {
        while (event.next()) {
            if (event.wasRemoved()) {
                removeCells(event.getRemoved());
            }
            if (event.wasAdded()) {
                addCells(event.getAddedSubList());
            }
        }
    }

    protected void removeCells(List<? extends SimpleTableColumn> removed) {
        for (SimpleTableColumn column: removed) {
            SimpleTableCell cell = allCells.remove(column);
            if (null == cell) {
                continue;
            }
            visibleCells.remove(cell);

            cell.updateTableView(null);
            cell.updateTableColumn(null);
            cell.updateTableRow(null);
        }
    }

    protected void addCells(List<? extends SimpleTableColumn> added) {
        ObservableList<SimpleTableColumn<T>> visibleColumns = tableRow.getVisibleColumns();

        for (SimpleTableColumn column: added) {
            SimpleTableCell cell = addCell(column);
            // Every added column gets a cell, but only columns already in the visible list are
            // shown.
            if (visibleColumns.contains(column)) {
                addVisibleCell(cell);
            }
        }
    }

    private void addVisibleCell(SimpleTableCell cell) {
        cell.updateIndex(0);
        visibleCells.add(cell);
    }

    /**
     * Cells stay managed (layoutChildren here still sizes and places them): under JavaFX 21 an
     * unmanaged cell's layout request stops at the first ancestor already marked for layout, so a
     * changed value was not drawn.
     */
    private SimpleTableCell addCell(SimpleTableColumn column) {
        // The map compares columns by identity. A column that already has a cell makes this throw,
        // e.g. a column visible at start that is then added to a column list.
        if (allCells.containsKey(column)) {
            throw new IllegalStateException("Cannot add a column twice: " + column);
        }
        SimpleTableCell cell = createCell(column);

        SimpleTableView tableView = tableRow.getTableView();
        // The cell is wired to table, row and column before it is stored or shown.
        cell.updateTableView(tableView);
        cell.updateTableRow(tableRow);
        cell.updateTableColumn(column);
        allCells.put(column, cell);
        return cell;
    }

    /**
     * Hook for subclasses; the header row skin uses the header cell factory instead.
     */
    protected SimpleTableCell createCell(SimpleTableColumn column) {
        Function<SimpleTableColumn, SimpleTableCell> cellFactory = column.getCellFactory();
        return cellFactory.apply(column);
    }

    protected void handleVisibleColumnChange(ListChangeListener.Change<? extends SimpleTableColumn> event) {
        while (event.next()) {
            if (event.wasRemoved()) {
                // Hiding keeps the cell in allCells, so it keeps receiving index updates and is
                // reused when shown again.
                hideCells(event.getRemoved());
            }
            if (event.wasAdded()) {
                showCells(event.getAddedSubList());
            }
        }
    }

    protected void hideCells(List<? extends SimpleTableColumn> removed) {
        for (SimpleTableColumn column: removed) {
            SimpleTableCell cell = allCells.get(column);

            if (null == cell) {
                continue;
            }

            visibleCells.remove(cell);
        }
    }

    protected void showCells(List<? extends SimpleTableColumn> added) {
        for (SimpleTableColumn column: added) {
            SimpleTableCell cell = allCells.get(column);

            if (null == cell) {
                // A column that becomes visible before it has a cell gets one here.
                cell = addCell(column);
            }
            addVisibleCell(cell);
        }
    }

    @Override
    protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        return 0;
    }

    @Override
    protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        // Pref, min and max heights are all 30, so the row reports a fixed height of 30.
        return 30;
    }

    @Override
    protected double computeMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        return 30;
    }

    @Override
    protected double computeMaxHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
        return 30;
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        if (visibleCells.isEmpty()) {
            return;
        }

        ObservableList<SimpleTableColumn<T>> visibleColumns = tableRow.getVisibleColumns();
        // When there are visible cells but the visible column list is empty, layout falls back to
        // the base skin.
        if (visibleColumns.isEmpty()) {
            super.layoutChildren(x, y, w, h);
            return;
        }

        double topInset = snappedTopInset();
        for (SimpleTableCell cell: visibleCells) {
            SimpleTableColumn tableColumn = cell.getTableColumn();

            // Example: x of 0 and a column at layoutX 120 with width 80 put its cell at 120, 80
            // wide. The top is the snapped top inset, not y, and each cell takes the full height
            // h.
            cell.resizeRelocate(x + tableColumn.getLayoutX(), topInset, tableColumn.getWidth(), h);
            cell.requestLayout();
        }
    }

    public PaginatedTableRow<T> getTableRow() {
        return tableRow;
    }

    public Collection<SimpleTableCell<T>> getCells() {
        // A live view of the map values: all cells, hidden ones too.
        return allCells.values();
    }
}
