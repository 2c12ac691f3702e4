/*
 * Keeps a table's columns split into two observable lists. The displayed list is the preference's
 * own list. The not-displayed list is kept in step with it by a listener that reacts to every edit
 * of the displayed list. The listener is attached weakly, but this object also holds it strongly,
 * so updates keep flowing for as long as this state is reachable. An optional limit, set after
 * construction, caps how many columns addDisplayedItem will accept.
 */
package com.cylania.desktop.appsettings.model;

import com.cylania.desktop.preferences.impl.ObservableListPreference;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;

public class TableColumnConfigurationState<E extends Enum<E>> {
    /**
     * Sentinel meaning no limit: hasColumnLimit compares against it, so any other value, including
     * 0, is treated as a real cap.
     */
    public static final int NO_COLUMN_LIMIT = -1;

    protected final ObservableList<E> displayedColumns;
    protected final ObservableList<E> notDisplayedColumns;
    /**
     * Strong reference to the listener. The weak wrapper below points only at this field, so
     * without it the listener could be garbage collected and the not-displayed list would silently
     * stop updating.
     */
    private final ListChangeListener<E> updateNotDisplayedColumns = this::updateUnusedColumns;
    /**
     * The weak wrapper keeps the preference's list, which may outlive this object, from holding
     * this state in memory.
     */
    protected final WeakListChangeListener<E> weakUpdateNotDisplayedColumns = new WeakListChangeListener<>(updateNotDisplayedColumns);
    private int displayedColumnLimit = NO_COLUMN_LIMIT;

    public TableColumnConfigurationState(ObservableListPreference<E> preference, List<E> allValues) {
        this.displayedColumns = preference.getObservableList();
        // allValues only sizes the backing list. The list starts empty and is filled only by later
        // removals from the displayed list.
        this.notDisplayedColumns = FXCollections.observableList(new ArrayList<>(allValues.size()));
        this.displayedColumns.addListener(this.weakUpdateNotDisplayedColumns);
    }

    /**
     * Mirrors each change: values added to displayed leave not-displayed, removed values join it.
     * A move inside the list reports both; removals are applied first, so the value stays out of not-displayed.
     */
    protected void updateUnusedColumns(ListChangeListener.Change<? extends E> event) {
        // Each next() moves to one sub-change. Removed and added values are handled per sub-change
        // rather than from a single snapshot.
        while(event.next()) {
            if (event.wasRemoved()) {
                this.notDisplayedColumns.addAll(event.getRemoved());
            }
            if (event.wasAdded()) {
                this.notDisplayedColumns.removeAll(event.getAddedSubList());
            }
        }
    }

    public ObservableList<E> getDisplayedColumns() {
        return displayedColumns;
    }

    public ObservableList<E> getNotDisplayedColumns() {
        return notDisplayedColumns;
    }

    public void addDisplayedItem(E item) {
        // Adds past the limit are dropped without notice. For example, with a limit of 3 and three
        // columns shown, a fourth add does nothing.
        if(canAddColumn()) {
            this.getDisplayedColumns().add(item);
        }
    }

    public void removeItemFromDisplayed(E item) {
        // Removing from the displayed list fires the listener, which appends the item to the
        // not-displayed list. An item that is not present leaves both lists unchanged.
        this.getDisplayedColumns().remove(item);
    }

    public void setDisplayedColumnLimit(int displayedColumnLimit) {
        this.displayedColumnLimit = displayedColumnLimit;
    }

    public boolean hasColumnLimit() {
        return this.displayedColumnLimit != NO_COLUMN_LIMIT;
    }

    public boolean canAddColumn() {
        // The check is strictly less than. With a limit of 5, adding is allowed at sizes 0 to 4
        // and refused at 5 or more. Without a limit, it is always allowed.
        return !hasColumnLimit() || this.getDisplayedColumns().size() < this.displayedColumnLimit;
    }

    public int getDisplayedColumnLimit() {
        return displayedColumnLimit;
    }
}
