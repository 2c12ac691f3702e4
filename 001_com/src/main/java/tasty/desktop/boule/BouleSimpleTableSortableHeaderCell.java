/*
 * A sortable header cell that shows a width-dependent column title and a sort icon and keeps a
 * shared sort state in step with clicks. Clicks cycle the column through ascending, descending and
 * unsorted, writing the selected column to the state, while a listener copies each change of the
 * local sortDirection property into the state. An observer on the state's selected column clears
 * this cell's direction when a different column is selected, so only the selected column keeps a
 * direction.
 */
package tasty.desktop.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.scene.control.ContentDisplay;
import javafx.scene.input.MouseEvent;

import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableSortableHeaderCell;
import com.cylania.model.SortDirection;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.boule.table.BouleColumnMeta;
import tasty.ui.boule.table.BouleTableSortState;
import tasty.ui.util.TitleType;

public class BouleSimpleTableSortableHeaderCell<S extends Bouleable> extends SimpleTableCell<S> {
    private final ObjectProperty<SortDirection> sortDirection = new SimpleObjectProperty<>(this, "sortDirection");
    private final IconView iconView = NodeUtil.addStyleClass(new IconView(), "simple-table-cell-icon");
    /**
     * Holding the observer returned by addWeakObserver in a field keeps it reachable for as long
     * as the cell is.
     */
    private final Observer<ChangeEvent> currentColumnObserver;
    protected final BouleColumnMeta<S> columnMeta;
    private final BouleTableSortState<S> sortState;


    public BouleSimpleTableSortableHeaderCell(BouleColumnMeta<S> columnMeta, BouleTableSortState<S> sortState) {
        this.columnMeta = columnMeta;
        this.sortState = sortState;
        getStyleClass().addAll("simple-table-header-cell", "simple-table-header-cell-sortable");
        setContentDisplay(ContentDisplay.LEFT);
        setGraphic(iconView);
        setTextAlignment(BouleUiUtil.toFx(columnMeta.getTextAlignment()));

        // The title is set only when the width changes, so the cell has no text until its width
        // first changes.
        widthProperty().addListener((observable, oldValue, newValue) -> updateTitleText(newValue.doubleValue()));

        iconView
                .iconProperty()
                .bind(BindingUtil.createObjectBinding(sortDirectionProperty(), SimpleTableSortableHeaderCell::iconForSortDirection));

        addEventHandler(
                MouseEvent.MOUSE_CLICKED,
                e -> {
                    toggleSortDirection(e);
                }
        );
        currentColumnObserver = BouleUtil.addWeakObserver(
                sortState,
                BouleTableSortState.Property.selectedColumn,
                event -> {
                    // Only clears; the newly selected column sets its own direction in its click
                    // handler.
                    if (sortState.getSelectedColumn() != columnMeta.getColumnType()) {
                        sortDirection.set(null);
                    }
                }
        );
        // Restores the direction when this column is already selected as the cell is created; this
        // runs before the listener below is added, so it does not write the same direction back to
        // the state.
        if (sortState.getSelectedColumn() == columnMeta.getColumnType()) {
            setSortDirection(BouleUiUtil.toFx(sortState.getSortDirection()));
        }
        // From here on, every direction change, including the null set when another column is
        // selected, is written to the shared state.
        sortDirection.addListener(
                (observable, oldValue, newValue) -> {
                    sortState.setSortDirection(toBoule(newValue));
                }
        );
    }

    protected void updateTitleText(double colWidth) {
        String title = computeTitleText(colWidth);
        setText(title);
    }

    protected String computeTitleText(double colWidth) {
        TitleType titleType = BouleUiUtil.toTitleType(colWidth);
        String title = columnMeta.getTitleLookup().getTitle(titleType);
        return title;
    }

    private void toggleSortDirection(MouseEvent mouseEvent) {
        // Consumed so the click does not reach handlers further along the event route.
        mouseEvent.consume();
        if (sortState.getSelectedColumn() != columnMeta.getColumnType()) {
            // The column is selected before ASC is set so the other headers can reset and write
            // null first, and ASC is written last. Example: A is DESC and B is clicked; A goes to
            // null and writes null, then B and the state get ASC.
            sortState.setSelectedColumn(columnMeta.getColumnType());
            setSortDirection(SortDirection.ASC);
            return;
        }
        // For the already selected column the cycle is null to ASC, ASC to DESC, and DESC to no
        // selected column with no direction.
        SortDirection sortDirection = getSortDirection();
        if (null == sortDirection) {
            setSortDirection(SortDirection.ASC);
        } else if (SortDirection.ASC == sortDirection) {
            setSortDirection(SortDirection.DESC);
        } else {
            sortState.setSelectedColumn(null);
            setSortDirection(null);
        }
    }

    /**
     * Null stays null, DESC maps to DESC and every other value maps to ASC.
     */
    private com.cylania.model.SortDirection toBoule(SortDirection sortDirection) {
        if (null == sortDirection) {
            return null;
        }
        if (sortDirection == SortDirection.DESC) {
            return com.cylania.model.SortDirection.DESC;
        }
        return com.cylania.model.SortDirection.ASC;
    }

    public ObservableList<String> getColumnStyleClass(SimpleTableColumn<S> column) {
        return column.getHeaderStyleClass();
    }

    public SortDirection getSortDirection() {
        return sortDirection.get();
    }
    public ObjectProperty<SortDirection> sortDirectionProperty() {
        return sortDirection;
    }
    public void setSortDirection(SortDirection sortDirection) {
        this.sortDirection.set(sortDirection);
    }
}
