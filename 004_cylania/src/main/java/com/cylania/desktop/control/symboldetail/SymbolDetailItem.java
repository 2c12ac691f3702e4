/*
 * A Label-based cell that holds a long and a short title plus a BouleText graphic whose source is
 * bound to the item's own quote property, so binding or setting that property drives the shown
 * value. SymbolDetailItemSkin lays the cell out and receives both titles. The nested StartStock
 * variant also supplies order-entry and active-trader controllers and an Action, then hands itself
 * to StockOrderStartable.wireUp.
 */
package com.cylania.desktop.control.symboldetail;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.StockOrderStartable;
import com.cylania.javafx.boule.control.BouleText;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;

/**
 * an item in {@link com.cylania.desktop.control.symboldetail.SymbolDetailView},
 * displaying a title label together with a value node.
 */
public class SymbolDetailItem<T extends Quote> extends Label{

    /**
     * Item for a price cell that can start a stock order: it reports its controllers, its Action
     * and the current quote through the StockOrderStartable getters.
     */
    public static class StartStock extends SymbolDetailItem<Quote> implements StockOrderStartable {
        private final OrderEntryController orderEntryController;
        private final ActiveTraderController activeTraderController;
        private final Action action;
        /**
         * Convenience constructor that takes both controllers from DesktopApp.TRADING_CONFIG.
         */
        public StartStock(String longTitle, String shortTitle, BouleText<Quote> graphicNode, Action action) {
            this(longTitle, shortTitle, graphicNode, action,
                    DesktopApp.TRADING_CONFIG.getOrderEntryController(),
                    DesktopApp.TRADING_CONFIG.getActiveTraderController());
        }
        public StartStock(String longTitle, String shortTitle, BouleText<Quote> graphicNode, Action action,
                          OrderEntryController orderEntryController, ActiveTraderController activeTraderController) {
            super(longTitle, shortTitle, graphicNode);
            this.orderEntryController = orderEntryController;
            this.activeTraderController = activeTraderController;
            this.action = action;
            // wireUp receives this and can reach the getters, so it is called only after all three
            // fields are assigned; calling it earlier would expose null controllers and a null
            // action.
            StockOrderStartable.wireUp(this);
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
            // Returns whatever quote the item currently holds, which is null until a quote is
            // bound or set.
            return (Quote) quoteProperty().get();
        }
        @Override
        public Action getAction() {
            return action;
        }
    }

    /**
     * Raw SimpleObjectProperty with this bean and the name "quote"; it starts as null.
     */
    private final ObjectProperty<T> quoteProperty = new SimpleObjectProperty(this, "quote");
    private final String longTitle;
    private final String shortTitle;

    public SymbolDetailItem(String longTitle, String shortTitle, BouleText<T> graphicNode) {
        // The label starts out showing the long title; the short title is only stored here so the
        // skin can use it.
        super(longTitle, graphicNode);
        this.longTitle = longTitle;
        this.shortTitle = shortTitle;
        // Once bound, the graphic's source can't be set directly; it follows this item's quote
        // property.
        graphicNode.sourceProperty().bind(quoteProperty);
    }

    public String getLongTitle() {
        return longTitle;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public ObjectProperty<T> quoteProperty() {
        return quoteProperty;
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        // Every item gets the custom skin, which casts the graphic to Text.
        return new SymbolDetailItemSkin(this);
    }
}
