/*
 * Shows a label marked "A" whose read-only price position tracks the ask of the assigned Quote.
 * Assigning a quote moves a weak observer from the old quote's ask property to the new one,
 * computes the position at once and makes the label visible. Clearing the quote resets the
 * position to NaN and hides the label. The position is exposed through pricePositionProperty for
 * PricePositionable users.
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

public class ActiveTraderAskPriceView extends Label implements PricePositionable {
    private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");
    /**
     * Starts at NaN, so the view reports no position until a quote is assigned.
     */
    private final ReadOnlyDoubleWrapper pricePosition = new ReadOnlyDoubleWrapper(this, "pricePosition", Double.NaN);
    /**
     * Reads the quote from the property rather than from the event, so it can also be called with
     * a null event; a missing quote yields NaN.
     */
    private final Observer<ChangeEvent> askObserver = event -> {
        Quote quote = getQuote();
        if (null == quote) {
            setPricePosition(Double.NaN);
        } else {
            setPricePosition(quote.getAsk());
        }
    };
    /**
     * This wrapper, not askObserver itself, is what gets added to and removed from a quote, so the
     * same instance must be passed to both calls.
     */
    private final WeakObserver<ChangeEvent> weakAskObserver = new WeakObserver<>(askObserver);

    public ActiveTraderAskPriceView() {
        getStyleClass().addAll("active-trader-price-line", "active-trader-price-line-ask");
        quoteProperty().addListener((ChangeListener<Quote>) (observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.removeObserver(Quote.Property.ask, weakAskObserver);
            }
            if (null != newValue) {
                newValue.addObserver(Quote.Property.ask, weakAskObserver);
                // Copies the new quote's current ask at once instead of waiting for its next ask
                // change.
                askObserver.observe(null);

                this.setVisible(true);
            } else {
                setPricePosition(Double.NaN);

                this.setVisible(false);
            }
        });
        // The quote listener only runs on later changes, so the hidden starting state has to be
        // set here.
        setVisible(false);
        setText("A");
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
