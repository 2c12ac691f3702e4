/*
 * Keeps a table's column list in step with an observable list of enum column types, and mirrors
 * the table's sort state into a sort-column preference and an ascending flag. Each enum constant
 * builds its own column through ColumnFactory, and that column is tagged with the constant's name
 * under COLUMN_TYPE_NAME. The tag is how the sort preference, which holds only a name, is matched
 * back to a column. Additions and removals in the type list are replayed at the same indices in
 * the column list, so column i is assumed to belong to type i. The constructor restores the saved
 * sort column and direction once. After that, changes to the sort state are written back to the
 * preferences.
 */
package com.cylania.desktop.util;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;

import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableSortableColumn;
import com.cylania.javafx.control.SimpleTableSortableState;
import com.cylania.model.SortDirection;

/**
 * T is an enum whose constants are also column factories for rows of type E, so each constant can
 * both name and build a column.
 */
public class SyncColumnsWithPreference<T extends Enum<T> & SyncColumnsWithPreference.ColumnFactory<E>, E> {

    /**
     * Key in each generated column's properties map whose value is the name() of the enum constant
     * that created it.
     */
    public static final String COLUMN_TYPE_NAME = "columnTypeName";

    private final BooleanProperty sortAscending;
    private final Property<String> sortColumnPref;
    private final ObservableList<SimpleTableColumn<E>> columns;
    /**
     * Held in a strong field and registered only through the weak wrapper below, so the
     * column-type list does not keep this object alive; the listener stops working once this
     * instance is collected.
     */
    private final ListChangeListener<T> columnTypeListener = this::handleColumnTypeChanges;
    private final WeakListChangeListener<T> weakColumnTypeListener =
            new WeakListChangeListener<>(columnTypeListener);
    private final SimpleTableSortableState<E> sortableState;
    /**
     * Kept in a field for the same reason as the column-type listener: the WeakChangeListener
     * registered in the constructor only works while this strong reference exists.
     */
    private final ChangeListener<SortDirection> sortDirectionChangeListener = this::handleSortDirectionChanged;

    public SyncColumnsWithPreference(ObservableList<T> columnTypes,
                                     Property<String> sortColumnPref, BooleanProperty sortAscendingPref,
                                     ObservableList<SimpleTableColumn<E>> columns,
                                     SimpleTableSortableState<E> sortableState,
                                     ObservableList<SimpleTableColumn<E>> fixedColumns) {

        this.sortColumnPref = sortColumnPref;
        this.sortAscending = sortAscendingPref;
        this.columns = columns;
        this.sortableState = sortableState;

        sortableState.sortDirectionProperty().addListener(new WeakChangeListener<>(sortDirectionChangeListener));
        // Writes the new current column's type tag into the preference. A null column writes null,
        // and so does a column whose properties carry no tag.
        sortableState.currentColumnProperty().addListener((observable, oldValue, newValue) -> {
            if (null != newValue) {
                @SuppressWarnings("rawtypes") String columnType = (String) newValue.getProperties().get(SyncColumnsWithPreference.COLUMN_TYPE_NAME);
                sortColumnPref.setValue(columnType);
            } else {
                sortColumnPref.setValue(null);
            }
        });
        columnTypes.addListener(weakColumnTypeListener);

        // add custom columns
        addColumns(0, columnTypes);


        // Fixed columns are searched before the generated ones, so if both carry the same tag, the
        // fixed column wins.
        if (null != sortColumnPref) {
            String sortColumnTypeName = sortColumnPref.getValue();

            // set current sort field to the selected value of preference
            Stream.concat(fixedColumns.stream(), columns.stream())
                    .filter(column -> {
                        final String columnTypeName = (String) column.getProperties().get(COLUMN_TYPE_NAME);
                        return columnTypeName != null && columnTypeName.equals(sortColumnTypeName);
                    })
                    .findFirst()
                    .ifPresent(sortColumn -> {
                        // Only sortable columns can become current; a matching column that is not
                        // sortable leaves the sort state and the preferences untouched.
                        if (sortColumn instanceof SimpleTableSortableColumn) {
                            // Direction is set before the column. Setting it fires
                            // handleSortDirectionChanged, which writes the same ascending value
                            // back. Setting the column then fires the listener above, which stores
                            // the name again.
                            sortableState.setSortDirection(sortAscendingPref.get() ? SortDirection.ASC : SortDirection.DESC);
                            sortableState.setCurrentColumn((SimpleTableSortableColumn<E>) sortColumn);
                        }

                    });
        }
    }

    /**
     * A null direction clears the sort-column preference but leaves the ascending flag as it was;
     * ASC stores true and DESC stores false.
     */
    protected void handleSortDirectionChanged(ObservableValue<? extends SortDirection> obsVal, SortDirection oldVal, SortDirection newVal) {
        if (null == newVal) {
            sortColumnPref.setValue((String) null);
        } else {
            sortAscending.set(newVal == SortDirection.ASC);
        }
    }

    /**
     * Each change range is applied to the columns at the same index, removal first and addition
     * second. A replacement at index 2 therefore removes column 2 and inserts a freshly built
     * column at 2, keeping positions aligned with the type list.
     */
    protected void handleColumnTypeChanges(ListChangeListener.Change<? extends T> changes) {
        while (changes.next()) {
            if (changes.wasRemoved() && changes.getRemovedSize() > 0) {
                columns.remove(changes.getFrom(), changes.getFrom() + changes.getRemovedSize());
            }
            if (changes.wasAdded()) {
                addColumns(changes.getFrom(), changes.getAddedSubList());
            }
        }
    }

    /**
     * Builds one tagged column per type, in order, and inserts them as a block. With from 1 and
     * two types, the new columns land at indices 1 and 2, and later columns shift right by two.
     */
    private void addColumns(int from, List<? extends T> addedTypes) {
        final List<SimpleTableColumn<E>> addedColumns = addedTypes.stream()
                .map(columnType -> {
                    @SuppressWarnings("unchecked") final SimpleTableColumn<E> column = columnType.createColumn(sortableState);
                    column.getProperties().put(SyncColumnsWithPreference.COLUMN_TYPE_NAME, columnType.name());
                    return column;
                }).collect(Collectors.toList());

        columns.addAll(from, addedColumns);
    }

    /**
     * Implemented by the enum constants. The shared sortable state is passed in so a created
     * column can take part in the table's sorting.
     */
    public interface ColumnFactory<E> {
        SimpleTableColumn<E> createColumn(SimpleTableSortableState<E> sortableState);
    }
}
