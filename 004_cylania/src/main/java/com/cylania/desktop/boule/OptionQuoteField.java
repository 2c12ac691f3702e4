/*
 * Static catalogue of display fields for option quotes. Each constant pairs the key that should
 * trigger a refresh with a lambda that formats one value of the quote. Probabilities, extrinsic
 * value and theoretical price are keyed on OptionStatistics properties. Implied volatility, the
 * greeks and open interest are keyed on OptionQuote properties.
 */
package com.cylania.desktop.boule;

import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.option.OptionStatistics;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;

public final class OptionQuoteField {
    private OptionQuoteField() {}

    /**
     * The three probability fields each show one probability through NumberFormatUtil.percent, and
     * each is keyed on its own property.
     */
    public static final SimpleBouleField<OptionQuote> PROB_ITM = new SimpleBouleField<>(OptionStatistics.Property.probabilityOfInTheMoney,
            (q) -> NumberFormatUtil.percent(q.getProbabilityOfInTheMoney()));

    public static final SimpleBouleField<OptionQuote> PROB_OTM = new SimpleBouleField<>(OptionStatistics.Property.probabilityOfOutTheMoney,
            (q) -> NumberFormatUtil.percent(q.getProbabilityOfOutTheMoney()));

    public static final SimpleBouleField<OptionQuote> PROB_TOUCH = new SimpleBouleField<>(OptionStatistics.Property.probabilityOfTouching,
            (q) -> NumberFormatUtil.percent(q.getProbabilityOfTouching()));

    /**
     * Extrinsic value is formatted by DataFormatUtil.ext.
     */
    public static final SimpleBouleField<OptionQuote> EXTRINSIC = new SimpleBouleField<>(OptionStatistics.Property.extrinsic,
            (q) -> DataFormatUtil.ext(q.getExtrinsic()));

    /**
     * The theoretical price is formatted against the option's underlying security, so the quote
     * must have a security with an underlying.
     */
    public static final SimpleBouleField<OptionQuote> THEO_PRICE = new SimpleBouleField<>(OptionStatistics.Property.theoreticalPrice,
            (q) -> QuotePriceFormatter.format(q.getTheoreticalPrice(), q.getSecurity().getUnderlyingSecurity()));

    public static final SimpleBouleField<OptionQuote> IMPLIED_VOLATILITY = new SimpleBouleField<>(OptionQuote.Property.impliedVolatility,
            (q) -> DataFormatUtil.optionImpliedVolatility(q.getImpliedVolatility()));

    /**
     * The greeks each use their own DataFormatUtil method. The false argument is passed through
     * as-is.
     */
    public static final SimpleBouleField<OptionQuote> DELTA = new SimpleBouleField<>(OptionQuote.Property.delta,
            (q) -> DataFormatUtil.delta(q.getDelta(), false));

    public static final SimpleBouleField<OptionQuote> THETA = new SimpleBouleField<>(OptionQuote.Property.theta,
            (q) -> DataFormatUtil.theta(q.getTheta(), false));

    public static final SimpleBouleField<OptionQuote> GAMMA = new SimpleBouleField<>(OptionQuote.Property.gamma,
            (q) -> DataFormatUtil.gamma(q.getGamma(), false));

    public static final SimpleBouleField<OptionQuote> VEGA = new SimpleBouleField<>(OptionQuote.Property.vega,
            (q) -> DataFormatUtil.vega(q.getVega(), false));

    /**
     * Open interest is cast to long before being handed to the magnitude formatter.
     */
    public static final SimpleBouleField<OptionQuote> OPEN_INTEREST = new SimpleBouleField<>(OptionQuote.Property.openInterest,
            (q) -> NumberFormatUtil.magnitude((long) q.getOpenInterest()));
}
