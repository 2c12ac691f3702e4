/*
 * Exposes an array preference as a JavaFX observable list, created on first request from the
 * stored items. Each change to the list passes the whole list to the store, which saves it later.
 */
package com.cylania.desktop.preferences.impl;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

public class ObservableListPreference<T> {
	private final BaseArrayPreference<T> store;
	private ObservableList<T> list;

	public ObservableListPreference(final BaseArrayPreference<T> store) {
		this.store = store;
	}

	public ObservableList<T> getObservableList() {
		if (null == list) {
			list = FXCollections.observableList(store.getList());
			list.addListener(this::handleChange);
		}
		return list;
	}

	protected void handleChange(final ListChangeListener.Change<? extends T> change) { store.setValue(list); }

	@SuppressWarnings("unchecked")
	public void reset() {
		// The cast selects the array overload; a bare null would match several overloads.
		store.setValue((T[]) null);
		getObservableList().setAll(store.getDefaultValue());
	}
}
