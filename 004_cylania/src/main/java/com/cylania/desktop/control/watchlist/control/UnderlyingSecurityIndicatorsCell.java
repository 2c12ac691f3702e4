/*
 * Shows the underlying-security indicators for a row's quote as the cell's only graphic. On each
 * update, the item itself is passed to the view when it is already an UnderlyingQuote. Otherwise
 * the quote of the item's underlying security is looked up through QuoteService. When no
 * UnderlyingQuote results, or the cell is empty, the view is cleared and hidden.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.UnderlyingSecurityIndicatorsView;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;

import javafx.scene.control.ContentDisplay;

public class UnderlyingSecurityIndicatorsCell extends SimpleTableCell<Quote> {
	
	private final UnderlyingSecurityIndicatorsView indicatorsView = new UnderlyingSecurityIndicatorsView();
	private final QuoteService quoteService;
	
	/**
	 * Takes the QuoteService from the application's trading config.
	 */
	public UnderlyingSecurityIndicatorsCell() {
		this(DesktopApp.TRADING_CONFIG.getQuoteService());
	}
	
	public UnderlyingSecurityIndicatorsCell(QuoteService quoteService) {
		this.quoteService = quoteService;
		// GRAPHIC_ONLY suppresses text. The single indicators view is reused for every item the
		// cell shows.
		setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
		setGraphic(indicatorsView);
	}

	@Override
	protected void updateItem(Quote item, boolean empty) {
		super.updateItem(item, empty);
		if (null != item && !empty) {
			indicatorsView.setVisible(true);
			if (item instanceof UnderlyingQuote) {
				indicatorsView.setUnderlyingQuote((UnderlyingQuote) item);
			} else {
				Quote quote = quoteService.getQuote(item.getSecurity().getUnderlyingSecurity());
				if (quote instanceof UnderlyingQuote) {
					UnderlyingQuote underlyingQuote = (UnderlyingQuote) quote;
					indicatorsView.setUnderlyingQuote(underlyingQuote);
				} else {
					// The looked-up quote is not an UnderlyingQuote, so it is handed back to
					// unsubscribeQuote before the indicators are cleared and hidden.
					quoteService.unsubscribeQuote(quote);
					indicatorsView.setUnderlyingQuote(null);
					indicatorsView.setVisible(false);
				}
			}
		} else {
			// Covers both empty cells and null items, so a recycled cell never keeps showing the
			// previous quote's indicators.
			indicatorsView.setUnderlyingQuote(null);
			indicatorsView.setVisible(false);
		}
	}
}
