/*
 * Shows a label marked "B" whose read-only price position follows the bid of the assigned Quote.
 * When the quote property changes, the weak bid observer moves from the old quote to the new one
 * and the position is refreshed at once, making the label visible. A null quote sets NaN and hides
 * the label. Other code reads the position through pricePositionProperty.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.PricePositionable;
import com.cylania.trade.model.Quote;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyDoubleWrapper;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.Label;

public class ActiveTraderBidPriceView extends Label implements PricePositionable {
    private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");
    /**
     * NaN until the first quote arrives, meaning there is no price to place the label at.
     */
    private final ReadOnlyDoubleWrapper pricePosition = new ReadOnlyDoubleWrapper(this, "pricePosition", Double.NaN);
    /**
     * Ignores its event and reads the current quote, which is why it can be called with null to
     * force a refresh; no quote gives NaN.
     */
    private final Observer<ChangeEvent> bidObserver = event -> {
        Quote quote = getQuote();
        if (null == quote) {
            setPricePosition(Double.NaN);
        } else {
            setPricePosition(quote.getBid());
        }
    };
    /**
     * Registration and removal on a quote both use this single wrapper instance, so removal finds
     * exactly what was added.
     */
    private final WeakObserver<ChangeEvent> weakBidObserver = new WeakObserver<>(bidObserver);

    public ActiveTraderBidPriceView() {
        getStyleClass().addAll("active-trader-price-line", "active-trader-price-line-bid");
        quoteProperty().addListener((ChangeListener<Quote>) (observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.removeObserver(Quote.Property.bid, weakBidObserver);
            }
            if (null != newValue) {
                newValue.addObserver(Quote.Property.bid, weakBidObserver);
                // Pulls the current bid immediately, since the observer would otherwise only
                // report the next bid change.
                bidObserver.observe(null);

                this.setVisible(true);
            } else {
                setPricePosition(Double.NaN);

                this.setVisible(false);
            }
        });
        setText("B");
        // The listener does not fire for the initial null quote, so the label is hidden explicitly
        // here.
        setVisible(false);
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return pricePosition.getReadOnlyProperty();
    }

    private void setPricePosition(double pricePosition) {
        this.pricePosition.set(pricePosition);
    }

    public Quote getQuote() {
        return quote.get();
    }

    public ObjectProperty<Quote> quoteProperty() {
        return quote;
    }

    public void setQuote(Quote quote) {
        this.quote.set(quote);
    }
}
