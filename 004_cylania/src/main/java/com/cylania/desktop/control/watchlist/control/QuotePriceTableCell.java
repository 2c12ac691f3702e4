/*
 * A table cell that shows one quote field and lets the user start a stock order from it, with a
 * fixed action and the order-entry and active-trader controllers. It is the plain-text counterpart
 * of the price-and-exchange cell, with the same StockOrderStartable getters.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.boule.BouleField;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.StockOrderStartable;
import com.cylania.javafx.boule.control.SimpleBouleTableCell;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Quote;

import java.util.function.Function;

public class QuotePriceTableCell extends SimpleBouleTableCell<Quote, Quote> implements StockOrderStartable {

    private final Action action;
    private final OrderEntryController orderEntryController;
    private final ActiveTraderController activeTraderController;

    public QuotePriceTableCell( BouleField<Quote> field, Action action ) {
        // Both controllers come from the application-wide trading config unless the longer
        // constructor is used.
        this( field, action, DesktopApp.TRADING_CONFIG.getOrderEntryController(), DesktopApp.TRADING_CONFIG.getActiveTraderController() );
    }

    public QuotePriceTableCell( BouleField<Quote> field,
                                Action action,
                                OrderEntryController orderEntryController,
                                ActiveTraderController activeTraderController ) {
        // The identity mapping passes the row's Quote through unchanged as the object the field is
        // read from.
        super( field, Function.identity() );
        this.action = action;
        this.orderEntryController = orderEntryController;
        this.activeTraderController = activeTraderController;

        getStyleClass().add( "simple-table-cell" );
        // Called after action and both controllers are assigned, so every getter already returns
        // its final value.
        StockOrderStartable.wireUp( this );
    }

    @Override
    public ActiveTraderController getActiveTraderController() {
        return activeTraderController;
    }

    @Override
    public OrderEntryController getOrderEntryController() {
        return orderEntryController;
    }

    @Override
    public Quote getQuote() {
        // The row's current item, so null while the cell is empty.
        return getItem();
    }

    @Override
    public Action getAction() {
        return action;
    }
}
