/*
 * Builds the three kinds of table row entries, each with a quote looked up for its security.
 * Header rows come from a group of unique entries and their summary statistics, position rows from
 * a single entry, and working-order rows from an order status. Every quote lookup goes through
 * getQuote.
 */
package com.cylania.desktop.control.position.model;

import com.cylania.desktop.control.position.manager.PositionTableRowManager;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.position.SummaryPositionStatistics;
import com.cylania.ui.manager.UniquePositionEntries;

public final class PositionRowEntryUtil {
	private PositionRowEntryUtil() {
	}

	/**
	 * Tries peek first and calls getQuote on the service only when peek returns null. A null
	 * security returns null at once, and rows built with a null quote report 0.0 as their last
	 * price.
	 */
	public static Quote getQuote( final QuoteService quoteService, final Security security ) {
		if ( null == security ) {
			return null;
		}
		final Quote quote = quoteService.peek( security );
		if ( null != quote ) {
			return quote;
		}

		return quoteService.getQuote( security );
	}

	public static PositionTableUniqueRowEntry buildHeader( final QuoteService quoteService, final PositionTableRowManager positionTableRowManager, final UniquePositionEntries uniquePositionEntries, final SummaryPositionStatistics summaryPositionStatistics ) {
		// Headers take the quote of the group's underlying security.
		final Quote quote = getQuote( quoteService, uniquePositionEntries.getUnderlyingSecurity() );
		return new PositionTableUniqueRowEntry( positionTableRowManager, uniquePositionEntries, summaryPositionStatistics, quote );
	}

	public static PositionTablePositionRowEntry buildPositionRowEntry( final QuoteService quoteService, final PositionTableRowManager positionTableRowManager, final PositionEntry positionEntry ) {
		// Uses the entry's own security for the quote, while headers and order rows use the
		// underlying; positionEntry must not be null here.
		final Quote quote = getQuote( quoteService, positionEntry.getSecurity() );
		return new PositionTablePositionRowEntry( positionTableRowManager, positionEntry, quote );
	}

	public static WorkingOrderPositionTableRowEntry buildOrderStatusRowEntry( final QuoteService quoteService, final OrderStatus status ) {
		final Quote quote = getQuote( quoteService, status.getUnderlyingSecurity() );
		return new WorkingOrderPositionTableRowEntry( quote, status );
	}
}
