/*
 * Shows a last-price quote widget for each order's underlying security. The widget is taken from
 * an injected provider once per cell and then reused, and updateItem only changes which security
 * it is given.
 */
package com.cylania.desktop.follow.control;

import com.cylania.desktop.control.quote.QuoteLastIconText;

import javafx.scene.control.ContentDisplay;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.follow.model.PublicOrder;
import com.cylania.javafx.control.SimpleTableCell;

public class FollowQuoteLastTickCell extends SimpleTableCell<PublicOrder> {
    private final QuoteLastIconText quoteLastIconText;
    
    @Inject
    public FollowQuoteLastTickCell(Provider<QuoteLastIconText> quoteLastIconTextProvider) {
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);

        // This single provider call happens in the constructor. Empty rows pass null as the
        // security so they do not keep the previous order's security.
        quoteLastIconText = quoteLastIconTextProvider.get();
        setGraphic(quoteLastIconText);
    }

    @Override
    protected void updateItem(PublicOrder item, boolean empty) {
        super.updateItem(item, empty);
        if (null != item && !empty) {
            quoteLastIconText.setSecurity(item.getUnderlyingSecurity());
        } else {
            quoteLastIconText.setSecurity(null);
        }
    }
}
