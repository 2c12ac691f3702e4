/*
 * A SimpleTableColumn for Bouleable rows whose header cells are sortable header cells sharing one
 * column meta and one sort state. Each header-cell request creates a new cell over the same meta
 * and state, and the preferred width is taken from the meta.
 */
package tasty.desktop.boule;

import com.cylania.boule.Bouleable;

import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.boule.table.BouleColumnMeta;
import tasty.ui.boule.table.BouleTableSortState;

/**
 * A sortable, combining <code>SimpleTableColumn</code> and
 * <code>BouleSimpleTableSortableHeaderCell</code>.
 */
public class BouleSimpleTableSortableColumn<S extends Bouleable> extends SimpleTableColumn<S> {
    private final BouleColumnMeta<S> columnMeta;
    public BouleSimpleTableSortableColumn(
            BouleColumnMeta<S> columnMeta,
            BouleTableSortState<S> sortState
    ) {
        this.columnMeta = columnMeta;
        setHeaderCellFactory(
                tableColumn -> {
                    // Every header cell gets the same sortState, which is how selecting one column
                    // resets the others.
                    return new BouleSimpleTableSortableHeaderCell<>(columnMeta, sortState);
                }
        );
        setPrefWidth(columnMeta.getPlatformWidth());
    }

    public BouleColumnMeta<S> getColumnMeta() {
        return columnMeta;
    }
}
