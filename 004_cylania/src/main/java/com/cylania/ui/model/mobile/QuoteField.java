/*
 * Defines a fixed catalogue of quote fields, each binding a Quote property key to a formatter that
 * renders that property as text. Fields for price movement also carry a direction key and a
 * direction getter. Callers use the key to know which quote property a field reflects, then call
 * format or getDirection on a quote to get its display text and direction. Prices go through
 * QuotePriceFormatter together with the quote's security, volume through
 * NumberFormatUtil.magnitude, and the percent change through DataFormatUtil.netChangePercent.
 */
package com.cylania.ui.model.mobile;

import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.LruCache.Function;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;

public final class QuoteField {

    /**
     * Private, so the class serves only as a holder of its static fields.
     */
    private QuoteField() {
    }

    /**
     * Keyed on the security property, and its text is the security's symbol. format guards only
     * against a null quote, so the quote's security must be set.
     */
    public static final BouleField<Quote> SYMBOL = new BouleField<>(Quote.Property.security, new Function<Quote, String>() {
        @Override
        public String apply(final Quote quote) {
            return quote.getSecurity().getSymbol();
        }
    });

    /**
     * Ask price, formatted with the quote's security passed alongside the value. Its direction
     * comes from the separate askDirection property.
     */
    public static final BouleDirectionField<Quote> ASK = new BouleDirectionField<>(Quote.Property.ask,
            new Function<Quote, String>() {
                @Override
                public String apply(final Quote quote) {
                    return QuotePriceFormatter.format(quote.getAsk(), quote.getSecurity());
                }
            },
            Quote.Property.askDirection,
            new Function<Quote, NumericDirection>() {
                @Override
                public NumericDirection apply(final Quote quote) {
                    return quote.getAskDirection();
                }
            });

    /**
     * Same shape as ASK for the bid side, using the bid key and the bidDirection key.
     */
    public static final BouleDirectionField<Quote> BID = new BouleDirectionField<>(Quote.Property.bid,
            new Function<Quote, String>() {
                @Override
                public String apply(final Quote quote) {
                    return QuotePriceFormatter.format(quote.getBid(), quote.getSecurity());
                }
            },
            Quote.Property.bidDirection,
            new Function<Quote, NumericDirection>() {
                @Override
                public NumericDirection apply(final Quote quote) {
                    return quote.getBidDirection();
                }
            });

    /**
     * Last trade price, with lastDirection supplying its direction.
     */
    public static final BouleDirectionField<Quote> LAST_PRICE = new BouleDirectionField<>(Quote.Property.last,
            new Function<Quote, String>() {
                @Override
                public String apply(final Quote quote) {
                    return QuotePriceFormatter.format(quote.getLast(), quote.getSecurity());
                }
            },
            Quote.Property.lastDirection,
            new Function<Quote, NumericDirection>() {
                @Override
                public NumericDirection apply(final Quote quote) {
                    return quote.getLastDirection();
                }
            });

    /**
     * Volume has no direction and is shown through magnitude formatting rather than the price
     * formatter.
     */
    public static final BouleField<Quote> VOLUME = new BouleField<>(Quote.Property.volume,
            new Function<Quote, String>() {
                @Override
                public String apply(final Quote quote) {
                    return NumberFormatUtil.magnitude(quote.getVolume());
                }
            });

    /**
     * Day high, low, open and close are plain price fields with no direction, each formatted with
     * the quote's security like the other prices.
     */
    public static final BouleField<Quote> DAY_HIGH = new BouleField<>(Quote.Property.high,
            new Function<Quote, String>() {
                @Override
                public String apply(final Quote quote) {
                    return QuotePriceFormatter.format(quote.getHigh(), quote.getSecurity());
                }
            });

    public static final BouleField<Quote> DAY_LOW = new BouleField<>(Quote.Property.low,
            new Function<Quote, String>() {
                @Override
                public String apply(final Quote quote) {
                    return QuotePriceFormatter.format(quote.getLow(), quote.getSecurity());
                }
            });

    public static final BouleField<Quote> OPEN = new BouleField<>(Quote.Property.open,
            new Function<Quote, String>() {
                @Override
                public String apply(final Quote quote) {
                    return QuotePriceFormatter.format(quote.getOpen(), quote.getSecurity());
                }
            });

    public static final BouleField<Quote> CLOSE = new BouleField<>(Quote.Property.close,
            new Function<Quote, String>() {
                @Override
                public String apply(final Quote quote) {
                    return QuotePriceFormatter.format(quote.getClose(), quote.getSecurity());
                }
            });

    /**
     * Percent change. It shares the changeDirection key and getter with NET_CHANGE, so both show
     * the same direction for a quote.
     */
    public static final BouleDirectionField<Quote> NET_CHANGE_PERCENT = new BouleDirectionField<>(
            Quote.Property.changePercent,
            new Function<Quote, String>() {
                @Override
                public String apply(final Quote quote) {
                    return DataFormatUtil.netChangePercent(quote.getChangePercent());
                }
            },
            Quote.Property.changeDirection,
            new Function<Quote, NumericDirection>() {
                @Override
                public NumericDirection apply(final Quote quote) {
                    return quote.getChangeDirection();
                }
            });

    /**
     * Absolute change, formatted as a price, with the same direction source as NET_CHANGE_PERCENT.
     */
    public static final BouleDirectionField<Quote> NET_CHANGE = new BouleDirectionField<>(
            Quote.Property.change,
            new Function<Quote, String>() {
                @Override
                public String apply(final Quote quote) {
                    return QuotePriceFormatter.format(quote.getChange(), quote.getSecurity());
                }
            },
            Quote.Property.changeDirection,
            new Function<Quote, NumericDirection>() {
                @Override
                public NumericDirection apply(final Quote quote) {
                    return quote.getChangeDirection();
                }
            });

}
