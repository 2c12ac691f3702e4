/*
 * Shows indicator data for a row's underlying security and manages one quote subscription per
 * cell. A row that is already an UnderlyingQuote is shown directly; otherwise the cell asks the
 * quote service for the underlying's quote and keeps it in subscribedQuote while it is shown. Each
 * updateItem releases the quote held for the previous item.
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
        Quote previousQuote = subscribedQuote;
        // Cleared first so any branch that keeps no new quote leaves nothing to release on the
        // next update.
        subscribedQuote = null;

        if (null != item && !empty) {
            indicatorsView.setVisible(true);
            if (item instanceof UnderlyingQuote) {
                indicatorsView.setUnderlyingQuote((UnderlyingQuote) item);
            } else {
                Quote quote = quoteService.getQuote(item.getSecurity().getUnderlyingSecurity());
                if (quote instanceof UnderlyingQuote underlyingQuote) {
                    subscribedQuote = underlyingQuote;
                    indicatorsView.setUnderlyingQuote(underlyingQuote);
                } else {
                    // A quote that is not an UnderlyingQuote is released at once and the view
                    // hidden.
                    quoteService.unsubscribeQuote(quote);
                    indicatorsView.setUnderlyingQuote(null);
                    indicatorsView.setVisible(false);
                }
            }
        } else {
            indicatorsView.setUnderlyingQuote(null);
            indicatorsView.setVisible(false);
        }
        // The old quote is released after the new one is requested, so a row shown again with the
        // same underlying asks for it before letting the old one go.
        if (null != previousQuote) {
            quoteService.unsubscribeQuote(previousQuote);
        }
    }
}
