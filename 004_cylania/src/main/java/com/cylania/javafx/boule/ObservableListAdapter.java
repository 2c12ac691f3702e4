/*
 * Mirrors a BouleArray into an ObservableList without mapping, using the identity function.
 */
package com.cylania.javafx.boule;

import com.cylania.boule.BouleArray;

import java.util.List;
import java.util.function.Function;

public class ObservableListAdapter<E> extends MappingObservableListAdapter<E, E> {
    public ObservableListAdapter() {
        super(null, Function.identity());
    }

    public ObservableListAdapter(BouleArray<E> bouleArray) {
        super(bouleArray, Function.identity());
    }

    /**
     * Both overrides insert the items with one addAll each, skipping the mapping stream.
     */
    @Override
    protected void addToObservableList(List<E> items) {
        observableList.addAll(items);
    }

    @Override
    protected void addToObservableList(int startIndex, List<E> items) {
        observableList.addAll(startIndex, items);
    }
}
