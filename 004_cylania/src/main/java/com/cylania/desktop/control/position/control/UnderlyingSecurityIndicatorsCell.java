/*
 * Cell that shows an indicators view for the row's underlying security, using the underlying quote
 * from a QuoteService. On each updateItem it first unsubscribes the quote the view currently
 * holds. It then either clears and hides the view, or looks up the new underlying quote and gives
 * it to the view.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.UnderlyingSecurityIndicatorsView;
import com.cylania.desktop.control.position.model.BasePositionRowEntry;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.UnderlyingQuote;

import javafx.scene.control.ContentDisplay;

/**
 * The table cell type responsible for containing a UnderlyingSecurityIndicatorsView for a specified security.
 */
public class UnderlyingSecurityIndicatorsCell extends SimpleTableCell<BasePositionRowEntry> {
    private final UnderlyingSecurityIndicatorsView indicatorsView = new UnderlyingSecurityIndicatorsView();
    private final QuoteService quoteService;

    public UnderlyingSecurityIndicatorsCell() {
        // Without an argument, the cell uses the application's configured trading quote service.
        this(DesktopApp.TRADING_CONFIG.getQuoteService());
    }

    public UnderlyingSecurityIndicatorsCell(QuoteService quoteService) {
        this.quoteService = quoteService;
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        setGraphic(indicatorsView);
    }

    @Override
    protected void updateItem(BasePositionRowEntry item, boolean empty) {
        super.updateItem(item, empty);

        // The quote held from the previous row is released before the view is reused, so each
        // quote the view held is unsubscribed once.
        UnderlyingQuote underlyingQuote = indicatorsView.getUnderlyingQuote();
        if (null != underlyingQuote) {
            quoteService.unsubscribeQuote(underlyingQuote);
        }
        // A missing underlying security is treated like an empty cell.
        if (null == item || empty || null == item.getUnderlyingSecurity()) {
            indicatorsView.setUnderlyingQuote(null);
            indicatorsView.setVisible(false);
        } else {
            indicatorsView.setVisible(true);
            // The cast expects the service to return an UnderlyingQuote for an underlying
            // security; any other quote type throws ClassCastException.
            underlyingQuote = (UnderlyingQuote)quoteService.getQuote(item.getUnderlyingSecurity());
            indicatorsView.setUnderlyingQuote(underlyingQuote);
        }
    } // end updateItem
} // end class UnderlyingSecurityIndicatorsCell
