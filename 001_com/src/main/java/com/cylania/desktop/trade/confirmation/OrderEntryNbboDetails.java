/*
 * Region that shows the last price and the bid/ask of the controller's NBBO quote side by side.
 * The constructor binds both child views to the same read-only quote property. The region's
 * visible and managed flags follow whether that quote is non-null, so with no quote the region is
 * hidden and its parent lays out as if it were absent.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.trade.model.Quote;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.trade.nbbo.NbboBidAsk;
import tasty.desktop.trade.nbbo.NbboLast;
import com.cylania.javafx.util.InsetsHelper;

public class OrderEntryNbboDetails extends Region {
    private final NbboLast last = new NbboLast();
    private final NbboBidAsk bidAsk = new NbboBidAsk();

    @Inject
    public OrderEntryNbboDetails(OrderConfirmationController orderConfirmationController) {
        ReadOnlyObjectProperty<Quote> quoteProperty = orderConfirmationController.nbboQuoteProperty();

        last.quoteProperty().bind(quoteProperty);
        bidAsk.quoteProperty().bind(quoteProperty);

        getChildren().setAll(last, bidAsk);

        visibleProperty().bind(quoteProperty.isNotNull());
        managedProperty().bind(quoteProperty.isNotNull());
    }

    @Override
    public void layoutChildren() {
        InsetsHelper i = InsetsHelper.create(this);

        double x = i.contentX;
        // Each child gets half the content width less 10, leaving room between them: a content
        // width of 400 gives each child 190.
        double contentWidth = i.getContentWidth() / 2 - 10;

        i.leftToRight(last, x, contentWidth);

        x = i.getRightToLeftStart();

        i.rightToLeft(bidAsk, x, contentWidth);
    }
}
