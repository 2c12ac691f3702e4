/*
 * Shows the underlying security indicators view as the only content of a position-table cell and
 * fills it from the row's underlying quote.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.control.UnderlyingSecurityIndicatorsView;

import javafx.scene.control.ContentDisplay;

import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.WorkingOrderRowEntry;

public class UnderlyingSecurityIndicatorsCell extends SimpleTableCell<BasePositionRowEntry> {

	private final UnderlyingSecurityIndicatorsView indicatorsView = new UnderlyingSecurityIndicatorsView();

	public UnderlyingSecurityIndicatorsCell() {
		setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
		setGraphic(indicatorsView);
	}

	@Override
	protected void updateItem(BasePositionRowEntry item, boolean empty) {
		super.updateItem(item, empty);
		// All four conditions must hold. Otherwise the quote is cleared and the view hidden, so
		// empty cells, rows without an underlying quote and working-order rows show nothing, and a
		// reused cell drops its old quote.
		if (null != item && !empty && null != item.getUnderlyingQuote() && !(item instanceof WorkingOrderRowEntry)) {
			indicatorsView.setVisible(true);
			indicatorsView.setUnderlyingQuote(item.getUnderlyingQuote());
		} else {
			indicatorsView.setUnderlyingQuote(null);
			indicatorsView.setVisible(false);
		}
	}
}
