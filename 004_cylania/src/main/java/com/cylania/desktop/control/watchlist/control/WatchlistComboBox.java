/*
 * Combo box of watchlists whose items are a FilteredList over an adapter's observable list.
 * setWatchlists fills the adapter, either at once or when loading completes. setPredicate narrows
 * which watchlists the box offers.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;

import java.util.function.Predicate;

import javafx.collections.transformation.FilteredList;
import javafx.scene.control.ComboBox;
import javafx.util.StringConverter;

public class WatchlistComboBox extends ComboBox<Watchlist> {

	private final ObservableListAdapter<Watchlist> watchlistAdapter = new ObservableListAdapter<>();
	private final FilteredList<Watchlist> watchlists = new FilteredList<>(watchlistAdapter.getObservableList());

	public WatchlistComboBox() {
		this.setConverter(new StringConverter<Watchlist>() {

			@Override
			public String toString(Watchlist object) {
				// Displays the watchlist name. A null value, such as no selection, shows as empty
				// text.
				return object == null ? "" : object.getName();
			}

			@Override
			public Watchlist fromString(String string) {
				// Maps text back by key value rather than by name, and searches only the items the
				// current predicate lets through. No match gives null.
				return getItems().stream()
					.filter(watchlist -> watchlist.getKeyValue().equals(string))
					.findFirst()
					.orElse(null);
			}
		});
		this.setItems(watchlists);
	}

	public void setWatchlists(Watchlists watchlists) {
		if (watchlists.isLoaded()) {
			this.watchlistAdapter.setBouleArray(watchlists);
		} else {
			// The watchlists are not yet loaded, so the adapter is filled only when the completion
			// listener fires. The box stays empty until then.
			watchlists.addCompleteListener(state -> {
				this.watchlistAdapter.setBouleArray(watchlists);
			});
		}
	}

	public void setPredicate(Predicate<? super Watchlist> predicate) {
		this.watchlists.setPredicate(predicate);
	}
}
