/*
 * Selects option entries that expire on a given date, both as a predicate and as a live filtered
 * view of an observable list.
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.trade.model.SecurityEntry;

import java.util.Date;

import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;

public final class SecurityEntriesForExpirationUtil {

    private SecurityEntriesForExpirationUtil() {}

    public static <T extends SecurityEntry> boolean accept(T entry, Date expirationDate) {
        // Date.equals compares exact milliseconds, so the dates must match to the millisecond.
        return entry.isOption() && entry.getExpirationDate().equals(expirationDate);
    }

    public static <T extends SecurityEntry> FilteredList<T> createOptionsFilteredList(ObservableList<T> source, Date expirationDate) {
        return new FilteredList<>(source, entry -> accept(entry, expirationDate));
    }
}
