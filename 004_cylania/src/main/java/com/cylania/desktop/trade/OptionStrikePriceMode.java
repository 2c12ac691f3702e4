/*
 * Selects which quote price an option strike shows (ask, bid or mid). Each constant bundles the
 * quote property to watch, a getter for the value, an optional getter for its up/down direction
 * and a formatter. Consumers either call format or fetch the prepared quoteFormatter function.
 * Both read the value through the getter and hand the quote and value to the formatter.
 */
package com.cylania.desktop.trade;

import com.cylania.text.QuoteNumberFieldToString;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;

import java.util.function.BiFunction;
import java.util.function.Function;

public enum OptionStrikePriceMode {
    ASK(Quote.Property.ask, Quote.Property.askDirection, Quote::getAsk, Quote::getAskDirection),
    BID(Quote.Property.bid, Quote.Property.bidDirection, Quote::getBid, Quote::getBidDirection),
    /**
     * MID has no direction property or getter, so getDirection and getDirectionGetter return null
     * for it and callers must check before using them.
     */
    MID(Quote.Property.midPrice, null, Quote::getMidPrice, null);

    private final Quote.Property field;
    private final Quote.Property direction;
    private final Function<Quote, Double> fieldGetter;
    private final BiFunction<Quote, Double, String> formatter;
    private final Function<Quote, NumericDirection> directionGetter;
    private final Function<Quote, String> quoteFormatter;

    OptionStrikePriceMode(Quote.Property field, Quote.Property direction, Function<Quote, Double> fieldGetter, Function<Quote, NumericDirection> directionGetter) {
        // Every constant uses this four-argument constructor, so all of them format through
        // QuoteNumberFieldToString.PRICE.
        this(field, direction, fieldGetter, directionGetter, QuoteNumberFieldToString.PRICE::toString);
    }

    OptionStrikePriceMode(Quote.Property field, Quote.Property direction, Function<Quote, Double> fieldGetter, Function<Quote, NumericDirection> directionGetter, BiFunction<Quote, Double, String> formatter) {
        this.field = field;
        this.direction = direction;
        this.fieldGetter = fieldGetter;
        this.formatter = formatter;
        this.directionGetter = directionGetter;

        // Built once per constant by chaining the getter into the formatter, the same steps format
        // performs, so callers can reuse one Function instead of creating their own.
        this.quoteFormatter = quote -> {
            double value = fieldGetter.apply(quote);
            return formatter.apply(quote, value);
        };
    }

    public String format(Quote quote) {
        Double value = fieldGetter.apply(quote);
        return formatter.apply(quote, value);
    }

    public Quote.Property getField() {
        return field;
    }

    public Quote.Property getDirection() {
        return direction;
    }

    public BiFunction<Quote, Double, String> getFormatter() {
        return formatter;
    }

    public Function<Quote, NumericDirection> getDirectionGetter() {
        return directionGetter;
    }

    public Function<Quote, Double> getFieldGetter() {
        return fieldGetter;
    }

    public Function<Quote, String> getQuoteFormatter() {
        return quoteFormatter;
    }
}
