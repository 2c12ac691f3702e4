/*
 * Offers the personal watchlists in a combo box whose items are backed by an adapter over a
 * watchlists array. setWatchlists swaps the array behind that list. The converter shows each
 * watchlist by name and parses text back by matching the key value.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;

import javafx.scene.control.ComboBox;
import javafx.util.StringConverter;

public class PersonalWatchlistComboBox extends ComboBox<Watchlist> {
  private final ObservableListAdapter<Watchlist> watchlistAdapter = new ObservableListAdapter<>();

  public PersonalWatchlistComboBox()
  {
    // toString gives null for a null watchlist. fromString compares the text with each item's key
    // value, not its name, and returns null when none matches.
    setConverter(new StringConverter<Watchlist>()
    {
      @Override public String toString(Watchlist object)
      {
        if (null == object) {
          return null;
        }

        return object.getName();
      }

      @Override public Watchlist fromString(String string)
      {
        return getItems().stream()
                         .filter(w -> w.getKeyValue().equals(string))
                         .findFirst()
                         .orElse(null);
      }
    });

    // The combo box shows the adapter's observable list, so later calls to setWatchlists change
    // the items without calling setItems again.
    setItems(watchlistAdapter.getObservableList());
  }

  public void setWatchlists(Watchlists watchlists)
  {
    watchlistAdapter.setBouleArray(watchlists);
  }
}
