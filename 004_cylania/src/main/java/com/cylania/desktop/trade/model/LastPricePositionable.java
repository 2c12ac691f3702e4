/*
 * Tracks the last traded price of a settable Quote and exposes it as a read-only price position
 * plus a numeric direction for the given node. Setting a quote moves the last and lastDirection
 * observers from the old quote to the new one and reads both values at once. After that, each
 * change to either property rereads both. Every direction change is pushed onto the node through
 * NumericDirectionHelper.
 */
package com.cylania.desktop.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.desktop.trade.PricePositionable;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.Node;

public class LastPricePositionable implements PricePositionable {
    private final ObjectProperty<Quote> quote;
    private final DoubleProperty pricePosition;
    private final ObjectProperty<NumericDirection> numericDirection;
    
    private final Node source;
    /**
     * Strong reference kept in a field so the method reference stays reachable as long as this
     * object does; quotes only ever get the weak wrapper below.
     */
    private final Observer<ChangeEvent> quotePriceChangedObserver = this::updateQuotePosition;
    private final WeakObserver<ChangeEvent> weakQuotePriceChangedObserver = new WeakObserver<>(quotePriceChangedObserver);
    /**
     * JavaFX WeakChangeListener holds its listener weakly, so this field is what keeps the
     * direction listener alive.
     */
    private final ChangeListener<NumericDirection> directionChangeListener = this::handleDirectionChanged;
    private final WeakChangeListener<NumericDirection> weakDirectionChangeListener = new WeakChangeListener<>(directionChangeListener);

    public LastPricePositionable(Node source) {
        this.quote = new SimpleObjectProperty<>(source, "quote");
        // NaN until a quote with a last price is set.
        this.pricePosition = new SimpleDoubleProperty(source, "pricePosition", Double.NaN);
        this.numericDirection = new SimpleObjectProperty<>(source, "numericDirection", NumericDirection.SAME);

        this.source = source;
        this.quote.addListener(this::handleQuoteChanged);
        this.numericDirection.addListener(weakDirectionChangeListener);

        // A listener fires only on a change, so it is called once by hand to apply the initial
        // SAME direction to the node.
        directionChangeListener.changed(this.numericDirection, null, this.numericDirection.get());
    }

    protected void handleQuoteChanged(ObservableValue<? extends Quote> obs, Quote oldValue, Quote newValue) {
        unsubscribe(oldValue);
        subscribe(newValue);
        // Reads the new quote right away rather than waiting for its next change; when the new
        // quote is null, the price position and direction keep their previous values.
        updateQuotePosition(null);
    }

    protected void handleDirectionChanged(ObservableValue<? extends NumericDirection> obs, NumericDirection oldValue, NumericDirection newValue) {
        NumericDirectionHelper.updateDirection(source, newValue);
    }

    protected void unsubscribe(Quote quote) {
        if(null == quote) {
            return;
        }
        quote.removeObserver(Quote.Property.last, weakQuotePriceChangedObserver);
        quote.removeObserver(Quote.Property.lastDirection, weakQuotePriceChangedObserver);
    }

    protected void subscribe(Quote quote) {
        if(null == quote) {
            return;
        }
        quote.addObserver(Quote.Property.last, weakQuotePriceChangedObserver);
        quote.addObserver(Quote.Property.lastDirection, weakQuotePriceChangedObserver);
    }

    /**
     * The event is ignored, so a change to either last or lastDirection rereads both;
     * handleQuoteChanged calls it with null.
     */
    protected void updateQuotePosition(ChangeEvent event) {
        Quote quote = getQuote();
        if(null == quote) {
            return;
        }
        pricePosition.set(quote.getLast());
        numericDirection.set(quote.getLastDirection());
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

    public NumericDirection getNumericDirection() {
        return numericDirection.get();
    }

    public ReadOnlyObjectProperty<NumericDirection> numericDirectionProperty() {
        return numericDirection;
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return pricePosition;
    }
}
