/*
 * A last-price marker fitted to a 10px width. Clicking it consumes the event and asks the
 * order-entry controller to focus the quote's mid-or-last price.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.OrderEntryController;

public class OffscreenRulerStockLastTick extends BaseRulerStockLastTick {
    public OffscreenRulerStockLastTick(OrderEntryController orderEntryController) {
        super(10);

        setOnMouseClicked(event -> {
            event.consume();
            // A quote must be set before any click, since getQuote's result is dereferenced here.
            orderEntryController.requestPriceFocus(getQuote().getMidOrLast());
        });
    }
}
