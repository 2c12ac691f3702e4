/*
 * Maps each position-table column to the key whose change redraws it and a formatter over a row
 * entry. Most formatters are built by small adapters (stats, entry, quote, option and underlying).
 * Each adapter pulls the matching object out of the row and gives null when that object is absent
 * or of the wrong kind, so each constant only formats the value itself. quote and underlying reuse
 * the UiQuote, UiUnderlyingQuote and UiStockQuote fields. moneyness and the expiration lookup read
 * the security and the underlying quote together.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.model.option.OptionStatistics;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.Percent;
import com.cylania.util.QuotePriceFormatter;

import java.util.function.Function;

import tasty.ui.position.model.BasePositionRowEntry;

/**
 * Text fields of position table rows. A row forwards observation to its statistics and quotes, so
 * each field is keyed by the property it reads from them; values a row does not have (a group
 * has no single option) give null.
 */
public enum UiPositionRow implements UiBouleField<BasePositionRowEntry> {
    POP(PositionStatistics.Property.pop, stats(s -> DataFormatUtil.pop(s.getPop()))),
    EXTRINSIC(PositionStatistics.Property.extrinsicValue, stats(s -> DataFormatUtil.ext(s.getExtrinsicValue()))),
    /**
     * Extrinsic value as a share of the position's cost.
     */
    EXTRINSIC_RATE_OF_RETURN(PositionStatistics.Property.extrinsicValue, stats(s -> {
        // A missing value or a zero cost gives INVALID_PERCENT instead of dividing by zero.
        // Otherwise the ratio of extrinsic value to cost is shown, so 50 / 1000 = 0.05 appears as
        // 5% with a fraction.
        if (null == s.getExtrinsicValue() || null == s.getCost() || 0 == s.getCost().getValue()) {
            return NumberFormatUtil.INVALID_PERCENT;
        }
        return NumberFormatUtil.percentWithFraction(Percent.fromDecimal(s.getExtrinsicValue().getValue() / s.getCost().getValue()));
    })),
    DELTA_NET(PositionStatistics.Property.deltaNet, stats(s -> DataFormatUtil.delta(s.getDeltaNet(), false))),
    DELTA_PER_QTY(PositionStatistics.Property.deltaPerQuantity, stats(s -> DataFormatUtil.delta(s.getDeltaPerQuantity(), false))),
    THETA_NET(PositionStatistics.Property.thetaNet, stats(s -> DataFormatUtil.theta(s.getThetaNet(), false))),
    THETA_PER_QTY(PositionStatistics.Property.thetaPerQuantity, stats(s -> DataFormatUtil.theta(s.getThetaPerQuantity(), false))),
    GAMMA_NET(PositionStatistics.Property.gammaNet, stats(s -> DataFormatUtil.gamma(s.getGammaNet(), false))),
    GAMMA_PER_QTY(PositionStatistics.Property.gammaPerQuantity, stats(s -> DataFormatUtil.gamma(s.getGammaPerQuantity(), false))),
    VEGA_NET(PositionStatistics.Property.vegaNet, stats(s -> DataFormatUtil.vega(s.getVegaNet(), false))),
    VEGA_PER_QTY(PositionStatistics.Property.vegaPerQuantity, stats(s -> DataFormatUtil.vega(s.getVegaPerQuantity(), false))),
    BETA(PositionStatistics.Property.beta, stats(s -> DataFormatUtil.beta(s.getBeta()))),
    BETA_WEIGHTED_DELTA_NET(PositionStatistics.Property.betaWeightedDeltaNet, stats(s -> DataFormatUtil.delta(s.getBetaWeightedDeltaNet()))),
    CLOSE_PRICE(PositionEntry.Property.closePrice, entry(e -> QuotePriceFormatter.format(e.getClosePrice(), e.getSecurity()))),
    /**
     * A creation time is required; the day count itself comes from getDaysSinceCreated. This field
     * redraws on quantity changes.
     */
    DAYS_SINCE_CREATED(PositionEntry.Property.quantity, entry(e -> null == e.getCreatedAt() ? null : Integer.toString(e.getDaysSinceCreated()))),
    MARGIN_REQUIREMENT(PositionStatistics.Property.currentValue, entry(e -> DataFormatUtil.cost(e.getMarginRequirement()))),
    DAYS_TO_EXPIRATION(PositionEntry.Property.securityImmutable, row -> {
        final Security security = row.getSecurity();
        // A row without a security, or a security without an expiration date, gives null;
        // otherwise the security's own day count is shown.
        if (null == security || null == security.getExpirationDate()) {
            return null;
        }
        return Integer.toString(security.getDaysToExpiration());
    }),
    /**
     * How far the underlying is on the money side of the strike, in percent of the strike; ITM
     * shows it for options in the money, OTM for options out of it.
     */
    ITM_PERCENT(Quote.Property.last, row -> moneyness(row, true)),
    /**
     * Both moneyness fields redraw on the last price of the row quote, while moneyness itself
     * reads the underlying's mid or last price.
     */
    OTM_PERCENT(Quote.Property.last, row -> moneyness(row, false)),
    QUOTE_BID(Quote.Property.bid, quote(UiQuote.BID)),
    QUOTE_ASK(Quote.Property.ask, quote(UiQuote.ASK)),
    QUOTE_LAST(Quote.Property.last, quote(UiQuote.LAST_PRICE)),
    QUOTE_MID(Quote.Property.midPrice, quote(UiQuote.MID_PRICE)),
    VOLUME(Quote.Property.volume, quote(UiQuote.VOLUME)),
    OPTION_IMPLIED_VOLATILITY(OptionQuote.Property.impliedVolatility,
                              option(q -> DataFormatUtil.optionImpliedVolatility(q.getImpliedVolatility()))),
    /**
     * NaN open interest shows DataFormatUtil.NaN_STR. Otherwise the value is truncated to a long
     * before magnitude formatting, so 1234.9 becomes 1234 first.
     */
    OPTION_OPEN_INTEREST(OptionQuote.Property.openInterest,
                         option(q -> Double.isNaN(q.getOpenInterest()) ? DataFormatUtil.NaN_STR : NumberFormatUtil.magnitude((long) q.getOpenInterest()))),
    PROB_TOUCH(OptionStatistics.Property.probabilityOfTouching,
               option(q -> NumberFormatUtil.percent(q.getProbabilityOfTouching()))),
    THEO_PRICE(OptionStatistics.Property.theoreticalPrice,
               option(q -> QuotePriceFormatter.format(q.getTheoreticalPrice(), q.getSecurity()))),
    /**
     * Implied volatility of the option's own expiration, read from the underlying's expirations.
     */
    IV_PER_EXPIRATION(QuoteExpiration.Property.impliedVolatility, row -> {
        final Security security = row.getSecurity();
        final UnderlyingQuote underlying = row.getUnderlyingQuote();
        // All four must be present: without an expiration date there is nothing to look up, and
        // without the underlying's expirations there is nothing to look it up in.
        if (null == security || null == security.getExpirationDate() || null == underlying || null == underlying.getExpirations()) {
            return null;
        }
        final QuoteExpiration expiration = underlying.getExpirations().getNearestExpirationToDate(security.getExpirationDate());
        // The lookup by the security's expiration date may return null, and then the field is null
        // as well.
        return null == expiration ? null : DataFormatUtil.optionImpliedVolatility(expiration.getImpliedVolatility());
    }),
    IV_RANK(UnderlyingQuote.Property.impliedVolatilityRank, underlying(UiUnderlyingQuote.IV_RANK)),
    IV_30_DAY(UnderlyingQuote.Property.impliedVolatility30Day, underlying(UiUnderlyingQuote.IV_30_DAY)),
    HV_30_DAY(UnderlyingQuote.Property.historicalVolatility30Day, underlying(UiUnderlyingQuote.HV_30_DAY)),
    /**
     * The 60-day and 90-day historical volatility are formatted here directly rather than through
     * UiUnderlyingQuote, so they carry their own null check on the underlying.
     */
    HV_60_DAY(UnderlyingQuote.Property.historicalVolatility60Day, row -> null == row.getUnderlyingQuote()
            ? null : NumberFormatUtil.percentWithFraction(row.getUnderlyingQuote().getHistoricalVolatility60Day())),
    HV_90_DAY(UnderlyingQuote.Property.historicalVolatility90Day, row -> null == row.getUnderlyingQuote()
            ? null : NumberFormatUtil.percentWithFraction(row.getUnderlyingQuote().getHistoricalVolatility90Day())),
    /**
     * Sector and industry exist only on StockQuote; any other underlying quote, or none, gives
     * null.
     */
    SECTOR(StockQuote.Property.sector, row -> row.getUnderlyingQuote() instanceof StockQuote
            ? ((StockQuote) row.getUnderlyingQuote()).getSector() : null),
    INDUSTRY(StockQuote.Property.industry, row -> row.getUnderlyingQuote() instanceof StockQuote
            ? ((StockQuote) row.getUnderlyingQuote()).getIndustry() : null),
    /**
     * Days to the underlying's next earnings; the indicators cell draws it.
     */
    UNDERLYING_INDICATORS(StockQuote.Property.earnings, underlying(UiStockQuote.DAYS_TO_EARNINGS)),
    IV_HV_30_DAY_DIFF(UnderlyingQuote.Property.impliedVolatility30Day, underlying(UiUnderlyingQuote.IV_HV_30_DAY_DIFF)),
    IV_INDEX_5_DAY_CHANGE(UnderlyingQuote.Property.impliedVolatilityIndex, underlying(UiUnderlyingQuote.IV_INDEX_5_DAY_CHANGE)),
    EARNINGS_DATE(StockQuote.Property.earnings, underlying(UiStockQuote.EARNINGS_DATE)),
    DIVIDEND_DATE(StockQuote.Property.dividendDate, underlying(UiStockQuote.DIVIDEND_DATE)),
    ;

