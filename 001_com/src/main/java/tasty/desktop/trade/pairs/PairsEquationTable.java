/*
 * Base table for pairs equations. Each row shows the equation's left and right entries as readable
 * text. Row selection is tied to the controller's equation property, and clicking an item hands
 * that equation to the entry manager. Subclasses add the columns and the items and reuse
 * createCell and the header style class.
 */
package tasty.desktop.trade.pairs;

import com.cylania.trade.model.PairsEquation;

import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.CollectionViewUtil;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.event.SimpleTableEvent;
import tasty.javafx.control.SimpleTableFormattedCell;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.PairsTradingEntryManager;
import tasty.ui.orderentry.complex.PairsTradingEquationListsManager;

public class PairsEquationTable extends SimpleTableView<PairsEquation> {
	public static final String CSS_CLASS = "pairs-trading-equation-table";
	
	/**
	 * Derived from CSS_CLASS, so it reads "pairs-trading-equation-table-header".
	 */
	protected static final String HEADER_CELL_CLASS = CSS_CLASS + "-header";

	protected final PairsTradingController tradingController;
	protected final PairsTradingEquationListsManager listsManager;
	
	public PairsEquationTable(final PairsTradingController tradingController, final PairsTradingEquationListsManager listsManager) {
		this.tradingController = tradingController;
		this.listsManager = listsManager;
		
		addEventHandler(SimpleTableEvent.itemClicked(), this::handleItemClicked);
		
		getStyleClass().add(CSS_CLASS);
	}

	protected SimpleTableFormattedCell<PairsEquation> createCell(final SimpleTableColumn<PairsEquation> col) {
		// The column argument is not used; the text depends only on the equation's left and right
		// entries.
		return SimpleTableFormattedCell.with(pe -> PairsTradingEntryManager.humanizePairsEquation(pe.getLeftEntry(), pe.getRightEntry()));
	}
	
	@Override
	public SimpleTableRow<PairsEquation> createRow(final CollectionView<PairsEquation> tableView) {
		// Each row's selected state follows the controller's pairsEquationProperty, so the
		// highlight tracks the current equation even when it changes somewhere else.
		return NodeUtil.addStyleClass(CollectionViewUtil.selectable(super.createRow(tableView), tradingController.pairsEquationProperty()), "pairs-trading-equation-table-row");
	}

	protected void handleItemClicked(final SimpleTableEvent<PairsEquation> e) {
		// The click goes through the entry manager rather than writing the property directly.
		tradingController.getPairsTradingEntryManager().setPairsEquation(e.getItem());
	}
}
