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

/**
 * <p>Adapts a boule {@link BouleArray} to a JavaFX {@link javafx.collections.ObservableList}.</p>
 *
 * <ol>
 *     <li>It converts elements of type {@code S} of the boule array to elements of type {@code T} in the observable list.
 *     <li>It responds to changes of the boule array, and adds, removes, or replaces the elements in question in the JavaFX
 *         {@link javafx.collections.ObservableList}.
 * </ol>
 *
 * @param <S> The type of element that this wraps.
 * @param <T> The type of element that the observable list contains.
 */
public class MappingObservableListAdapter<S, T> implements BouleArrayObserver.Callback<S>, TearDownable {

    protected final ObservableList<T> observableList;

    protected BouleArray<S> bouleArray;

    private final BouleArrayObserver<S> bouleArrayObserver;
    private final Function<S, ? extends T> mapper;

    // Read only property values
    private final ReadOnlyBooleanWrapper empty = new ReadOnlyBooleanWrapper(this, "empty");
    private final ReadOnlyIntegerWrapper size = new ReadOnlyIntegerWrapper(this, "size", 0);

    public MappingObservableListAdapter(final Function<S, T> mapper) {
        this(null, mapper);
    }

    /**
     * A null bouleArray leaves the list empty until setBouleArray is called. In that case the
     * initial capacity is 10.
     */
    public MappingObservableListAdapter(BouleArray<S> bouleArray,
                                        Function<S, ? extends T> mapper) {
        int size = null == bouleArray ? 10 : bouleArray.size();

        this.observableList = FXCollections.observableList(new ArrayList<>(size));
        this.bouleArrayObserver = new BouleArrayObserver<S>(this);

        this.bouleArray = bouleArray;
        // The mapper is checked after the fields are set, so a null mapper throws before setUp
        // runs.
        this.mapper = Objects.requireNonNull(mapper);

        setUp();
    }

    /**
     * The order matters. Items are copied before the observer is attached, so callbacks only
     * describe later changes.
     */
    protected void setUp() {
        if (null == bouleArray) {
            return;
        }

        // First add all items to the list.
        addToObservableList(bouleArray);
        bouleArrayObserver.setSource(bouleArray);
        // The empty flag is bound only when a source exists. Without one it stays false even
        // though the size is 0.
        empty.bind(sizeProperty().isEqualTo(0));

        // Set size
        setSize();
    }

    protected void addToObservableList(List<S> items) {
        items.stream().map(mapper).forEach(observableList::add);
    }

    protected void addToObservableList(int startIndex, List<S> items) {
        // Mapping every item before one addAll raises a single list change instead of one per
        // item.
        ArrayList<T> mappedItems = items.stream().map(mapper).collect(Collectors.toCollection(() -> new ArrayList<>(items.size())));
        observableList.addAll(startIndex, mappedItems);
    }

    @Override
    public void tearDown() {
        // Detaching first keeps a late callback from editing the list while it is cleared. The
        // size property is updated once the list is cleared.
        bouleArrayObserver.setSource(null);
        observableList.clear();
        setSize();
    }

    /**
     * Ignores removals that are part of a replacement; those are handled when the replacing item is added.
     */
    public void removedItems(List<S> items, int startIndex, int endIndex, boolean setAt) {
        if (setAt) {
            return;
        }

        // This relies on the boule side reporting a replacement as a removal and an addition at
        // the same index.
        removedItems(items, startIndex, endIndex);
    }

    public void removedItems(List<S> items, int startIndex, int endIndex) {
        // ObservableList.remove(from, to) excludes the end index, so endIndex must be one past the
        // last removed item.
        observableList.remove(startIndex, endIndex);
        setSize();
    }

    public void addedItems(List<S> items, int startIndex, int endIndex, boolean setAt) {
        if (setAt) {
            // Only the first item is used, so a replacement is assumed to cover a single element.
            S t = items.get(0);
            setAt(startIndex, t);
        } else {
            addedItems(items, startIndex, endIndex);
        }
    }

    public void addedItems(List<S> items, int startIndex, int endIndex) {
        addToObservableList(startIndex, items);

        // Set size
        setSize();
    }

    protected void setAt(int index, S t) {
        observableList.set(index, mapper.apply(t));
    }

    private void setSize() {
        size.set(observableList.size());
    }

    public BouleArray<S> getBouleArray() {
        return bouleArray;
    }

    /**
     * Tearing down and setting up again rebuilds the whole list. Passing null leaves the adapter
     * empty and detached.
     */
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
