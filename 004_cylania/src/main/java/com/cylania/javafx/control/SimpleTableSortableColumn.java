package com.cylania.javafx.control;

import java.util.Comparator;

/**
 * A column whose header cell toggles sorting in a state object that all the sortable columns of
 * one table share.
 */
public class SimpleTableSortableColumn<S, T> extends SimpleTableColumn<S, T> {
	private final Comparator<T> comparator;
	
	public SimpleTableSortableColumn(Comparator<T> comparator, SimpleTableSortableState tableSortableState) {
		super();
		
		this.comparator = comparator;
		// Each header built for this column is bound to the shared state, so only one column is
		// sorted at a time.
		setHeaderCellFactory(tableColumn -> {
			return new SimpleTableSortableHeaderCell<>(tableColumn, tableSortableState);
		});
	}

	public SimpleTableSortableColumn(String text, double prefWidth, Comparator<T> comparator, SimpleTableSortableState tableSortableState) {
		super(text, prefWidth);
		
		this.comparator = comparator;
		setHeaderCellFactory(tableColumn -> {
			return new SimpleTableSortableHeaderCell<>(tableColumn, tableSortableState);
		});
	}

	public Comparator<T> getComparator() {
		return comparator;
	}
}
