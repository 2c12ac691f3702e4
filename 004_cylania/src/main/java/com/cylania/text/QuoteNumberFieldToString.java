/*
 * A strategy for rendering a numeric quote field as text, with two shared instances. DEFAULT
 * prints the raw double with String.valueOf. PRICE formats the value with the price rules of the
 * quote's security.
 */
package com.cylania.text;

import com.cylania.trade.model.Quote;
import com.cylania.util.QuotePriceFormatter;

public interface QuoteNumberFieldToString<T extends Quote> {

    static final QuoteNumberFieldToString DEFAULT = new QuoteNumberFieldToString() {

        @Override
        public String toString(Quote quote, double value) {
            return String.valueOf(value);
        }
    };

    static final QuoteNumberFieldToString PRICE = new QuoteNumberFieldToString() {

        @Override
        public String toString(Quote quote, double value) {
            // The quote must be non-null here, because its security decides the price format.
            return QuotePriceFormatter.format(value, quote.getSecurity());
        }
    };

    String toString(T quote, double value);
}
