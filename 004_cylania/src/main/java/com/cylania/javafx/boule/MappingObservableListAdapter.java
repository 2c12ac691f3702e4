/*
 * Mirrors a BouleArray into a JavaFX ObservableList, passing each element through a mapper, and
 * exposes the mirrored size and emptiness as properties. The BouleArrayObserver reports insertions
 * and removals back through addedItems and removedItems, which edit the list at the same indexes.
 * setUp fills the list and attaches the observer, and tearDown detaches it and clears the list.
 * setBouleArray runs both to switch arrays.
 */
package com.cylania.javafx.boule;

import com.cylania.boule.BouleArray;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.BouleArrayObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.ReadOnlyIntegerWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class MappingObservableListAdapter<S, T> implements BouleArrayObserver.Callback<S>, TearDownable {
    protected final ObservableList<T> observableList;

    protected BouleArray<S> bouleArray;

    private final Function<S, ? extends T> mapper;

    private final ReadOnlyBooleanWrapper empty = new ReadOnlyBooleanWrapper(this, "empty");
    private final ReadOnlyIntegerWrapper size = new ReadOnlyIntegerWrapper(this, "size", 0);

    private final BouleArrayObserver<S> bouleArrayObserver;

    public MappingObservableListAdapter(Function<S, T> mapper) {
        this(null, mapper);
    }

    public MappingObservableListAdapter(BouleArray<S> bouleArray, Function<S, ? extends T> mapper) {
        // Sets only the starting capacity of the backing list; 10 is used when no array is given.
        int size = null == bouleArray ? 10 : bouleArray.size();

        observableList = FXCollections.observableList(new ArrayList<>(size));

        bouleArrayObserver = new BouleArrayObserver<>(this);

        this.bouleArray = bouleArray;
        this.mapper = Objects.requireNonNull(mapper);
        setUp();
    }

    protected void setUp() {
        // empty follows size, so it is correct only while setSize runs after each change.
        empty.bind(sizeProperty().isEqualTo(0));

        if (null == bouleArray) {
            return;
        }

        addToObservableList(bouleArray);

        bouleArrayObserver.setSource(bouleArray);

        setSize();
    }

    protected void addToObservableList(List<S> items) {
        // Adds mapped items one by one, so list listeners receive one change per item.
        items.stream().map(mapper).forEach(observableList::add);
    }

    /**
     * Maps into a separate list first so the insertion reaches the ObservableList as a single
     * addAll.
     */
    protected void addToObservableList(int startIndex, List<S> items) {
        ArrayList<T> mappedItems = items.stream()
            .map(mapper)
            .collect(Collectors.toCollection(() -> new ArrayList<>(items.size())));

        observableList.addAll(startIndex, mappedItems);
    }

    @Override
    public void tearDown() {
        bouleArrayObserver.setSource(null);

        observableList.clear();

        setSize();
    }

    /**
     * The end index is exclusive: startIndex 2 and endIndex 5 remove the elements at 2, 3 and 4.
     */
    public void removedItems(List<S> items, int startIndex, int endIndex) {
        observableList.remove(startIndex, endIndex);

        setSize();
    }

    public void addedItems(List<S> items, int startIndex, int endIndex) {
        addToObservableList(startIndex, items);

        setSize();
    }

    /**
     * size is set only here, so edits made directly to the list from getObservableList are not
     * reflected until the next callback.
     */
    private void setSize() {
        size.set(observableList.size());
    }

    public BouleArray<S> getBouleArray() {
        return bouleArray;
    }

    public void setBouleArray(BouleArray<S> bouleArray) {
        tearDown();
        this.bouleArray = bouleArray;
        setUp();
    }

    public ObservableList<T> getObservableList() {
        return observableList;
    }

    public boolean isEmpty() {
        return empty.get();
    }

    public ReadOnlyBooleanProperty emptyProperty() {
        return empty.getReadOnlyProperty();
    }

    public int getSize() {
        return size.get();
    }

    public ReadOnlyIntegerWrapper sizeProperty() {
        return size;
    }
}
