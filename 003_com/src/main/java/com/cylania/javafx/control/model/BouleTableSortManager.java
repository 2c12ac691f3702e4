/*
 * Extends the sort manager so that, when the current sort column is a BouleTableSortableColumn, a
 * resort is also scheduled whenever an entry's value under that column's field key changes. It
 * attaches a before-observer for that key to every source entry, moves those observers as entries
 * are added or removed, and detaches and reattaches them all when the sort column changes. The
 * observer is registered in its weak wrapper, while the strong reference to it lives in
 * updateObserver.
 */
package com.cylania.javafx.control.model;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;

import java.util.Collection;

import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

import com.cylania.javafx.control.SimpleTableSortableColumn;
import tasty.ui.boule.UiBouleBaseField;

public class BouleTableSortManager<T extends Bouleable> extends SimpleTableSortManager<T> {
  private UiBouleBaseField<?, T> bouleField;
  private Observer<ChangeEvent> updateObserver = event -> {
    schedule();
  };
  private WeakObserver<ChangeEvent> weakUpdateObserver = new WeakObserver<>(updateObserver);
  
  public BouleTableSortManager(ObservableList<T> sourceEntries) {
    super(sourceEntries);
    // Runs after the superclass constructor has finished, so the observers for the column that is
    // current at creation are attached here.
    updateColumn();
  }
  
  
  @Override
  protected void handleSourceEntriesChange(ListChangeListener.Change<? extends T> change) {
    while (change.next()) {
      if (change.wasRemoved())
        removeObservers(change.getRemoved());
      if (change.wasAdded())
        addObservers(change.getAddedSubList());
    }
    // One schedule per change, after all of its sub-changes have been handled.
    schedule();
  }
  
  @Override
  protected void handleSortColumnChanged(ObservableValue<? extends SimpleTableSortableColumn<T>> obsVal, SimpleTableSortableColumn<T> oldVal, SimpleTableSortableColumn<T> newVal) {
    updateColumn();
  }
  
  private void updateColumn() {
    if (null != bouleField) {
      // Detached with the old field's key before the field is replaced, since removeObservers
      // reads the key from bouleField.
      removeObservers(sourceEntries);
      bouleField = null;
    }
    
    final SimpleTableSortableColumn<T> currentColumn = getTableSortableState().getCurrentColumn();
    if (currentColumn instanceof BouleTableSortableColumn) {
      bouleField = ((BouleTableSortableColumn) currentColumn).getBouleField();
      addObservers(sourceEntries);
    }
    
    schedule();
  }
  
  protected void removeObservers(final Collection<? extends T> items) {
    if (null == bouleField) return;
    final Key key = bouleField.getKey();
    
    for (T item : items)
      if (null != item)
        item.removeBeforeObserver(key, weakUpdateObserver);
  }
  
  protected void addObservers(final Collection<? extends T> items) {
    if (null == bouleField) return;
    final Key key = bouleField.getKey();
    
    for (T item : items)
      if (null != item)
        item.addBeforeObserver(key, weakUpdateObserver);
  }
}
