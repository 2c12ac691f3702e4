/*
 * Formats underlying-quote fields in columns that may hold any quote. Formatters are wrapped by
 * with, which gives null text for other quote types, while LIQUIDITY_RATING does its own
 * StockQuote check. Each constant has a main key and optional extra keys. The constructor puts the
 * main key first and the extras after it, in an unmodifiable list returned by getObservedKeys, so
 * a value computed from two properties watches both. Missing or NaN inputs become the shared NaN
 * text or Percent.NaN instead of reaching the formatters.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.Percent;
import com.cylania.util.QuotePriceFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * Fields of underlying quotes, typed to any quote so they can sit in tables of mixed quotes: other
 * quotes give null text.
 */
public enum UiUnderlyingQuote implements UiBouleField<Quote> {
    BETA(UnderlyingQuote.Property.beta, with(quote -> DataFormatUtil.beta(quote.getBeta()))),
    DIVIDEND_YIELD(UnderlyingQuote.Property.dividendYield, with(quote -> DataFormatUtil.dividendYield(quote.getDividendYield()))),
    IV_INDEX(UnderlyingQuote.Property.impliedVolatilityIndex,
             with(quote -> NumberFormatUtil.percentWithFraction(quote.getImpliedVolatilityIndex()))),
    /**
     * Change of the IV index over five days, in percentage points.
     */
    IV_INDEX_5_DAY_CHANGE(UnderlyingQuote.Property.impliedVolatilityIndex,
                          with(quote -> NumberFormatUtil.percentWithFraction(Percent.fromDecimal(quote.getImpliedVolatilityIndex5DayChange())))),
    /**
     * Rank and percentile go through ivPercent rather than percentWithFraction, so a null or NaN
     * value shows the placeholder. The percentile text reads getTosVolatilityPercentile.
     */
    IV_RANK(UnderlyingQuote.Property.impliedVolatilityRank, with(quote -> ivPercent(quote.getImpliedVolatilityRank()))),
    IV_PERCENTILE(UnderlyingQuote.Property.impliedVolatilityPercentile, with(quote -> ivPercent(quote.getTosVolatilityPercentile()))),
    IV_30_DAY(UnderlyingQuote.Property.impliedVolatility30Day,
              with(quote -> NumberFormatUtil.percentWithFraction(quote.getImpliedVolatility30Day()))),
    HV_30_DAY(UnderlyingQuote.Property.historicalVolatility30Day,
              with(quote -> NumberFormatUtil.percentWithFraction(quote.getHistoricalVolatility30Day()))),
    /**
     * Implied minus historical 30 day volatility, in percentage points.
     */
    IV_HV_30_DAY_DIFF(UnderlyingQuote.Property.impliedVolatility30Day,
                      with(quote -> NumberFormatUtil.percentWithFraction(ivHvDifference(quote))),
                      UnderlyingQuote.Property.historicalVolatility30Day),
    /**
     * Only stock quotes carry a liquidity rating; it shows as four stars.
     */
    LIQUIDITY_RATING(StockQuote.Property.liquidityRating,
                     quote -> quote instanceof StockQuote ? DataFormatUtil.liquidityRating(((StockQuote) quote).getLiquidityRating()) : null),
    /**
     * Stock quotes announce their own 52 week values, so both keys are watched.
     */
    YEAR_HIGH(UnderlyingQuote.Property.yearHigh,
              with(quote -> QuotePriceFormatter.format(quote.getYearHigh(), quote.getSecurity())),
              StockQuote.Property.yearHigh),
    YEAR_LOW(UnderlyingQuote.Property.yearLow,
             with(quote -> QuotePriceFormatter.format(quote.getYearLow(), quote.getSecurity())),
             StockQuote.Property.yearLow),
    ;

    private final Key key;
    private final UiFormatter<Quote> formatter;
    private final List<Key> observedKeys;

    /**
     * The main key is always first in observedKeys, and a constant without extras watches only
     * that key.
     */
    UiUnderlyingQuote(final Key key, final UiFormatter<Quote> formatter, final Key... extraKeys) {
        this.key = key;
        this.formatter = formatter;
        // A fresh ArrayList lets the extras be appended before the list is made read-only. For
        // example, IV_HV_30_DAY_DIFF gives impliedVolatility30Day followed by
        // historicalVolatility30Day.
        final List<Key> keys = new ArrayList<>();
        keys.add(key);
        keys.addAll(Arrays.asList(extraKeys));
        this.observedKeys = Collections.unmodifiableList(keys);
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<Quote> getFormatter() {
        return formatter;
    }

    @Override
    public List<Key> getObservedKeys() {
        return observedKeys;
    }

    /**
     * Adapts an underlying-quote formatter to any quote: other quotes give null instead of failing
     * on the cast.
     */
    static UiFormatter<Quote> with(final Function<UnderlyingQuote, String> formatter) {
        return quote -> quote instanceof UnderlyingQuote ? formatter.apply((UnderlyingQuote) quote) : null;
    }

    /**
     * IV rank and percentile are shown as a plain number of percent with one decimal; a missing
     * value shows as "--".
     */
    static String ivPercent(final Percent percent) {
        // The check runs before DataFormatUtil.ivRank, so a null or NaN value never reaches it.
        if (null == percent || percent.isNaN()) {
            return DataFormatUtil.NaN_STR;
        }
        return DataFormatUtil.ivRank(percent);
    }

    /**
     * Subtracts decimals: 0.35 implied and 0.28 historical give Percent.fromDecimal of about 0.07.
     * If either side is null or NaN, the result is Percent.NaN, which the caller then formats.
     */
    static Percent ivHvDifference(final UnderlyingQuote quote) {
        final Percent iv = quote.getImpliedVolatility30Day();
        final Percent hv = quote.getHistoricalVolatility30Day();
        if (null == iv || null == hv || iv.isNaN() || hv.isNaN()) {
            return Percent.NaN;
        }
        return Percent.fromDecimal(iv.getDecimal() - hv.getDecimal());
    }
}
