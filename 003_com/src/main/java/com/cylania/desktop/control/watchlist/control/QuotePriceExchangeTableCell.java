/*
 * A table cell that shows a quote's price with its exchange through a QuotePriceExchangeText
 * graphic. The start-order helper is wired to the cell so it can start an order with the given
 * action for the cell's current quote.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.quote.QuotePriceExchangeText;
import com.cylania.desktop.trade.StartOrderHelper;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Quote;

import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.boule.UiQuoteDirection;

public class QuotePriceExchangeTableCell extends SimpleTableCell<Quote> {
    private static final String CSS_CLASS = "quote-bid-ask-exchange-cell";

    private final QuotePriceExchangeText textFlow;
    private final Action action;

    public QuotePriceExchangeTableCell(UiQuoteDirection priceExchangeField, Action action) {
        // Uses the application-wide start-order helper from the trading config.
        this(priceExchangeField, action, DesktopApp.TRADING_CONFIG.getStartOrderHelper());
    }

    public QuotePriceExchangeTableCell(UiQuoteDirection priceExchangeField, Action action, StartOrderHelper startOrderHelper) {
        this.action = action;
        getStyleClass().add(CSS_CLASS);

        textFlow = new QuotePriceExchangeText(priceExchangeField);
        setGraphic(textFlow);

        // Passes getItem as a method reference, so the helper reads whichever quote the cell holds
        // at the moment it acts.
        startOrderHelper.wireUp(this, this::getItem, action);
    }

    @Override
    protected void updateItem(Quote item, boolean empty) {
        super.updateItem(item, empty);
        // Empty or null rows clear both the text and the graphic's source, so a reused cell does
        // not show a stale price.
        if (!isEmpty() && null != item) {
            textFlow.setSource(item);
        }
        else {
            setText(null);
            textFlow.setSource(null);
        }
    }
}
