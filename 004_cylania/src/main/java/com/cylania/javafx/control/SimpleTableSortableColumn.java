/*
 * Adds a sort comparator to a table column and gives it a header cell that reads and writes a
 * shared sort state.
 */
package com.cylania.javafx.control;

import java.util.Comparator;

public class SimpleTableSortableColumn<S> extends SimpleTableColumn<S> {
	private final Comparator<? super S> comparator;
	
	public SimpleTableSortableColumn(Comparator<? super S> comparator, SimpleTableSortableState<S> tableSortableState) {
		super();
		
		this.comparator = comparator;
		// The header factory closes over the shared state, so every header cell created for this
		// column updates that same object.
		setHeaderCellFactory(tableColumn -> {
			return new SimpleTableSortableHeaderCell<>(tableColumn, tableSortableState);
		});
	}

	public SimpleTableSortableColumn(String text, double prefWidth, Comparator<? super S> comparator, SimpleTableSortableState<S> tableSortableState) {
		super(text, prefWidth);
		
		this.comparator = comparator;
		setHeaderCellFactory(tableColumn -> {
			return new SimpleTableSortableHeaderCell<>(tableColumn, tableSortableState);
		});
	}

	/**
	 * Only stored and returned here; the sort direction itself lives in the shared state.
	 */
	public Comparator<? super S> getComparator() {
		return comparator;
	}
}
