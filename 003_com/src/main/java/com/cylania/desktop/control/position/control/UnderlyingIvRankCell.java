/*
 * Shows the implied volatility rank of a row's underlying quote as a numeric label, through an
 * FxBoule adapter whose source is that quote. COMPARATOR sorts rows by the same rank by comparing
 * their underlying quotes with QuoteComparator.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.control.watchlist.model.QuoteComparator;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;

import java.util.Comparator;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.boule.UiUnderlyingQuote;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.WorkingOrderRowEntry;

public class UnderlyingIvRankCell extends SimpleTableCell<BasePositionRowEntry> {

	private static final Comparator<Quote> QUOTE_COMPARATOR = QuoteComparator
			.forUnderlyingComparable(UnderlyingQuote::getImpliedVolatilityRank);
	public static final Comparator<BasePositionRowEntry> COMPARATOR = (left, right) -> QUOTE_COMPARATOR
			.compare(left.getUnderlyingQuote(), right.getUnderlyingQuote());

	private final FxBouleAdapter<Quote, UnderlyingIvRankCell> adapter = FxBoule.labelNumeric(this,
			UiUnderlyingQuote.IV_RANK);

	@Override
	protected void updateItem(BasePositionRowEntry item, boolean empty) {
		// Working-order rows return before super.updateItem runs: the text is cleared and the
		// adapter is detached from any quote.
		if (item instanceof WorkingOrderRowEntry) {
			this.setText(null);
			this.adapter.setSource(null);
			return;
		}

		super.updateItem(item, empty);

		// A null item gives a null source, which detaches the label from the previous row's quote.
		final Quote quote = null != item ? item.getUnderlyingQuote() : null;
		adapter.setSource(quote);
	}
}
