/*
 * Shows the user's saved pairs equations in a single left-aligned column. The items come from an
 * adapter over the lists manager's user-equation array, so removals, additions and moves made on
 * that array appear in the table. Each non-empty cell offers a REMOVE context item. The header
 * holds a button that adds the current equation, and rows can be dragged to reorder the array.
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
     * Static, because JavaFX throws if a DataFormat with an identifier already in use is created a
     * second time. It marks drags as coming from this table.
     */
    private static final DataFormat DRAG_FORMAT = new DataFormat("application/x-tastytrade-pairs-equation");
    /**
     * Held as a field so the adapter stays referenced for as long as the table shows its list.
     */
    private final ObservableListAdapter<PairsEquation> observableListAdapter;

    @Inject
    public PairsEquationTableUser(PairsTradingController pairsTradingController, PairsTradingEquationListsManager listsManager) {
        super(pairsTradingController, listsManager);

        final SimpleTableColumn<PairsEquation> column = new SimpleTableColumn().alignLeft();
        column.setWidth(240);
        column.setCellFactory(col -> {
            final SimpleTableFormattedCell<PairsEquation> cell = createCell(col);
            final ContextMenu contextMenu = new ContextMenu();

            final MenuItem removeItem = ContextMenuItemFactory.negativeMenuItem("REMOVE", GlyphIcon.REMOVE);
            removeItem.setOnAction(event -> {
                final PairsEquation item = cell.getItem();
                // A cell's item can be null once it is empty or recycled, so REMOVE then does
                // nothing.
                if (null == item) {
                    return;
                }
                listsManager.getUserEquations().remove(item);
            });

            contextMenu.getItems().add(removeItem);

            // The menu is chosen on each request: empty cells get none, so right-clicking below
            // the last row shows nothing.
            cell.setOnContextMenuRequested(event -> cell.setContextMenu(cell.isEmpty() ? null : contextMenu));
            return cell;
        });

        column.setHeaderCellFactory(col -> {
            final SimpleTableHeaderCell<PairsEquation> headerCell = new SimpleTableHeaderCell();
            headerCell.getStyleClass().add("pairs-trading-equation-table-header");
            final Button addButton = new Button("Add current to your list", IconView.with(GlyphHalflingIcon.PLUS_SIGN));
            addButton.getStyleClass().add("pairs-trading-equation-table-add-button");
            addButton.setOnAction(event -> {
                event.consume();
                // The table changes only through the user-equation array this adds to, via the
                // adapter.
                pairsTradingController.getPairsTradingEntryManager().addCurrentToUserEquations();
            });
            headerCell.setGraphic(addButton);
            headerCell.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            return headerCell;
        });

        getColumns().add(column);

        // The table reads this adapter's list rather than a copy, which is how array edits reach
        // the rows.
        observableListAdapter = new ObservableListAdapter<>(listsManager.getUserEquations());
        setItems(observableListAdapter.getObservableList());
    }

    @Override
    public SimpleTableRow<PairsEquation> createRow(CollectionView<PairsEquation> tableView) {
        // Wraps the base row with drag-and-drop in DRAG_FORMAT, and the predicate accepts every
        // item.
        return CollectionViewUtil.dragAndDroppable(
                super.createRow(tableView),
                DRAG_FORMAT,
                item -> true,
                dragData -> {
                    final BouleArray<PairsEquation> pairsEquations = listsManager.getUserEquations();
                    // Removes the item first, so the array is one shorter before the insert.
                    final PairsEquation equation = pairsEquations.remove(dragData.getSourceIndex());
                    // The drop index is clamped to the shortened size. With [A,B,C], dragging A
                    // from 0 to drop index 3 gives [B,C] after removal, then index min(3,2)=2, so
                    // [B,C,A].
                    pairsEquations.add(Math.min(dragData.getDropIndex(), pairsEquations.size()), equation);
                });
    }
}
