/*
 * A sortable column that also holds the UiBouleBaseField it sorts by, which BouleTableSortManager
 * reads to find the key whose changes on each entry should trigger a resort.
 */
package com.cylania.javafx.control.model;

import com.cylania.boule.Bouleable;

import java.util.Comparator;

import com.cylania.javafx.control.SimpleTableSortableColumn;
import com.cylania.javafx.control.SimpleTableSortableState;
import tasty.ui.boule.UiBouleBaseField;

public class BouleTableSortableColumn<S extends Bouleable> extends SimpleTableSortableColumn<S> {
  private final UiBouleBaseField<?, S> bouleField;
  
  public BouleTableSortableColumn(Comparator<? super S> comparator, SimpleTableSortableState<S> tableSortableState, UiBouleBaseField<?, S> bouleField) {
    super(comparator, tableSortableState);
    this.bouleField = bouleField;
  }
  
  
  public UiBouleBaseField<?, S> getBouleField() {
    return bouleField;
  }
}
