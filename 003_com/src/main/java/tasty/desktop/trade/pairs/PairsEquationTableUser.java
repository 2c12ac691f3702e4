/*
 * Shows the user's own list of pairs equations in a single left-aligned column, with items drawn
 * from the lists manager's user-equations array through an observable adapter. Each cell can be
 * removed through its own context menu. The header holds a button that asks the entry manager to
 * add the current equation to the list. Rows can be dragged to reorder the list. Removal and
 * reordering both edit the underlying array directly, not the table's observable list.
 */
package tasty.desktop.trade.pairs;

import com.cylania.boule.BouleArray;
import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.trade.model.PairsEquation;

import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.input.DataFormat;

import javax.inject.Inject;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.CollectionViewUtil;
import com.cylania.javafx.control.SimpleTableColumn;
import tasty.javafx.control.SimpleTableFormattedCell;
import com.cylania.javafx.control.SimpleTableHeaderCell;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.desktop.icon.IconView;
import tasty.ui.orderentry.complex.PairsTradingEquationListsManager;

public class PairsEquationTableUser extends PairsEquationTable {
    /**
     * Data format under which row drags are carried. Every row accepts a drop, since the filter
     * below always returns true.
     */
    private static final DataFormat DRAG_FORMAT = new DataFormat("application/x-tastyworks-pairs-equation");

    private final ObservableListAdapter<PairsEquation> observableListAdapter;

    @Inject
    public PairsEquationTableUser(PairsTradingController pairsTradingController,
            PairsTradingEquationListsManager listsManager) {
        super(pairsTradingController, listsManager);

        SimpleTableColumn<PairsEquation> column = new SimpleTableColumn().alignLeft();
        // Each cell gets its own context menu and its own remove action bound to that cell.
        column.setCellFactory(col -> {
            SimpleTableFormattedCell<PairsEquation> cell = createCell(col);

            ContextMenu contextMenu = new ContextMenu();
            MenuItem removeItem = ContextMenuItemFactory.negativeMenuItem("REMOVE", GlyphIcon.REMOVE);
            removeItem.setOnAction(event -> {
                PairsEquation item = cell.getItem();
                // Guards against a cell that held no item when the action ran.
                if (null == item) {
                    return;
                }
                listsManager.getUserEquations().remove(item);
            });
            contextMenu.getItems().add(removeItem);

            cell.setOnContextMenuRequested(event -> {
                // The menu is attached at request time and only for non-empty cells, so
                // right-clicking a blank row shows nothing.
                cell.setContextMenu(cell.isEmpty() ? null : contextMenu);
            });

            return cell;
        });
        column.setHeaderCellFactory(col -> {
            SimpleTableHeaderCell<PairsEquation> headerCell = new SimpleTableHeaderCell<>();
            headerCell.getStyleClass().add("pairs-trading-equation-table-header");

            Button addButton = new Button("Add current to your list", IconView.with(GlyphHalflingIcon.PLUS_SIGN));
            addButton.getStyleClass().add("pairs-trading-equation-table-add-button");
            addButton.setOnAction(event -> {
                // Consumed so the click is not handled further by the header cell.
                event.consume();
                pairsTradingController.getPairsTradingEntryManager().addCurrentToUserEquations();
            });

            headerCell.setGraphic(addButton);
            headerCell.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            return headerCell;
        });
        getColumns().add(column);

        // The adapter is kept in a field for the life of the table, and its observable list
        // becomes the table's items.
        observableListAdapter = new ObservableListAdapter<>(listsManager.getUserEquations());
        setItems(observableListAdapter.getObservableList());
    }

    @Override
    public SimpleTableRow<PairsEquation> createRow(CollectionView<PairsEquation> tableView) {
        SimpleTableRow<PairsEquation> row = super.createRow(tableView);

        return CollectionViewUtil.dragAndDroppable(
                row,
                DRAG_FORMAT,
                item -> true,
                dragData -> {
                    BouleArray<PairsEquation> pairsEquations = listsManager.getUserEquations();
                    // Removes the equation at the drag source before inserting it, so the drop
                    // index is applied to the shortened list.
                    PairsEquation equation = pairsEquations.remove(dragData.getSourceIndex());
                    // Clamped to the list end. For example, with 3 equations, dragging index 0 to
                    // drop index 3 leaves size 2 after removal, so it is inserted at min(3, 2) =
                    // 2, the last position.
                    pairsEquations.add(Math.min(dragData.getDropIndex(), pairsEquations.size()), equation);
                });
    }
}
