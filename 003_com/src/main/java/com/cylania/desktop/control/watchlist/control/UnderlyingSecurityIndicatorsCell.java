/*
 * A table cell that shows indicators for a quote's underlying security. An UnderlyingQuote item is
 * shown directly. Any other item has its underlying's quote fetched from QuoteService, and that
 * quote is held in subscribedQuote while it is shown. Each update releases the quote held by the
 * previous update, and does so only after the new quote is fetched.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.UnderlyingSecurityIndicatorsView;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;

import javafx.scene.control.ContentDisplay;

import com.cylania.javafx.control.SimpleTableCell;

public class UnderlyingSecurityIndicatorsCell extends SimpleTableCell<Quote> {
    private final UnderlyingSecurityIndicatorsView indicatorsView;
    private final QuoteService quoteService;
    private Quote subscribedQuote;

    public UnderlyingSecurityIndicatorsCell() {
        this(DesktopApp.TRADING_CONFIG.getQuoteService());
    }

    public UnderlyingSecurityIndicatorsCell(QuoteService quoteService) {
        this.indicatorsView = new UnderlyingSecurityIndicatorsView();
        this.quoteService = quoteService;
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        setGraphic(indicatorsView);
    }

    @Override
    protected void updateItem(Quote item, boolean empty) {
        super.updateItem(item, empty);
        // The quote from the last update is set aside here and released only at the end, after any
        // new fetch.
        final Quote previousQuote = subscribedQuote;
        subscribedQuote = null;
        if (null != item && !empty) {
            indicatorsView.setVisible(true);
            // An item that is itself an UnderlyingQuote needs no fetch, so subscribedQuote stays
            // null and nothing is released for it later.
            if (item instanceof UnderlyingQuote) {
                indicatorsView.setUnderlyingQuote((UnderlyingQuote) item);
            }
            else {
                final Quote quote = quoteService.getQuote(item.getSecurity().getUnderlyingSecurity());
                if (quote instanceof UnderlyingQuote) {
                    final UnderlyingQuote underlyingQuote = (UnderlyingQuote) quote;
                    subscribedQuote = underlyingQuote;
                    indicatorsView.setUnderlyingQuote(underlyingQuote);
                }
                else {
                    // A fetched quote that is not an UnderlyingQuote is released at once and the
                    // indicators are hidden, so subscribedQuote stays null for this row.
                    quoteService.unsubscribeQuote(quote);
                    indicatorsView.setUnderlyingQuote(null);
                    indicatorsView.setVisible(false);
                }
            }
        }
        else {
            indicatorsView.setUnderlyingQuote(null);
            indicatorsView.setVisible(false);
        }
        // Runs on every update, including empty rows, so a reused or cleared cell lets go of the
        // quote it fetched before.
        if (null != previousQuote) {
            quoteService.unsubscribeQuote(previousQuote);
        }
    }
}