    private final Key key;
    private final UiFormatter<BasePositionRowEntry> formatter;

    UiPositionRow(final Key key, final UiFormatter<BasePositionRowEntry> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<BasePositionRowEntry> getFormatter() {
        return formatter;
    }

    /**
     * Each adapter wraps a value formatter with the row lookup. stats and entry check for null, so
     * the wrapped function never receives a missing object.
     */
    static UiFormatter<BasePositionRowEntry> stats(final Function<BouleablePositionStatistics, String> formatter) {
        return row -> null == row.getPositionStatistics() ? null : formatter.apply(row.getPositionStatistics());
    }

    static UiFormatter<BasePositionRowEntry> entry(final Function<PositionEntry, String> formatter) {
        return row -> null == row.getPositionEntry() ? null : formatter.apply(row.getPositionEntry());
    }

    /**
     * quote and underlying pass the quote on without a null check, which leaves a missing quote to
     * the shared field's format.
     */
    static UiFormatter<BasePositionRowEntry> quote(final UiBouleField<Quote> field) {
        return row -> field.format(row.getQuote());
    }

    /**
     * option narrows by type. Any quote that is not an OptionQuote gives null, and so does a null
     * quote, because instanceof is false for null.
     */
    static UiFormatter<BasePositionRowEntry> option(final Function<OptionQuote, String> formatter) {
        return row -> row.getQuote() instanceof OptionQuote ? formatter.apply((OptionQuote) row.getQuote()) : null;
    }

    static UiFormatter<BasePositionRowEntry> underlying(final UiBouleField<Quote> field) {
        return row -> field.format(row.getUnderlyingQuote());
    }

    private static String moneyness(final BasePositionRowEntry row, final boolean inTheMoney) {
        final Security security = row.getSecurity();
        final UnderlyingQuote underlying = row.getUnderlyingQuote();
        // Moneyness needs a security with a call-or-put value, an underlying quote and a non-zero
        // strike; the strike is also the divisor below.
        if (null == security || null == underlying || null == security.getCallOrPut() || 0 == security.getStrikePrice()) {
            return null;
        }
        final double price = underlying.getMidOrLast();
        // Without a usable underlying price no percentage can be computed, so the result is null
        // rather than empty.
        if (Double.isNaN(price)) {
            return null;
        }
        final double strike = security.getStrikePrice();
        // The distance is positive when the option is in the money. A call at strike 100 with the
        // underlying at 110 gives 10; a put with the same numbers gives -10.
        final double distance = security.isCall() ? price - strike : strike - price;
        // The opposite side shows an empty string rather than null. Exactly at the strike the
        // distance is 0, which counts as not in the money, so OTM shows 0% and ITM is empty.
        if ((distance > 0) != inTheMoney) {
            return "";
        }
        // The share of the strike carries no sign: for the call above, 10 / 100 = 0.1 shows as 10%
        // under ITM.
        return NumberFormatUtil.percentWithFraction(Percent.fromDecimal(Math.abs(distance) / strike));
    }
}
