/*
 * Shows the last quote tick of an order's underlying security through one graphic-only
 * QuoteLastIconText per cell.
 */
package com.cylania.desktop.follow.control;

import com.cylania.desktop.control.quote.QuoteLastIconText;
import com.cylania.follow.model.PublicOrder;
import com.cylania.javafx.control.SimpleTableCell;

import javafx.scene.control.ContentDisplay;

public class FollowQuoteLastTickCell extends SimpleTableCell<PublicOrder>
{
    private final QuoteLastIconText quoteLastIconText = new QuoteLastIconText();

    public FollowQuoteLastTickCell()
    {
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        setGraphic(quoteLastIconText);
    }

    @Override
    protected void updateItem(PublicOrder item, boolean empty)
    {
        super.updateItem(item, empty);

        // An empty cell passes null as the security, so it no longer points at a previous order's
        // security.
        if(null == item || empty)
        {
            quoteLastIconText.setSecurity(null);
            return;
        }

        quoteLastIconText.setSecurity(item.getUnderlyingSecurity());
    }
}
