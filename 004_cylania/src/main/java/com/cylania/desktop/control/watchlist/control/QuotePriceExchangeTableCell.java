/*
 * A table cell that renders a quote's price together with its exchange through a
 * QuoteBidAskExchangeText graphic. Through StockOrderStartable it also exposes what an order
 * needs: the row's quote, a fixed buy or sell action, and the order-entry and active-trader
 * controllers. wireUp attaches that behaviour to the cell once every field is set.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.boule.BouleField;
import com.cylania.desktop.control.quote.QuoteBidAskExchangeText;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.StockOrderStartable;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Quote;

public class QuotePriceExchangeTableCell extends SimpleTableCell<Quote> implements StockOrderStartable {

    private static final String CSS_CLASS = "quote-bid-ask-exchange-cell";

    /**
     * The action handed to StockOrderStartable for orders started from this cell.
     */
    private final Action action;
    private final OrderEntryController orderEntryController;
    private final ActiveTraderController activeTraderController;
    private final QuoteBidAskExchangeText textFlow;

    public QuotePriceExchangeTableCell( BouleField<Quote> field, BouleField<Quote> exchangeField, Action action ) {
        // Takes both controllers from the application-wide trading config; the longer constructor
        // lets a caller pass its own.
        this( field, exchangeField, action, DesktopApp.TRADING_CONFIG.getOrderEntryController(), DesktopApp.TRADING_CONFIG.getActiveTraderController() );
    }

    public QuotePriceExchangeTableCell( BouleField<Quote> field,
                                        BouleField<Quote> exchangeField,
                                        Action action,
                                        OrderEntryController orderEntryController,
                                        ActiveTraderController activeTraderController ) {
        this.action = action;
        this.orderEntryController = orderEntryController;
        this.activeTraderController = activeTraderController;

        getStyleClass().add( CSS_CLASS );
        // The graphic reads the price and exchange fields from whatever quote is set as its source
        // in updateItem.
        textFlow = new QuoteBidAskExchangeText( field, exchangeField );
        setGraphic( textFlow );

        // Called last, after every value the getters return has been assigned.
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

    @Override
    protected void updateItem( Quote item, boolean empty ) {
        super.updateItem( item, empty );
        // On an empty or null row the source is cleared, so a reused cell stops showing the quote
        // it held before.
        if( isEmpty() || null == item ) {
            setText( null );
            textFlow.setSource( null );
        } else {
            textFlow.setSource( item );
        }
    }
}
