/*
 * Stateless helpers that pick, from security entries, those that belong to one option expiration.
 * An entry is kept only if it is option-like, shares the expiration's date, and has the same
 * option chain type as the expiration's chain.
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.SecurityEntry;

import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;

public final class SecurityEntriesForExpirationUtil {
  private SecurityEntriesForExpirationUtil() {}

  public static <T extends SecurityEntry> boolean accept(final T t, final OptionExpiration optionExpiration) {
    // Filter entries to option-like ones that match this expiration date, as well as optionChainType
    return t.isOptionLike() &&
        t.getExpirationDate().equals(optionExpiration.getDate()) &&
        t.getOptionChainType() == optionExpiration.getOptionChain().getOptionChainType();
  }

  public static <T extends SecurityEntry> FilteredList<T> createOptionsFilteredList(final ObservableList<T> source, final OptionExpiration optionExpiration) {
    // The FilteredList follows later additions and removals in source, but the expiration is
    // captured once; a different expiration needs a new list.
    return new FilteredList<>(source, t -> accept(t, optionExpiration));
  }
}
