/*
 * Keeps a table's chosen columns in sync with the columns left over for the user to add back. The
 * displayed list is the preference field's own observable list, and a change listener moves each
 * removed column into the not-displayed list and takes each re-added column out of it. The
 * listener is registered through a weak wrapper so the preference list does not keep this object
 * alive, while the strong field keeps the listener alive as long as this object is. Adding obeys
 * an optional size limit, and removing never drops the last displayed column.
 */
package com.cylania.desktop.appsettings.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;

import tasty.desktop.preference.remote.FxEnumArrayField;

public class TableColumnConfigurationState<E extends Enum<E>> {
    public static final int NO_COLUMN_LIMIT = -1;

    protected final ObservableList<E> displayedColumns;

    protected final ObservableList<E> notDisplayedColumns;

    /**
     * Hold on to a strong reference to this so that it doesn't get GC'd.
     */
    private final ListChangeListener<E> updateNotDisplayedColumns = this::updateUnusedColumns;

    /**
     * This weak wrapper is what gets registered on the preference list.
     */
    protected final WeakListChangeListener<E> weakUpdateNotDisplayedColumns = new WeakListChangeListener<>(updateNotDisplayedColumns);

    private final Function<E, String> toDescription;

    private int displayedColumnLimit = NO_COLUMN_LIMIT;

    public TableColumnConfigurationState(FxEnumArrayField<E> preference, List<E> allValues, Function<E, String> toDescription) {
        this.displayedColumns = preference.getObservableList();

        // starts empty and modifiable; filled as columns are removed from the displayed list
        this.notDisplayedColumns = FXCollections.observableList(new ArrayList<>(allValues.size()));;

        this.toDescription = toDescription;

        displayedColumns.addListener(weakUpdateNotDisplayedColumns);
    }

    /**
     * Walks every change in the event. For example, removing B from displayed [A, B, C] appends B
     * to the not-displayed list, and adding B back removes it again.
     */
    protected void updateUnusedColumns(ListChangeListener.Change<? extends E> event) {
        while(event.next()) {
            // when columns are removed add them back to the unused columns list
            if (event.wasRemoved()) {
                notDisplayedColumns.addAll(event.getRemoved());
            }
            if (event.wasAdded()) {
                // removeAll drops every matching entry, so a duplicate left in the not-displayed
                // list is cleared too.
                notDisplayedColumns.removeAll(event.getAddedSubList());
            }
        }
    }

    public ObservableList<E> getDisplayedColumns() {
        return displayedColumns;
    }

    public ObservableList<E> getNotDisplayedColumns() {
        return notDisplayedColumns;
    }

    public Function<E, String> getToDescription() {
        return toDescription;
    }

    public void addDisplayedItem(E item) {
        if (canAddColumn()) {
            getDisplayedColumns().add(item);
        }
    }

    public void removeItemFromDisplayed(E item) {
        ObservableList<E> displayedColumns = getDisplayedColumns();
        // With one displayed column the call does nothing, so the table always keeps at least one
        // column.
        if (displayedColumns.size() > 1) {
            displayedColumns.remove(item);
        }
    }

    public void setDisplayedColumnLimit(int displayedColumnLimit) {
        this.displayedColumnLimit = displayedColumnLimit;
    }

    public boolean hasColumnLimit() {
        // Any value other than -1 counts as a limit. A limit of 0 means canAddColumn is always
        // false.
        return displayedColumnLimit != NO_COLUMN_LIMIT;
    }

    public boolean canAddColumn() {
        // With a limit of 5, a fifth column can still be added at size 4, but at size 5 the add is
        // refused.
        return !hasColumnLimit() || getDisplayedColumns().size() < displayedColumnLimit;
    }

    public int getDisplayedColumnLimit() {
        return displayedColumnLimit;
    }
}
