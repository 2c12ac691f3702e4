/*
 * Keeps a table's column list in step with an observable list of column factories, and mirrors the
 * table's sort state into two preferences: the sort column name and an ascending flag. The
 * constructor registers the sort observers and the factory listener, builds the initial columns,
 * then restores a saved sort onto the matching column. Each generated column is tagged with its
 * factory name so the restore can find it.
 */
package com.cylania.desktop.util;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.model.SortDirection;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;

import tasty.common.util.LambdaUtil;
import tasty.desktop.boule.BouleSimpleTableSortableColumn;
import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnType;
import tasty.ui.boule.table.BouleTableSortState;

public class SyncBouleColumnsWithPreference<E extends Bouleable> {
    public static final String COLUMN_TYPE_NAME = "columnTypeName";

    private final BooleanProperty sortAscending;
    private final BouleColumnMetaFactory bouleColumnMetaFactory;
    private final Property<String> sortColumnPref;
    private final ObservableList<SimpleTableColumn<E>> columns;

    public interface ColumnFactory<E extends Bouleable> {
        SimpleTableColumn<E> createColumn(BouleColumnMetaFactory columnMetaFactory, BouleTableSortState<E> sortableState);

        String name();

        BouleColumnType<E> getBouleColumnType();
    }

    /**
     * Held in a field because the list gets only a weak wrapper; without this strong reference the
     * listener could be collected and column changes would stop being mirrored.
     */
    private final ListChangeListener<ColumnFactory<E>> columnTypeObserver = this::handleColumnTypeChanges;
    private final WeakListChangeListener<ColumnFactory<E>> weakColumnTypeListener = new WeakListChangeListener<>(columnTypeObserver);
    private final BouleTableSortState<E> sortableState;
    /**
     * Both observers are kept in fields so they stay reachable for as long as this object is.
     */
    private final Observer<ChangeEvent> sortDirectionChangeObserver;
    private final Observer<ChangeEvent> currentColumnObserver;

    public SyncBouleColumnsWithPreference(BouleColumnMetaFactory bouleColumnMetaFactory,
                                          ObservableList<? extends ColumnFactory<E>> columnTypes,
                                          Property<String> sortColumnPref,
                                          BooleanProperty sortAscendingPref,
                                          ObservableList<SimpleTableColumn<E>> columns,
                                          BouleTableSortState<E> sortableState,
                                          ObservableList<SimpleTableColumn<E>> fixedColumns,
                                          Function<BouleColumnType<E>, String> toPrefValue) {
        this.bouleColumnMetaFactory = bouleColumnMetaFactory;
        this.sortColumnPref = sortColumnPref;
        this.sortAscending = sortAscendingPref;
        this.columns = columns;
        this.sortableState = sortableState;

        sortDirectionChangeObserver = BouleUtil.addWeakObserver(
                sortableState,
                BouleTableSortState.Property.sortDirection,
                this::handleSortDirectionChanged);

        currentColumnObserver = BouleUtil.addWeakObserver(
            sortableState,
            BouleTableSortState.Property.selectedColumn,
            event -> {
                BouleColumnType<E> newValue = sortableState.getSelectedColumn();

                if (null != newValue) {
                    // The saved string comes from toPrefValue, but the restore compares it with a
                    // factory's name(), so a sort is found again only when both give the same
                    // text.
                    String columnType = toPrefValue.apply(newValue);
                    sortColumnPref.setValue(columnType);
                } else {
                    sortColumnPref.setValue(null);
                }
            });

        columnTypes.addListener(weakColumnTypeListener);

        // Initial columns go in at index 0, ahead of anything already in columns, in factory
        // order.
        addColumns(0, columnTypes);

        if (null != sortColumnPref) {
            String sortColumnTypeName = sortColumnPref.getValue();

            // Fixed columns are searched before generated ones, and the first whose tag equals the
            // saved name wins; a null saved value matches nothing, and a match that is not
            // sortable leaves the sort unset.
            Stream.concat(fixedColumns.stream(), columns.stream()).filter(column -> {
                String columnTypeName = (String)column.getProperties().get(COLUMN_TYPE_NAME);
                return columnTypeName != null && columnTypeName.equals(sortColumnTypeName);
            }).findFirst().ifPresent(sortColumn -> {
                // we have found our column, set sorting state
                // TODO: research whether subscribe/listen order matters here

                if (sortColumn instanceof BouleSimpleTableSortableColumn) {
                    // The observers are already registered, so these calls can write values back
                    // to the preferences: the direction sets the ascending flag and the column
                    // sets the column name through toPrefValue.
                    sortableState.setSortDirection(sortAscendingPref.get() ? SortDirection.ASC : SortDirection.DESC);
                    sortableState.setSelectedColumn(((BouleSimpleTableSortableColumn<E>)sortColumn).getColumnMeta().getColumnType());
                }
            });
        }
    }

    protected void handleSortDirectionChanged(ChangeEvent event) {
        SortDirection direction = sortableState.getSortDirection();

        // if no direction, clear the sort column preference

        if (null == direction) {
            // Clearing the direction clears the column name but leaves the ascending flag as it
            // was.
            sortColumnPref.setValue(null);
        } else {
            sortAscending.set(direction == SortDirection.ASC);
        }
    }

    /**
     * Relies on generated columns sitting at the same indices as their factories. For example,
     * factories [A,B,C] give columns [a,b,c]; replacing B with D arrives as from 1, one removed,
     * [D] added, so column 1 is removed and d is inserted at 1, giving [a,d,c].
     */
    protected void handleColumnTypeChanges(ListChangeListener.Change<? extends ColumnFactory<E>> changes) {
        while (changes.next()) {
            if (changes.wasRemoved() && changes.getRemovedSize() > 0) {
                columns.remove(changes.getFrom(), changes.getFrom() + changes.getRemovedSize());
            }

            if (changes.wasAdded()) {
                addColumns(changes.getFrom(), changes.getAddedSubList());
            }
        }
    }

    private void addColumns(int from, List<? extends ColumnFactory<E>> added) {
        List<SimpleTableColumn<E>> addedColumns = added.stream()
                .map(columnFactory -> {
                    // Every column shares the same meta factory and sort state, so sorting on any
                    // column goes through the one state observed above.
                    SimpleTableColumn<E> column = columnFactory.createColumn(bouleColumnMetaFactory, sortableState);
                    column.getProperties().put(COLUMN_TYPE_NAME, columnFactory.name());
                    return column;
                })
                .collect(LambdaUtil.toArrayList(added));

        columns.addAll(from, addedColumns);
    }
}
