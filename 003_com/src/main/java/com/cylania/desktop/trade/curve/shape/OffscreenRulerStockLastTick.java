/*
 * A last-price ruler tick that moves order-entry price focus to the quote's mid or last price when
 * clicked.
 */
package com.cylania.desktop.trade.curve.shape;

import tasty.ui.orderentry.OrderEntryFocusManager;

public class OffscreenRulerStockLastTick extends BaseRulerStockLastTick {

    public OffscreenRulerStockLastTick(OrderEntryFocusManager orderEntryFocusManager) {
        super(10);

        setOnMouseClicked(event -> {
            // Consumed so that ancestor nodes do not also handle the click.
            event.consume();

            orderEntryFocusManager.requestPriceFocus(getQuote().getMidOrLast());
        });
    }
}
