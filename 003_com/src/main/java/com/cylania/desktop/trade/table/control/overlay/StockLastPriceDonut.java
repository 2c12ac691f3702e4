/*
 * Marks the underlying's last price with a region beside the strike column, hidden whenever its
 * price position is not a number. LastPricePositionable turns the quote into that position; the
 * constructor seeds it with the expiration's underlying quote and tearDown clears it.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.boule.TearDownable;
import com.cylania.desktop.trade.PricePositionable;
import com.cylania.desktop.trade.model.LastPricePositionable;
import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.scene.layout.Region;

import tasty.ui.orderentry.table.ProTableExpirationEntry;

public class StockLastPriceDonut extends Region implements PricePositionable, TearDownable {

    private final LastPricePositionable helper = new LastPricePositionable(this);

    public StockLastPriceDonut(OptionChainTableView tableView, ProTableExpirationEntry expirationEntry) {
        // Added before the quote is set, so the change caused by the first setQuote already
        // updates visibility.
        helper.pricePositionProperty().addListener((observable, oldValue, newValue) ->
                setVisible(!Double.isNaN(newValue.doubleValue())));
        getStyleClass().add("order-entry-table-stock-last-price");
        layoutXProperty().bind(tableView.getStrikeColumn().layoutXTickMarksStartProperty());
        helper.setQuote(expirationEntry.getUnderlyingQuote());
    }

    public Quote getQuote() {
        return helper.getQuote();
    }

    private ObjectProperty<Quote> quoteProperty() {
        return helper.quoteProperty();
    }

    private void setQuote(Quote quote) {
        helper.setQuote(quote);
    }

    @Override
    public void tearDown() {
        // Unbinding comes first because JavaFX throws when a bound property is set directly.
        quoteProperty().unbind();
        setQuote(null);
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return helper.pricePositionProperty();
    }
}
