/*
 * A table cell that shows one price field of a quote through a direction label adapter. It is
 * wired to the start-order helper so the helper can act on the quote with the given action.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.trade.StartOrderHelper;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Quote;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.boule.UiQuoteDirection;

public class QuotePriceTableCell extends SimpleTableCell<Quote> {
    private final FxBouleAdapter.Direction<Quote, QuotePriceTableCell> adapter;
    private final Action action;

    public QuotePriceTableCell(UiQuoteDirection priceField, Action action) {
        this(priceField, action, DesktopApp.TRADING_CONFIG.getStartOrderHelper());
    }

    public QuotePriceTableCell(UiQuoteDirection priceField, Action action, StartOrderHelper startOrderHelper) {
        adapter = FxBoule.directionLabel(this, priceField);
        // The adapter's source follows the cell's item, so the label updates whenever the row is
        // reused for another quote.
        adapter.sourceProperty().bind(itemProperty());

        this.action = action;
        getStyleClass().add("simple-table-cell");

        // getItem is passed as a supplier, so the helper acts on the quote the cell holds at that
        // moment.
        startOrderHelper.wireUp(this, this::getItem, action);
    }
}
