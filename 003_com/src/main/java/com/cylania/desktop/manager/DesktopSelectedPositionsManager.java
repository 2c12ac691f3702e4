/*
 * Exposes the injected SelectedPositionsManager's selected positions to JavaFX. The constructor
 * hands the manager's BouleArray to an ObservableListAdapter, and the size, emptiness and list
 * views are all read from that adapter. Two boolean bindings built on the adapter's size report
 * when the selection goes past fixed counts. clear, contains and getSelectedPositions skip the
 * adapter and go straight to the underlying manager.
 */
package com.cylania.desktop.manager;

import com.cylania.boule.BouleArray;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.trade.model.PositionEntry;

import dagger.Reusable;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyIntegerWrapper;
import javafx.collections.ObservableList;

import javax.inject.Inject;

import tasty.ui.position.SelectedPositionsManager;

@SuppressWarnings("WeakerAccess")
@Reusable
public class DesktopSelectedPositionsManager {

    private final SelectedPositionsManager selectedPositionsManager;
    private final ObservableListAdapter<PositionEntry> selectedPositionsAdapter = new ObservableListAdapter<>();
    private final BooleanBinding sizeGreaterThanCloseCountLimit;
    private final BooleanBinding sizeGreaterThanRollCountLimit;

    @Inject
    public DesktopSelectedPositionsManager(SelectedPositionsManager selectedPositionsManager) {
        this.selectedPositionsManager = selectedPositionsManager;
        // The adapter wraps the array the manager returns at construction time, whereas
        // getSelectedPositions asks the manager again on every call.
        selectedPositionsAdapter.setBouleArray(selectedPositionsManager.getSelectedPositions());

        // The comparison is strictly greater: with 4 positions selected this is false and with 5
        // it is true, while the roll binding below becomes true from 3.
        sizeGreaterThanCloseCountLimit = sizeProperty().greaterThan(4);
        sizeGreaterThanRollCountLimit = sizeProperty().greaterThan(2);
    }

    public SelectedPositionsManager getSelectedPositionsManager() {
        return selectedPositionsManager;
    }

    public ObservableListAdapter<PositionEntry> getSelectedPositionsAdapter() {
        return selectedPositionsAdapter;
    }

    public int getSize() {
        return selectedPositionsAdapter.getSize();
    }

    /**
     * Returns the adapter's writable wrapper itself rather than a read-only view, and both limit
     * bindings listen to this same property.
     */
    public ReadOnlyIntegerWrapper sizeProperty() {
        return selectedPositionsAdapter.sizeProperty();
    }

    public boolean isEmpty() {
        return selectedPositionsAdapter.isEmpty();
    }

    public ReadOnlyBooleanProperty emptyProperty() {
        return selectedPositionsAdapter.emptyProperty();
    }

    public ObservableList<PositionEntry> getObservableList() {
        return selectedPositionsAdapter.getObservableList();
    }


    /**
     * Returns the binding's current value boxed, and the binding recomputes from the adapter's
     * size when it is read after a change.
     */
    public Boolean getSizeGreaterThanCloseCountLimit() {
        return sizeGreaterThanCloseCountLimit.get();
    }

    public BooleanBinding sizeGreaterThanCloseCountLimitProperty() {
        return sizeGreaterThanCloseCountLimit;
    }

    public Boolean getSizeGreaterThanRollCountLimit() {
        return sizeGreaterThanRollCountLimit.get();
    }

    public BooleanBinding sizeGreaterThanRollCountLimitProperty() {
        return sizeGreaterThanRollCountLimit;
    }

    public void clear() {
        selectedPositionsManager.clear();
    }

    public boolean contains(PositionEntry positionEntry) {
        return selectedPositionsManager.contains(positionEntry);
    }

    public BouleArray<PositionEntry> getSelectedPositions() {
        return selectedPositionsManager.getSelectedPositions();
    }


}
