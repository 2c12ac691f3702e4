/*
 * Shows a quote field in a table cell together with a tick glyph and a direction style that follow
 * a second quote key. The superclass drives subscription and value updates, and each override here
 * adds the direction work on top of it. The direction observer is attached and removed alongside
 * the value observer, and every value refresh or null quote also refreshes the tick.
 */
package com.cylania.desktop.control.quote;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;

import java.util.function.BiFunction;
import java.util.function.Function;

public class QuoteNumberDirectionTableCell<T> extends QuoteFieldTableCell<T> {

    private final Function<Quote, NumericDirection> directionFunction;
    private final QuoteTickIcon quoteTickIcon;
    private final Key directionKey;
    private NumericDirection previousDirection = null;
    private final Observer<ChangeEvent> handleDirectionChangeObserver;

    public QuoteNumberDirectionTableCell(Key propertyKey, Key directionKey, BiFunction<Quote, T, String> formatter, Function<Quote, NumericDirection> directionFunction) {
        super(propertyKey, formatter);
        this.directionFunction = directionFunction;
        quoteTickIcon = new QuoteTickIcon();
        this.directionKey = directionKey;
        graphicProperty().setValue(quoteTickIcon);

        // Reads currentQuote when the event fires, not when the cell was built, so the direction
        // comes from whatever quote the cell shows at that moment.
        handleDirectionChangeObserver = event -> updateTickDirection(directionFunction.apply(currentQuote));
    }

    @Override
    protected void subscribeQuote() {
        super.subscribeQuote();
        currentQuote.addObserver(directionKey, handleDirectionChangeObserver);
    }

    @Override
    protected boolean unsubscribeQuote() {
        // The direction observer is removed only when the superclass reports that it actually
        // unsubscribed, which keeps this remove paired with the add in subscribeQuote.
        if (super.unsubscribeQuote()) {
            currentQuote.removeObserver(directionKey, handleDirectionChangeObserver);
            return true;
        }
        return false;
    }

    @Override
    protected void updateQuoteValue(Quote quote, T item) {
        super.updateQuoteValue(quote, item);
        updateTickDirection(directionFunction.apply(quote));
    }
    
    @Override
    protected void updateNullQuote() {
        super.updateNullQuote();
        updateTickDirection(null);
    }
    
    protected void updateTickDirection(NumericDirection direction) {
        // An identity check against the last applied direction skips redundant style and icon
        // work. Null counts as a value here, so a null quote arriving after UP still clears the
        // tick.
        if (direction == previousDirection) {
            return;
        }
        previousDirection = direction;
        NumericDirectionHelper.updateDirection(this, direction);
        quoteTickIcon.setDirection(direction);
    }
}
