/*
 * Keeps a table's columns and sort state matched to user preferences. An observable list of enum
 * column types drives the columns: each type builds its own column, which is tagged with that type
 * in its properties. Later changes to the type list are mirrored in the columns at the same
 * indices. Sort column and direction changes are written back to the preference properties, and
 * the saved sort is restored once at construction.
 */
package com.cylania.desktop.util;

import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableSortableColumn;
import com.cylania.javafx.control.SimpleTableSortableState;
import com.cylania.model.SortDirection;

import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;

public class SyncColumnsWithPreference<T extends Enum<T> & SyncColumnsWithPreference.ColumnFactory<E>, E> {
    private final ObservableList<T> columnTypes;
    private final BooleanProperty sortAscending;
    private final ObservableList<SimpleTableColumn<E, ?>> columns;
    /**
     * Held in a field because the weak wrapper alone would let the listener be collected, and it
     * would then stop receiving type-list changes.
     */
    private final ListChangeListener<T> columnTypeListener = this::handleColumnTypeChanges;
    private final WeakListChangeListener<T> weakColumnTypeListener = new WeakListChangeListener<>(columnTypeListener);
    private final SimpleTableSortableState sortableState;
    private final ChangeListener<SortDirection> sortDirectionChangeListener = this::handleSortDirectionChanged;

    public SyncColumnsWithPreference(ObservableList<T> columnTypes,
                                     Property<T> sortColumnPref,
                                     BooleanProperty sortAscendingPref,
                                     ObservableList<SimpleTableColumn<E, ?>> columns,
                                     SimpleTableSortableState sortableState) {
        this.columnTypes = columnTypes;
        this.sortAscending = sortAscendingPref;
        this.columns = columns;
        this.sortableState = sortableState;

        sortableState.sortDirectionProperty().addListener(new WeakChangeListener<>(sortDirectionChangeListener));

        // Maps the new sort column back to its enum through the tag; clearing the sort clears the
        // preference.
        sortableState.currentColumnProperty().addListener((observable, oldValue, newValue) -> {
            if (null != newValue) {
                final T columnType = (T) ((SimpleTableColumn<?, ?>) newValue).getProperties().get("columnType");
                sortColumnPref.setValue(columnType);
            } else {
                sortColumnPref.setValue(null);
            }
        });

        columnTypes.addListener(weakColumnTypeListener);
        // Inserting every type at index 0 makes column i correspond to type i, which the index
        // arithmetic in handleColumnTypeChanges depends on.
        addColumns(0, columnTypes);

        // Restores the saved sort only when the saved type's column is sortable; reference
        // comparison suffices because T is an enum.
        final T sortColumnType = sortColumnPref.getValue();
        columns.stream()
                .filter(column -> {
                    final T columnType = (T) column.getProperties().get("columnType");
                    return columnType == sortColumnType;
                })
                .findFirst()
                .ifPresent(sortColumn -> {
                    if (sortColumn instanceof SimpleTableSortableColumn) {
                        sortableState.setSortDirection(sortAscendingPref.get() ? SortDirection.ASC : SortDirection.DESC);
                        sortableState.setCurrentColumn((SimpleTableSortableColumn) sortColumn);
                    }
                });
    }

    protected void handleSortDirectionChanged(ObservableValue<? extends SortDirection> obsVal, SortDirection oldVal, SortDirection newVal) {
        // Any direction other than ASC, including null, is stored as false.
        sortAscending.set(newVal == SortDirection.ASC);
    }

    protected void handleColumnTypeChanges(ListChangeListener.Change<? extends T> changes) {
        // Removal runs before addition, so a replacement drops the old range and inserts the new
        // columns at the same index; replacing type 2 swaps column 2.
        while (changes.next()) {
            if (changes.wasRemoved()) {
                // The end index is exclusive: from 1 with two removed drops columns 1 and 2.
                columns.remove(changes.getFrom(), changes.getFrom() + changes.getRemovedSize());
            }
            if (changes.wasAdded()) {
                addColumns(changes.getFrom(), changes.getAddedSubList());
            }
        }
    }

    private void addColumns(int from, List<? extends T> addedTypes) {
        final List<SimpleTableColumn<E, ?>> addedColumns = addedTypes.stream()
                .map(columnType -> {
                    final SimpleTableColumn<E, ?> column = columnType.createColumn(sortableState);
                    // The tag is how sort changes map a column back to its type.
                    column.getProperties().put("columnType", columnType);
                    return column;
                })
                .collect(Collectors.toList());
        columns.addAll(from, addedColumns);
    }

    public interface ColumnFactory<E> {
        SimpleTableColumn<E, ?> createColumn(SimpleTableSortableState sortableState);
    }
}
