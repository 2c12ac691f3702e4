/*
 * Table of the user's own equations, backed directly by the lists manager's user array through an
 * adapter. The header button adds the current equation, each row's context menu removes its
 * equation, and dragging a row reorders that same array. Every edit goes to the user array, and
 * the table follows it through the adapter.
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
	 * Names the drag content used when a row is dragged to a new position.
	 */
	private static final DataFormat DRAG_FORMAT = new DataFormat("application/x-tastytrade-pairs-equation");

	private final ObservableListAdapter<PairsEquation> observableListAdapter;
	
	@Inject
	public PairsEquationTableUser(final PairsTradingController pairsTradingController, final PairsTradingEquationListsManager listsManager) {
		super(pairsTradingController, listsManager);
		
		SimpleTableColumn<PairsEquation> column = new SimpleTableColumn<PairsEquation>().alignLeft();
		column.setCellFactory(col -> {
			SimpleTableFormattedCell<PairsEquation> cell = createCell(col);
	        
			// setup context menu
	        ContextMenu contextMenu = new ContextMenu();
	        MenuItem removeItem = ContextMenuItemFactory.negativeMenuItem("REMOVE", GlyphIcon.REMOVE);
	        removeItem.setOnAction(e -> {
	        	// The item is read when the menu action runs, not when the cell is built, because
	        	// cells are reused for different rows. The null check covers a cell with no item.
	        	PairsEquation pe = cell.getItem();
	        	if(null == pe) return;
	        	listsManager.getUserEquations().remove(pe);
	        });
	        contextMenu.getItems().add(removeItem);
	 
	        // The menu is attached only when the cell holds an item, so empty rows show no menu.
	        cell.setOnContextMenuRequested(e -> cell.setContextMenu(cell.isEmpty() ? null : contextMenu));
	        
	        return cell;
		});
		column.setHeaderCellFactory(col -> {
			SimpleTableHeaderCell<PairsEquation> headerCell = new SimpleTableHeaderCell<>();
			headerCell.getStyleClass().add(HEADER_CELL_CLASS);
			
			Button addButton = new Button("Add current to your list", IconView.with(GlyphHalflingIcon.PLUS_SIGN));
			addButton.getStyleClass().add(CSS_CLASS + "-add-button");
			addButton.setOnAction(e -> {
				e.consume();
				// Adding goes through the entry manager, which decides what "current" means.
				pairsTradingController.getPairsTradingEntryManager().addCurrentToUserEquations();
			});
			headerCell.setGraphic(addButton);
			headerCell.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
			
			return headerCell;
		});
		
		getColumns().add(column);

		// The adapter wraps the manager's user array itself, so additions, removals and reorders
		// on that array show in the table.
		observableListAdapter = new ObservableListAdapter<>(listsManager.getUserEquations());
		setItems(observableListAdapter.getObservableList());
	}
	
	@Override
	public SimpleTableRow<PairsEquation> createRow(final CollectionView<PairsEquation> tableView) {
		// The pe -> true test means every row can be dragged.
		return CollectionViewUtil.dragAndDroppable(super.createRow(tableView), DRAG_FORMAT,
				pe -> true,
				de -> {
					// The move takes the item out first, then inserts it. Example: with three
					// equations, dragging index 0 to drop index 3 leaves size 2 after the removal,
					// and min(3, 2) = 2 puts the item last.
					BouleArray<PairsEquation> pairsEquations = listsManager.getUserEquations();
					PairsEquation pairsEquation = pairsEquations.remove(de.getSourceIndex());
					pairsEquations.add(Math.min(de.getDropIndex(), pairsEquations.size()), pairsEquation);
				});
	}
}
