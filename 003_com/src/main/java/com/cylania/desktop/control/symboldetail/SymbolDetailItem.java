/*
 * A Label that keeps a long and a short title for one quote value and draws itself through
 * SymbolDetailItemSkin, with the value node as the label's graphic. StartStock adds order-starting
 * behaviour tied to a bid or ask action.
 */
package com.cylania.desktop.control.symboldetail;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.trade.StartOrderHelper;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Quote;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;

import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.PlainText;

public class SymbolDetailItem extends Label {

    public static class StartStock extends SymbolDetailItem {
        private final FxBouleAdapter.Direction<Quote, PlainText> adapter;
        private final Action action;

        /**
         * Falls back to the start-order helper held in DesktopApp.TRADING_CONFIG. The longer
         * constructor accepts any helper.
         */
        public StartStock(String title, String shortTitle, FxBouleAdapter.Direction<Quote, PlainText> adapter,
                          Action action) {
            this(title, shortTitle, adapter, action, DesktopApp.TRADING_CONFIG.getStartOrderHelper());
        }

        public StartStock(String title, String shortTitle, FxBouleAdapter.Direction<Quote, PlainText> adapter,
                          Action action, StartOrderHelper startOrderHelper) {
            super(title, shortTitle, adapter.getNode());
            this.adapter = adapter;
            this.action = action;
            // The helper receives this item, a supplier that reads the adapter's current quote at
            // call time, and the action. Because of the supplier, the helper sees whichever quote
            // the adapter is bound to later.
            startOrderHelper.wireUp(this, adapter::getSource, action);
        }
    }

    private final String longTitle;
    private final String shortTitle;

    /**
     * The label's own text starts as the long title. The skin reads both titles through the
     * getters.
     */
    public SymbolDetailItem(String longTitle, String shortTitle, Node graphicNode) {
        super(longTitle, graphicNode);
        this.longTitle = longTitle;
        this.shortTitle = shortTitle;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new SymbolDetailItemSkin(this);
    }

}
