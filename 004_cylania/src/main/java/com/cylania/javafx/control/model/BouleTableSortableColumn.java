/*
 * Pairs a comparator-sorted table column with a BouleField. BouleTableSortManager recognises the
 * column through HasBouleField and uses the field's key to re-sort whenever that value changes in
 * any entry.
 */
package com.cylania.javafx.control.model;

import com.cylania.boule.Bouleable;
import com.cylania.desktop.boule.BouleField;
import com.cylania.desktop.boule.HasBouleField;
import com.cylania.javafx.control.SimpleTableSortableColumn;
import com.cylania.javafx.control.SimpleTableSortableState;

import java.util.Comparator;

public class BouleTableSortableColumn<S extends Bouleable, T> extends SimpleTableSortableColumn<S, T> implements HasBouleField<S> {

	private final BouleField<S> bouleField;
	
	public BouleTableSortableColumn(Comparator<T> comparator, SimpleTableSortableState tableSortableState, BouleField<S> bouleField) {
		super(comparator, tableSortableState);
		this.bouleField = bouleField;
	}
	
	@Override
	public BouleField<S> getBouleField() {
		return bouleField;
	}

}
