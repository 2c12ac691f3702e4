package com.cylania.desktop.trade;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Quote;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import javafx.beans.value.ChangeListener;
import javafx.scene.Node;
import javafx.scene.effect.ColorAdjust;
import javafx.scene.effect.Effect;
import javafx.scene.input.MouseEvent;

/**
 * A node that starts a stock order when clicked, if it has a tradable quote and an action set. Also highlights the node on hover while its quote is tradable.
 */
public interface StockOrderStartable {

    String STOCK_STARTABLE_CSS_CLASS = "stock-order-startable";

    Effect HOVER = new ColorAdjust(0.0, 0.0, 0.5, 0.0);

    Set<AssetType> TRADABLE = Collections.unmodifiableSet(EnumSet.of(AssetType.STOCK, AssetType.FUTURES, AssetType.INDEX));

    OrderEntryController getOrderEntryController();

    ActiveTraderController getActiveTraderController();

    Quote getQuote();

    Action getAction();

    /**
     * Wires up the stock order startable behavior.
     * @param target the node to wire up
     * @param <T> a node type that is also a {@link StockOrderStartable}
     */
    static <T extends Node & StockOrderStartable> void wireUp(final T target) {

        // The class is added every time wireUp runs, so calling it twice on one node leaves the
        // class in the list twice.
        target.getStyleClass().add(STOCK_STARTABLE_CSS_CLASS);

        target.setOnMouseClicked((MouseEvent event) -> {
            final Quote quote = target.getQuote();
            final Action action = target.getAction();
            // The click needs a quote, an action and a tradable asset type. Otherwise nothing
            // opens, but the event is still consumed.
            if (null != quote && null != action && isQuoteTradable(quote)) {
                final VisualMode value = target.getOrderEntryController().getOrderEntryVisualMode();
                if (value == VisualMode.ACTIVE_TRADER) {
                    // Long actions are priced at the ask and the others at the bid. So a buy on a
                    // 10.00/10.05 quote starts at 10.05.
                    final double price = target.getAction().isLong() ? quote.getAsk() : quote.getBid();
                    target.getOrderEntryController().openOrderEntry();
                    target.getActiveTraderController().startOrder(quote.getSecurity(), action, price);
                } else {
                    target.getOrderEntryController().startStockOrder(quote, action);
                }
            }
            event.consume();
        });

        // The effect is only changed while the quote is tradable. If the quote stops being
        // tradable during a hover, the hover effect is never cleared.
        target.hoverProperty().addListener((ChangeListener<Boolean>)(observable, oldValue, newValue) -> {
            if (!isQuoteTradable(target.getQuote())) {
                return;
            }
            if (newValue) {
                target.setEffect(StockOrderStartable.HOVER);
            } else {
                target.setEffect(null);
            }
        });
    }

    /**
     * A null quote counts as not tradable, so callers need not check for null first.
     */
    static boolean isQuoteTradable(final Quote quote) {
        if (null == quote) {
            return false;
        }
        final AssetType assetType = quote.getAssetType();
        return TRADABLE.contains(assetType);
    }
}
