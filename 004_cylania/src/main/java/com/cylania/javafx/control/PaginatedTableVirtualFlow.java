/*
 * Splits the table's scrollable columns into pages that fit beside the fixed columns, and shows
 * one page at a time through the table's SimplePagination. Given the total width,
 * calculateColumnWidths fills visibleFixedColumns and columnPages and sets the page count.
 * handleCurrentIndexChanged then rebuilds tableView.visibleColumns as the fixed columns followed
 * by the page at the current index. A change to either column list invalidates the stored viewport
 * width, requests a layout and returns to page 0.
 */
package com.cylania.javafx.control;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;

public class PaginatedTableVirtualFlow<T> extends SimpleTableVirtualFlow<T> {
	
	private final PaginatedTableView<T> tableView;
	
	/**
	 * Kept in a field so the listener stays reachable for as long as this flow; both column lists
	 * hold only the weak wrapper below.
	 */
	private final ListChangeListener columnsChanged = this::handleColumnsChanged;
	private final WeakListChangeListener weakColumnsChanged = new WeakListChangeListener(columnsChanged);
	
	/**
	 * Fixed columns that fitted in the last width calculation, in order.
	 */
	private final List<SimpleTableColumn<T>> visibleFixedColumns = new ArrayList<>();
	/**
	 * One entry per page, each holding that page's scrollable columns in display order.
	 */
	private final List<List<SimpleTableColumn<T>>> columnPages = new ArrayList<>();
	
	private final SimplePagination pagination;
	
	public PaginatedTableVirtualFlow(PaginatedTableView<T> tableView) {
		super(tableView);
		this.tableView = tableView;
	
		this.pagination = tableView.getSimplePagination();
		
		tableView.getFixedColumns().addListener(weakColumnsChanged);

		tableView.getColumns().addListener(weakColumnsChanged);
		
		pagination.currentIndexProperty().addListener((observable, oldValue, newValue) -> {
			handleCurrentIndexChanged();
		});
		
	}
	
	SimplePagination getPagination() {
        return pagination;
    }
	
	/**
	 * Example: fixed [A], visible [A, C, D], page 1 is [E, F]. toIndex is 1, so C and D are
	 * removed, nothing is re-added, and the result is [A, E, F]. If the index has no page, for
	 * instance when the count is 0, only the fixed columns remain.
	 */
	private void handleCurrentIndexChanged() {
		ObservableList<SimpleTableColumn<T>> visibleColumns = tableView.visibleColumns;
		
		// Everything matching the fixedColumns is not removed
		int toIndex = PaginatedTableUtil.firstDifferentIndex(visibleColumns, visibleFixedColumns);
		visibleColumns.remove(toIndex, visibleColumns.size());
		
		// If there are still fixed columns remaining, re-add them
		if (toIndex < visibleFixedColumns.size()) {
			visibleColumns.addAll(visibleFixedColumns.subList(toIndex, visibleFixedColumns.size()));
		}
		
		int currentIndex = pagination.getCurrentIndex();

		if (currentIndex >= columnPages.size()) {
			return;
		}

		List<SimpleTableColumn<T>> nextColumns = columnPages.get(currentIndex);

		visibleColumns.addAll(nextColumns);
	}

	/**
	 * NaN equals no width, so the stored viewport width matches no real width after this. Page 0
	 * is selected because the old page indexes may not exist in the new split.
	 */
	private void handleColumnsChanged(ListChangeListener.Change event) {
		lastViewportWidth = Double.NaN;
		requestLayout();
		pagination.setCurrentIndex(0);
	}

	@Override
	protected void calculateColumnWidths(double totalWidth) {
		ObservableList<SimpleTableColumn<T>> fixedColumns = tableView.getFixedColumns();
		ObservableList<SimpleTableColumn<T>> columns = tableView.getColumns();

		visibleFixedColumns.clear();

		// Returns the width used by the fixed columns that fit, and adds those columns to
		// visibleFixedColumns.
		double totalFixedWidth = PaginatedTableUtil.applyFixedColumns(totalWidth, fixedColumns, visibleFixedColumns);
		double paginatedWidth = totalWidth - totalFixedWidth;

		columnPages.clear();

		// If there is not enough room, stop and wait.
		if (visibleFixedColumns.size() != fixedColumns.size() || paginatedWidth < 1) {
			pagination.setCount(0);
			pagination.setCurrentIndex(0);
			return;
		}
		
		List<SimpleTableColumn<T>> currentPage = new ArrayList<>();
		double x = totalFixedWidth;
		// 1. Separate into pages
		for (SimpleTableColumn<T> column : columns) {
			double colWidth = column.getPrefWidth();
			
			// Column does not fit
			if ((x + colWidth) > totalWidth && !currentPage.isEmpty()) {
				
				// 2. Don't forget this page!
				PaginatedTableUtil.distributeLeftOverWidth(currentPage, totalFixedWidth, totalWidth, x);
				columnPages.add(currentPage);

				// 3. New page
				currentPage = new ArrayList<>();
				x = totalFixedWidth + colWidth;
				currentPage.add(column);
				continue;
			}

			// 4. Column fits
			x += colWidth;
			currentPage.add(column);
		}
		
		// 5. Leftovers go into its own page
		if (!currentPage.isEmpty()) {
			PaginatedTableUtil.distributeLeftOverWidth(currentPage, totalFixedWidth, totalWidth, x);
			columnPages.add(currentPage);
		}
		
		// 6. Update page count
		pagination.setCount(columnPages.size());
		
		// 7. Update ui
		if (pagination.getCurrentIndex() == 0) {
			handleCurrentIndexChanged();
		} else {
			pagination.setCurrentIndex(0);
		}
	}
}
