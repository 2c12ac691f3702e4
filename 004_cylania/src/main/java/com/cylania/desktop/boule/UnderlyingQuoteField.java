/*
 * Display fields for underlying-quote statistics: implied volatility index and rank, dividend
 * yield and beta. A private with adapter lets each field accept any Quote and return null text
 * when the quote is not an UnderlyingQuote.
 */
package com.cylania.desktop.boule;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.NumberFormatUtil;

import java.util.function.Function;

public final class UnderlyingQuoteField {

    /**
     * Mirrors StockQuoteField.with but is private to this class. A null input, or any quote that
     * is not an UnderlyingQuote, yields null rather than a cast failure.
     */
    private static Function<Quote, String> with(Function<UnderlyingQuote, String> formatter) {
        return quote -> {
            if (quote instanceof UnderlyingQuote) {
                UnderlyingQuote underlyingQuote = (UnderlyingQuote) quote;
                return formatter.apply(underlyingQuote);
            }
            return null;
        };
    }

    private UnderlyingQuoteField() { }


    public static final SimpleBouleField<Quote> IV_INDEX = new SimpleBouleField<>(
        UnderlyingQuote.Property.impliedVolatilityIndex,
        with(quote -> NumberFormatUtil.percentWithFraction(quote.getImpliedVolatilityIndex()))
    );

    /**
     * Keyed on impliedVolatilityPercentile, while the text comes from getTosVolatilityPercentile
     * passed through DataFormatUtil.ivRank.
     */
    public static final SimpleBouleField<Quote> IV_RANK = new SimpleBouleField<>(
        UnderlyingQuote.Property.impliedVolatilityPercentile,
        with(quote -> DataFormatUtil.ivRank(quote.getTosVolatilityPercentile()))
    );

    public static final SimpleBouleField<Quote> DIVIDEND_YIELD = new SimpleBouleField<>(
        UnderlyingQuote.Property.dividendYield,
        with(quote -> DataFormatUtil.dividendYield(quote.getDividendYield()))
    );

    public static final SimpleBouleField<Quote> BETA = new SimpleBouleField<>(
        UnderlyingQuote.Property.beta,
        with(quote -> DataFormatUtil.beta(quote.getBeta()))
    );
}
