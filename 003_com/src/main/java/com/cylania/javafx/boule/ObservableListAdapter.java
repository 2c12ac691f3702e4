/*
 * Passes boule array elements into a JavaFX list unchanged, because it maps them with the identity
 * function. The list-editing overrides add and set elements directly instead of streaming them
 * through the mapper, and the result is the same.
 */
package com.cylania.javafx.boule;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;

import java.util.List;
import java.util.function.Function;

import com.cylania.util.Tuple;

/**
 * A MappingObservableListAdapter that doesn't map objects to anything and simply passes the elements through.
 * This is used for taking object from boule and getting them into JavaFX.
 */
public class ObservableListAdapter<E> extends MappingObservableListAdapter<E, E> {

    public ObservableListAdapter() {
        super(null, Function.identity());
    }

    public ObservableListAdapter(BouleArray<E> bouleArray) {
        super(bouleArray, Function.identity());
    }

    @Override
    protected void addToObservableList(List<E> items) {
        this.observableList.addAll(items);
    }

    @Override
    protected void addToObservableList(int startIndex, List<E> items) {
        this.observableList.addAll(startIndex, items);
    }

    @Override
    protected void setAt(int index, E t) {
        this.observableList.set(index, t);
    }

    /**
     * Keeps an adapter pointed at whatever array the getter returns from parent, and each change
     * of the given property tears down the old array and sets up the new one. The parent is given
     * only a WeakObserver wrapper while the returned tuple holds the strong observer, so keep that
     * observer reachable for as long as updates are wanted.
     */
    public static <T extends Bouleable, E> Tuple<Observer<ChangeEvent>, ObservableListAdapter<E>> forProperty(T parent, Key property, Function<T, BouleArray<E>> getter) {
        final ObservableListAdapter<E> adapter = new ObservableListAdapter<>();
        final Observer<ChangeEvent> observer = (event) -> adapter.setBouleArray(getter.apply(parent));
        parent.addObserver(property, new WeakObserver<>(observer));
        adapter.setBouleArray(getter.apply(parent));

        return Tuple.of(observer, adapter);
    }
}
