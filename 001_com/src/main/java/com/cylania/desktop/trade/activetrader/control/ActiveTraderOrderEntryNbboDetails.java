/*
 * Shows the last, bid and ask values for one quote, in a popup-styled region. All three children
 * are bound to this region's quote property, and the region hides itself while that quote is null.
 * Layout stacks the three children top to bottom from the content area's top.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.layout.Region;

import tasty.desktop.trade.nbbo.NbboAsk;
import tasty.desktop.trade.nbbo.NbboBid;
import tasty.desktop.trade.nbbo.NbboLast;
import com.cylania.javafx.util.InsetsHelper;

public class ActiveTraderOrderEntryNbboDetails extends Region {

    private final NbboLast last = new NbboLast();
    private final NbboBid bid = new NbboBid();
    private final NbboAsk ask = new NbboAsk();

    private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");

    public ActiveTraderOrderEntryNbboDetails() {
        // Unmanaged, so the parent's layout neither sizes nor positions this region; its owner has
        // to place it.
        setManaged(false);
        last.quoteProperty().bind(quote);
        bid.quoteProperty().bind(quote);
        ask.quoteProperty().bind(quote);

        getStyleClass().add("nbbo-details-popup");
        getChildren().addAll(last,bid,ask);
        setPrefWidth(150);
        visibleProperty().bind(quote.isNotNull());
    }

    /*
     * methods: properties
     */
    public ObjectProperty<Quote> quoteProperty() { return quote; }

    /*
     * methods: Region
     */
    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        double topY = helper.contentY;

        // Each topToBottom result is passed into the next call as the starting y, so last, bid and
        // ask are stacked in that order.
        topY = helper.topToBottom(last, topY);
        topY = helper.topToBottom(bid, topY);
        helper.topToBottom(ask, topY);
    }
}
