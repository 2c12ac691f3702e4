/*
 * Keeps an observable list newest-first, capped at limit, moving a re-added element to the front
 * instead of duplicating it.
 */
package com.cylania.desktop.control.recentsymbol.util;

import java.util.Collection;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class LimitedObservableListHelper<T> {

    private final int limit;
    private final ObservableList<T> list;

    public LimitedObservableListHelper(int limit) {
        this.limit = limit;
        this.list = FXCollections.observableArrayList();
    }

    /**
     * With limit 3, add(D) on [A, B, C] gives [D, A, B, C], which is then trimmed to [D, A, B];
     * add(B) gives [B, A, C].
     */
    public void add(T element) {
        list.remove(element);
        list.add(0, element);
        if (list.size() > limit) {
            list.remove(limit, list.size());
        }
    }

    public void addAll(Collection<T> elements) {
        elements.forEach(this::add);
    }

    public ObservableList<T> getList() {
        return list;
    }

}
