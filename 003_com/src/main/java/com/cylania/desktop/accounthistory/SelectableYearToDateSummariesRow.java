/*
 * Table row for year-to-date summary statistics that shows, through the SELECTED pseudo class,
 * whether its item is in the shared SelectedYearToDateSummaryManager. Clicks change the selection
 * the same way as in the transaction row. A JavaFxLoopUpdater runs check whenever the selected
 * items or this row's item change.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.position.BouleablePositionStatistics;

import javafx.scene.input.MouseEvent;

import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.javafx.util.PseudoUtil;
import tasty.ui.accounthistory.SelectedYearToDateSummaryManager;

//
//	rows 'selectable' for a 'Year To Date Summary'
//
public class SelectableYearToDateSummariesRow extends SimpleTableRow<BouleablePositionStatistics> {
	private final SelectedYearToDateSummaryManager selectedSummaryManager;
	private final JavaFxLoopUpdater selectionUpdater;

	public SelectableYearToDateSummariesRow(SimpleTableView<BouleablePositionStatistics> sbsytv, SelectedYearToDateSummaryManager selectedSummaryManager) {
		super(sbsytv);
		this.selectedSummaryManager = selectedSummaryManager;

		addEventHandler(MouseEvent.MOUSE_CLICKED, given -> handleMouseClicked(given));

		selectionUpdater = JavaFxLoopUpdater.createScheduleOnce()	//	whenever any of the following changes, update the selected pseudo class
			.on(selectedSummaryManager.getSelectedItems())
			.on(itemProperty())
			.thenRun(this::check);
	}

	private void handleMouseClicked(MouseEvent given) {
		if (! MouseUtil.isPrimary(given)) return;	//	only respond to primary mouse button
		given.consume();
		BouleablePositionStatistics newItem = getItem();
		// Shift-click selects a range and a plain click toggles; an empty row does nothing after
		// consuming the click.
		if (null == newItem) return;
		if (given.isShiftDown())
			selectedSummaryManager.selectRangeItem(newItem);
		else
			selectedSummaryManager.toggle(newItem);
	}

	private void check() {
		// getItem() can be null on an empty row and is passed to contains unchanged, unlike the
		// transaction row's check.
		pseudoClassStateChanged(PseudoUtil.SELECTED, selectedSummaryManager.contains(getItem()));
	}
}
