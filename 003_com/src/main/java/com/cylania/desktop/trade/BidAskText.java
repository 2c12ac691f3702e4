/*
 * Shows a quote's price as text: the ask for a LONG position type and the bid for any other value.
 * The quote and positionType properties each have a listener. The listener moves the updater's
 * subscription from the old quote field to the new one and then calls schedule(). The updater,
 * wired in the constructor, sets the text to formatPrice's result, which is null while either
 * property is null.
 */
package com.cylania.desktop.trade;

import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.util.QuotePriceFormatter;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.text.Text;

public class BidAskText extends Text {
    private static final String CSS_CLASS = "plain-text";

    /**
     * Maps LONG to ask and every other value, null included, to bid, so it never returns null.
     */
    public static Quote.Property forPositionType(PositionType positionType) {
        return positionType == PositionType.LONG
                ? Quote.Property.ask
                : Quote.Property.bid;
    }

    public static String formatPrice(PositionType positionType, Quote quote) {
        if(null == positionType || null == quote)
            return null;

        // Uses the same LONG-or-other split as forPositionType, so the formatted price is always
        // the field the updater is subscribed to.
        final double price = positionType == PositionType.LONG
                ? quote.getAsk()
                : quote.getBid();
        return QuotePriceFormatter.format(price, quote.getSecurity());
    }

    private final ObjectProperty<Quote> quote = new SimpleObjectProperty<>(this, "quote");
    private final ObjectProperty<PositionType> positionType = new SimpleObjectProperty<>(this, "positionType");

    private final JavaFxLoopUpdater updater = JavaFxLoopUpdater.createScheduleOnce();

    public BidAskText() {
        getStyleClass().add(CSS_CLASS);

        // Registers setText as the sink and formatPrice over the current properties as the source,
        // so each run recomputes from the latest quote and position type.
        updater.thenApply(this::setText, () -> formatPrice(getPositionType(), getQuote()));

        // For example, switching LONG to SHORT on a set quote unsubscribes ask, subscribes bid and
        // schedules a refresh; with no quote there is no subscription to move, so the listener
        // returns early.
        positionType.addListener((observable, oldValue, newValue) -> {
            final Quote quote = getQuote();
            if(null == quote)
                return;
            if(null != oldValue) {
                updater.off(quote, forPositionType(oldValue));
            }
            if(null != newValue) {
                updater.on(quote, forPositionType(newValue));
            }
            updater.schedule();
        });
        quote.addListener((observable, oldValue, newValue) -> {
            final Quote.Property field = forPositionType(getPositionType());
            if(null == field)
                return;

            if(null != oldValue) {
                updater.off(oldValue, field);
            }
            if(null != newValue) {
                updater.on(newValue, field);
            }
            updater.schedule();
        });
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

    public PositionType getPositionType() {
        return positionType.get();
    }

    public ObjectProperty<PositionType> positionTypeProperty() {
        return positionType;
    }

    public void setPositionType(PositionType positionType) {
        this.positionType.set(positionType);
    }
}
