/*
 * Holds a table's sort selection as two observable properties, each set by its own call with its
 * own event. Listeners can therefore see a column without a direction, or the reverse, between the
 * two calls, and isSorted tells whether both are set.
 */
package tasty.ui.boule.table;

import com.cylania.boule.BouleObject;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.model.SortDirection;

/**
 * The sort of one boule table: the selected column and its direction. Header cells write it, and
 * the table managers sort by it.
 */
public class BouleTableSortState<S extends Bouleable> extends BouleObject {

    public enum Property implements Key {
        selectedColumn,
        sortDirection,
    }

    /**
     * Null until a column is chosen, so a new state is unsorted.
     */
    private BouleColumnType<S> selectedColumn;
    private SortDirection sortDirection;

    public BouleTableSortState() {
    }

    public BouleColumnType<S> getSelectedColumn() {
        return selectedColumn;
    }

    public void setSelectedColumn(final BouleColumnType<S> selectedColumn) {
        // The event is built from the old and new column before the field changes and fired after.
        final ChangeEvent event = willTrigger(Property.selectedColumn, this.selectedColumn, selectedColumn);
        this.selectedColumn = selectedColumn;
        trigger(event);
    }

    public SortDirection getSortDirection() {
        return sortDirection;
    }

    public void setSortDirection(final SortDirection sortDirection) {
        final ChangeEvent event = willTrigger(Property.sortDirection, this.sortDirection, sortDirection);
        this.sortDirection = sortDirection;
        trigger(event);
    }

    /**
     * True while a column is selected with a direction.
     */
    public boolean isSorted() {
        return null != selectedColumn && null != sortDirection;
    }
}
