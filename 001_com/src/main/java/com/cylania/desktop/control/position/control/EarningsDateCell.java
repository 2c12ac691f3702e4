/*
 * Shows the earnings date of a position row's underlying by pointing one label adapter at that
 * row's underlying quote. Each updateItem call swaps the adapter's source, and working order rows
 * get a blank cell with the adapter detached.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.trade.model.Quote;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.ui.boule.UiStockQuote;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.WorkingOrderRowEntry;

/**
 * Earnings date column: the expected report date of the row's underlying, following its quote.
 */
public class EarningsDateCell extends SimpleTableCell<BasePositionRowEntry> {

	private final FxBouleAdapter<Quote, EarningsDateCell> adapter = FxBoule.label(this, UiStockQuote.EARNINGS_DATE);

	@Override
	protected void updateItem(BasePositionRowEntry item, boolean empty) {
		// Working order rows show no earnings date.
		if (item instanceof WorkingOrderRowEntry) {
			this.setText(null);
			// Cells are reused, so detaching here keeps a cell from holding the quote of a
			// position row it showed before.
			this.adapter.setSource(null);
			return;
		}

		super.updateItem(item, empty);

		final Quote quote = null != item ? item.getUnderlyingQuote() : null;
		adapter.setSource(quote);
	}
}
