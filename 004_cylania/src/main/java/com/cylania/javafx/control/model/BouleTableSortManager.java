/*
 * Keeps the sorted rows current when a field value inside an entry changes, not only when entries
 * or the sort column change. While the sort column carries a BouleField, each non-null source
 * entry holds an observer on that field's key that schedules a re-sort. Column switches move the
 * observers from the old key to the new one, and list changes attach observers to added entries
 * and detach them from removed ones.
 */
package com.cylania.javafx.control.model;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.boule.BouleField;
import com.cylania.desktop.boule.HasBouleField;
import com.cylania.javafx.control.SimpleTableSortableColumn;
import com.cylania.util.AsyncTaskService;

import java.util.Collection;

import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

public class BouleTableSortManager<T extends Bouleable> extends SimpleTableSortManager<T> {
	
	private BouleField bouleField;
	/**
	 * Held in a field so it stays reachable as long as this manager does; entries are given only
	 * the wrapper.
	 */
	private Observer<ChangeEvent> updateObserver = (ev) -> schedule();
	private WeakObserver<ChangeEvent> weakUpdateObserver = new WeakObserver(updateObserver);
	
	public BouleTableSortManager(AsyncTaskService asyncTaskService, ObservableList<T> sourceEntries) {
		super(asyncTaskService, sourceEntries);
		// Runs here rather than from the super constructor because the observer fields are only
		// assigned after super returns; it attaches observers for the initial column's key.
		updateColumn();
	}
	
	@Override
	protected void handleSourceEntriesChange(ListChangeListener.Change<? extends T> change) {
		while(change.next()) {
			if(change.wasRemoved()) {
				removeObservers(change.getRemoved());
			}
			if(change.wasAdded()) {
				addObservers(change.getAddedSubList());
			}
		}

		schedule();
	}
	
	@Override
	protected void handleSortColumnChanged(ObservableValue<? extends SimpleTableSortableColumn> obsVal, SimpleTableSortableColumn oldVal, SimpleTableSortableColumn newVal) {
		updateColumn();
	}
	
	private void updateColumn() {
		if(null != bouleField) {
			// Detaching reads bouleField to get the old key, so it must run before the field is
			// cleared.
			removeObservers(sourceEntries);
			bouleField = null;
		}
		
		final SimpleTableSortableColumn currentColumn = getTableSortableState().getCurrentColumn();
		if(currentColumn instanceof HasBouleField) {
			bouleField = ((HasBouleField)currentColumn).getBouleField();
			addObservers(sourceEntries);
		}
		
		schedule();
	}
	
	protected void removeObservers(Collection<? extends T> items) {
		if(null == bouleField) return;
		
		final Key key = bouleField.getKey();
		for(T item : items) {
			if(null != item) {
				item.removeBeforeObserver(key, weakUpdateObserver);
			}
		}
	}
	
	protected void addObservers(Collection<? extends T> items) {
		if(null == bouleField) return;

		final Key key = bouleField.getKey();
		for(T item : items) {
			if(null != item) {
				item.addBeforeObserver(key, weakUpdateObserver);
				
			}
		}
	}
	
}
