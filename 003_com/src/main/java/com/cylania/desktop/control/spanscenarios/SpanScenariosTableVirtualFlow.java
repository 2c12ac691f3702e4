/*
 * Virtual flow that shows the fixed columns plus a sliding window of the paged columns, sized to
 * the available width. calculateColumnWidths counts how many paged columns fit, sets the
 * pagination count and goes back to page 0. refreshColumns then rebuilds the visible column list
 * for the current page. A change to either column list forces a new width calculation, and moving
 * to another page refreshes only the window.
 */
package com.cylania.desktop.control.spanscenarios;

import java.util.List;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;

import com.cylania.javafx.control.PaginatedTableUtil;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.control.SimplePagination;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableVirtualFlow;

public class SpanScenariosTableVirtualFlow<T> extends SimpleTableVirtualFlow<T> {

    private final PaginatedTableView<T> tableView;
    private final SimpleTableRow<T> headerRow;
    /**
     * The lists hold only the weak wrapper, so this field keeps the real listener reachable;
     * without it the listener could be collected and column changes would be missed.
     */
    private final ListChangeListener<SimpleTableColumn<T>> columnsChanged = this::handleColumnsChanged;
    private final WeakListChangeListener<SimpleTableColumn<T>> weakColumnsChanged = new WeakListChangeListener<>(columnsChanged);
    private final SimplePagination pagination;
    /**
     * Cached by calculateColumnWidths so that refreshColumns can reapply the fixed columns and
     * spread spare width when only the page changes.
     */
    private double totalWidth, fixedWidth;
    /**
     * Width of the paged window in columns; it is clamped to the column list size.
     */
    private int paginationColumns;

    public SpanScenariosTableVirtualFlow(PaginatedTableView<T> tableView, SimpleTableRow<T> headerRow) {
        super(tableView);
        this.tableView = tableView;
        this.headerRow = headerRow;

        pagination = tableView.getSimplePagination();

        tableView.getFixedColumns().addListener(weakColumnsChanged);
        tableView.getColumns().addListener(weakColumnsChanged);

        pagination.currentIndexProperty().addListener((observable, oldValue, newValue) -> refreshColumns());
    }

    @Override protected void calculateColumnWidths(double totalWidth) {
        this.totalWidth = totalWidth;
        tableView.getVisibleColumns().clear();
        this.fixedWidth = PaginatedTableUtil.applyFixedColumns(this, totalWidth, tableView.getFixedColumns(), tableView.getVisibleColumns());
        double paginationWidth = totalWidth - fixedWidth;

        ObservableList<SimpleTableColumn<T>> availablePaginationColumns = tableView.getColumns();
        // The count truncates free width over the first column's width, so 640 free at 120 each
        // gives 5; an empty list gives 0 and never divides.
        paginationColumns = Math.min(
                availablePaginationColumns.isEmpty() ? 0 : (int) (paginationWidth / availablePaginationColumns.get(0).getPrefWidth()),
                availablePaginationColumns.size()
        );

        // one page for every possible first column of the scrolling window
        pagination.setCount(availablePaginationColumns.size() - paginationColumns + 1);
        // Each recalculation goes back to the first page so the old index cannot pass the new
        // count; 16 columns with 5 visible give 12 pages.
        pagination.setCurrentIndex(0);

        refreshColumns();
    }

    private void refreshColumns() {
        final int offset = pagination.getCurrentIndex();
        ObservableList<SimpleTableColumn<T>> visibleColumns = tableView.getVisibleColumns();
        ObservableList<SimpleTableColumn<T>> fixedColumns = tableView.getFixedColumns();
        // subList is a view from offset to offset + paginationColumns; the page count keeps that
        // end at or below the list size.
        List<SimpleTableColumn<T>> window = tableView.getColumns().subList(offset, offset + paginationColumns);

        visibleColumns.clear();
        PaginatedTableUtil.applyFixedColumns(this, totalWidth, fixedColumns, visibleColumns);
        visibleColumns.addAll(window);

        // Spare width beyond the fixed width plus the window's preferred widths is spread across
        // the window columns only.
        PaginatedTableUtil.distributeLeftOverWidth(this, window, fixedWidth, totalWidth, fixedWidth + sizeOf(window));

        headerRow.requestLayout();
        requestCellLayout();
    }

    private void handleColumnsChanged(ListChangeListener.Change<? extends SimpleTableColumn<T>> event) {
        // Setting the cached viewport width to NaN, which equals no width, makes the next layout
        // see a changed viewport and recalculate.
        lastViewportWidth = Double.NaN;
        requestLayout();
        // The clamp comes before setCurrentIndex(0) because that change can trigger
        // refreshColumns, and its subList would fail if the window were longer than a shortened
        // column list.
        paginationColumns = Math.min(paginationColumns, tableView.getColumns().size());
        pagination.setCurrentIndex(0);
    }

    private double sizeOf(List<SimpleTableColumn<T>> cols) {
        return cols.stream().map(SimpleTableColumn::getPrefWidth).reduce(Double::sum).orElse(0.0D);
    }
}
