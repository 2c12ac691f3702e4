/*
 * Holds the table-wide sort choice, meaning which sortable column is current and in which
 * direction. Header cells share one instance and observe both properties.
 */
package com.cylania.javafx.control;

import com.cylania.model.SortDirection;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

public class SimpleTableSortableState<T> {
	/**
	 * Null means no column is current; header cells compare against this by identity.
	 */
	private final ObjectProperty<SimpleTableSortableColumn<T>> currentColumn = new SimpleObjectProperty<>(this, "sortedColumn");
	/**
	 * Null means unsorted; it is kept apart from currentColumn, so a column can stay current with
	 * no direction.
	 */
	private final ObjectProperty<SortDirection> sortDirection = new SimpleObjectProperty<>(this, "sortDirection");

	public SimpleTableSortableColumn<T> getCurrentColumn() {
		return currentColumn.get();
	}
	
	public ObjectProperty<SimpleTableSortableColumn<T>> currentColumnProperty() {
		return currentColumn;
	}

	public void setCurrentColumn(SimpleTableSortableColumn<T> currentColumn) {
		this.currentColumn.set(currentColumn);
	}

	public SortDirection getSortDirection() {
		return sortDirection.get();
	}
	
	public ObjectProperty<SortDirection> sortDirectionProperty() {
		return sortDirection;
	}

	public void setSortDirection(SortDirection sortDirection) {
		this.sortDirection.set(sortDirection);
	}
}
