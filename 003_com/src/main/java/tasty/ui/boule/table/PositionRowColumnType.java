/*
 * Lists the optional columns of the position table. Each constant binds the field a cell draws to
 * the comparator that orders rows by that column, plus an alignment and width that default to
 * right and MEDIUM. Many comparators come from PositionTableComparatorFactory; the rest are built
 * by the private helpers, which all end in byDouble or underlyingText. Each helper walks from the
 * row to its statistics, quote or underlying quote and turns any missing link into NaN or null,
 * which byDouble and nullsFirst sort ahead of real values.
 */
package tasty.ui.boule.table;

import com.cylania.desktop.control.position.model.PositionTableComparatorFactory;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.util.Percent;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiPositionRow;
import tasty.ui.boule.UiPositionRowDirection;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

/**
 * The columns the position table can show, besides its fixed symbol and price columns. Rows sort
 * by the value the column shows; rows without the value sort first.
 */
public enum PositionRowColumnType implements BouleColumnType<BasePositionRowEntry> {
    POP(UiPositionRow.POP, PositionTableComparatorFactory.pop(), WidthSize.SMALL),
    EXTRINSIC(UiPositionRow.EXTRINSIC, PositionTableComparatorFactory.ext()),
    /**
     * Divides extrinsic value by cost value. A missing value, a missing cost or a zero cost gives
     * NaN instead of a division, so such rows sort first; for example, extrinsic 1.5 over cost 3.0
     * sorts as 0.5.
     */
    EXTRINSIC_RATE_OF_RETURN(UiPositionRow.EXTRINSIC_RATE_OF_RETURN, statsDouble(s -> null == s.getExtrinsicValue() || null == s.getCost()
            || 0 == s.getCost().getValue() ? Double.NaN : s.getExtrinsicValue().getValue() / s.getCost().getValue())),
    DELTA_NET(UiPositionRow.DELTA_NET, PositionTableComparatorFactory.netDelta()),
    DELTA_PER_QTY(UiPositionRow.DELTA_PER_QTY, PositionTableComparatorFactory.deltaPerQuantity()),
    BETA_WEIGHTED_DELTA_NET(UiPositionRow.BETA_WEIGHTED_DELTA_NET, PositionTableComparatorFactory.betaWeightedNetDelta()),
    THETA_NET(UiPositionRow.THETA_NET, PositionTableComparatorFactory.netTheta()),
    /**
     * The net Greeks sort with factory comparators, while the per-quantity ones read the
     * statistics through statsDouble, so a row without statistics sorts first.
     */
    THETA_PER_QTY(UiPositionRow.THETA_PER_QTY, statsDouble(BouleablePositionStatistics::getThetaPerQuantity)),
    GAMMA_NET(UiPositionRow.GAMMA_NET, PositionTableComparatorFactory.netGamma()),
    GAMMA_PER_QTY(UiPositionRow.GAMMA_PER_QTY, statsDouble(BouleablePositionStatistics::getGammaPerQuantity)),
    VEGA_NET(UiPositionRow.VEGA_NET, PositionTableComparatorFactory.netVega()),
    VEGA_PER_QTY(UiPositionRow.VEGA_PER_QTY, statsDouble(BouleablePositionStatistics::getVegaPerQuantity)),
    /**
     * Reads the beta from the row's statistics, not from the underlying quote.
     */
    BETA(UiPositionRow.BETA, statsDouble(BouleablePositionStatistics::getBeta), WidthSize.SMALL),
    /**
     * The cost, value and gain columns draw UiPositionRowDirection fields; their totals sort with
     * factory comparators and their per-quantity values with statsCost, which signs credits and
     * debits.
     */
    COST(UiPositionRowDirection.COST, PositionTableComparatorFactory.cost()),
    COST_PER_QTY(UiPositionRowDirection.COST_PER_QTY, statsCost(BouleablePositionStatistics::getCostPerQuantity)),
    CURRENT_VALUE(UiPositionRowDirection.CURRENT_VALUE, PositionTableComparatorFactory.netLiqComparator()),
    CURRENT_VALUE_PER_QTY(UiPositionRowDirection.CURRENT_VALUE_PER_QTY, statsCost(BouleablePositionStatistics::getCurrentValuePerQuantity)),
    GAIN(UiPositionRowDirection.GAIN, PositionTableComparatorFactory.gain()),
    /**
     * Uses the same comparator as GAIN; only the drawn field and the LARGE width differ.
     */
    GAIN_WITH_PERCENT(UiPositionRowDirection.GAIN_WITH_PERCENT, PositionTableComparatorFactory.gain(), WidthSize.LARGE),
    GAIN_PER_QTY(UiPositionRowDirection.GAIN_PER_QTY, statsCost(BouleablePositionStatistics::getGainPerQuantity)),
    GAIN_CHANGE(UiPositionRowDirection.GAIN_CHANGE, PositionTableComparatorFactory.gainChange()),
    DAY_GAIN(UiPositionRowDirection.DAY_GAIN, PositionTableComparatorFactory.dayGain()),
    /**
     * Shares the DAY_GAIN comparator, just as GAIN_WITH_PERCENT shares the GAIN one.
     */
    DAY_GAIN_WITH_PERCENT(UiPositionRowDirection.DAY_GAIN_WITH_PERCENT, PositionTableComparatorFactory.dayGain(), WidthSize.LARGE),
    DAY_GAIN_PER_QTY(UiPositionRowDirection.DAY_GAIN_PER_QTY, statsCost(BouleablePositionStatistics::getDayGainPerQuantity)),
    DAY_GAIN_CHANGE(UiPositionRowDirection.DAY_GAIN_CHANGE, PositionTableComparatorFactory.dayGainChange()),
    UNREALIZED_DAY_GAIN(UiPositionRowDirection.UNREALIZED_DAY_GAIN, PositionTableComparatorFactory.unrealizedDayGain()),
    REALIZED_DAY_GAIN(UiPositionRowDirection.REALIZED_DAY_GAIN, PositionTableComparatorFactory.realizedDayGain()),
    REALIZED_DAY_GAIN_CLOSED(UiPositionRowDirection.REALIZED_DAY_GAIN_CLOSED, PositionTableComparatorFactory.realizedToday()),
    YTD_GAIN(UiPositionRowDirection.YTD_GAIN, PositionTableComparatorFactory.yearGain()),
    /**
     * Reads the close price straight from the position entry. A row without an entry maps to NaN,
     * and here Comparator.comparingDouble orders it with Double.compare, which places NaN above
     * every number, not through byDouble.
     */
    CLOSE_PRICE(UiPositionRow.CLOSE_PRICE, Comparator.comparingDouble(row -> null == row.getPositionEntry() ? Double.NaN : row.getPositionEntry().getClosePrice())),
    MARGIN_REQUIREMENT(UiPositionRow.MARGIN_REQUIREMENT, PositionTableComparatorFactory.marginRequirement()),
    DAYS_TO_EXPIRATION(UiPositionRow.DAYS_TO_EXPIRATION, PositionTableComparatorFactory.daysToExpiration(), WidthSize.SMALL),
    DAYS_SINCE_CREATED(UiPositionRow.DAYS_SINCE_CREATED, PositionTableComparatorFactory.daysSinceCreated(), WidthSize.SMALL),
    /**
     * ITM_PERCENT, OTM_PERCENT and QUOTE_LAST all sort with the factory's last-price comparator.
     */
    ITM_PERCENT(UiPositionRow.ITM_PERCENT, PositionTableComparatorFactory.lastComparator()),
    OTM_PERCENT(UiPositionRow.OTM_PERCENT, PositionTableComparatorFactory.lastComparator()),
    /**
     * Quote columns go through quoteDouble, so a row without a quote maps to NaN and sorts first.
     */
    QUOTE_BID(UiPositionRow.QUOTE_BID, quoteDouble(Quote::getBid)),
    QUOTE_ASK(UiPositionRow.QUOTE_ASK, quoteDouble(Quote::getAsk)),
    QUOTE_LAST(UiPositionRow.QUOTE_LAST, PositionTableComparatorFactory.lastComparator()),
    QUOTE_MID(UiPositionRow.QUOTE_MID, quoteDouble(Quote::getMidPrice)),
    QUOTE_NET_CHANGE(UiPositionRowDirection.QUOTE_NET_CHANGE, quoteDouble(Quote::getChange)),
    /**
     * A null change percent maps to NaN; otherwise its getDecimal value is compared.
     */
    QUOTE_NET_CHANGE_PERCENT(UiPositionRowDirection.QUOTE_NET_CHANGE_PERCENT,
                             quoteDouble(quote -> null == quote.getChangePercent() ? Double.NaN : quote.getChangePercent().getDecimal())),
    VOLUME(UiPositionRow.VOLUME, quoteDouble(quote -> quote.getVolume())),
    /**
     * Only option quotes carry implied volatility here; optionPercent maps any other quote to NaN.
     */
    OPTION_IMPLIED_VOLATILITY(UiPositionRow.OPTION_IMPLIED_VOLATILITY, optionPercent(OptionQuote::getImpliedVolatility)),
    /**
     * Quotes that are not option quotes have no open interest and map to NaN.
     */
    OPTION_OPEN_INTEREST(UiPositionRow.OPTION_OPEN_INTEREST, quoteDouble(quote -> quote instanceof OptionQuote ? ((OptionQuote) quote).getOpenInterest() : Double.NaN)),
    PROB_TOUCH(UiPositionRow.PROB_TOUCH, optionPercent(OptionQuote::getProbabilityOfTouching)),
    THEO_PRICE(UiPositionRow.THEO_PRICE, quoteDouble(quote -> quote instanceof OptionQuote ? ((OptionQuote) quote).getTheoreticalPrice() : Double.NaN)),
    /**
     * Sorts by days to expiration, with the same factory comparator as DAYS_TO_EXPIRATION.
     */
    IV_PER_EXPIRATION(UiPositionRow.IV_PER_EXPIRATION, PositionTableComparatorFactory.daysToExpiration()),
    /**
     * Underlying columns read the row's underlying quote through underlyingPercent or
     * underlyingDouble; a row without one sorts first.
     */
    IV_RANK(UiPositionRow.IV_RANK, underlyingPercent(UnderlyingQuote::getImpliedVolatilityRank), WidthSize.SMALL),
    IV_30_DAY(UiPositionRow.IV_30_DAY, underlyingPercent(UnderlyingQuote::getImpliedVolatility30Day)),
    HV_30_DAY(UiPositionRow.HV_30_DAY, underlyingPercent(UnderlyingQuote::getHistoricalVolatility30Day)),
    HV_60_DAY(UiPositionRow.HV_60_DAY, underlyingPercent(UnderlyingQuote::getHistoricalVolatility60Day)),
    HV_90_DAY(UiPositionRow.HV_90_DAY, underlyingPercent(UnderlyingQuote::getHistoricalVolatility90Day)),
    /**
     * Uses implied minus historical 30-day volatility from difference, and if either side is
     * missing or NaN the row sorts first. For example, 0.35 and 0.25 give about 0.10.
     */
    IV_HV_30_DAY_DIFF(UiPositionRow.IV_HV_30_DAY_DIFF, underlyingDouble(quote -> difference(quote.getImpliedVolatility30Day(), quote.getHistoricalVolatility30Day()))),
    IV_INDEX_5_DAY_CHANGE(UiPositionRow.IV_INDEX_5_DAY_CHANGE, underlyingDouble(UnderlyingQuote::getImpliedVolatilityIndex5DayChange)),
    /**
     * Only stock quotes with an expected report date give a value: the date's milliseconds since
     * the epoch, as a double. Others get NaN, so rows sort by report date with missing dates
     * first.
     */
    EARNINGS_DATE(UiPositionRow.EARNINGS_DATE, underlyingDouble(quote -> quote instanceof StockQuote && null != ((StockQuote) quote).getEarnings()
            && null != ((StockQuote) quote).getEarnings().getExpectedReportDate()
            ? ((StockQuote) quote).getEarnings().getExpectedReportDate().getTime() : Double.NaN)),
    DIVIDEND_DATE(UiPositionRow.DIVIDEND_DATE, PositionTableComparatorFactory.exDividendDate()),
    /**
     * Sorts by the same expected report date as EARNINGS_DATE, but is centred and SMALL.
     */
    UNDERLYING_INDICATORS(UiPositionRow.UNDERLYING_INDICATORS, underlyingDouble(quote -> quote instanceof StockQuote && null != ((StockQuote) quote).getEarnings()
            && null != ((StockQuote) quote).getEarnings().getExpectedReportDate()
            ? ((StockQuote) quote).getEarnings().getExpectedReportDate().getTime() : Double.NaN), TextAlignment.CENTER, WidthSize.SMALL),
    /**
     * Compares the sector text of stock underlyings in case-sensitive String order; non-stock or
     * missing underlyings give null and sort first.
     */
    SECTOR(UiPositionRow.SECTOR, underlyingText(quote -> quote instanceof StockQuote ? ((StockQuote) quote).getSector() : null), TextAlignment.LEFT, WidthSize.LARGE),
    INDUSTRY(UiPositionRow.INDUSTRY, underlyingText(quote -> quote instanceof StockQuote ? ((StockQuote) quote).getIndustry() : null), TextAlignment.LEFT, WidthSize.LARGE),
    ;

    private final UiBouleBaseField<?, BasePositionRowEntry> bouleField;
    private final Comparator<BasePositionRowEntry> comparator;
    private final TextAlignment textAlignment;
    private final WidthSize widthSize;

    /**
     * Defaults to right alignment and MEDIUM width, the shape of a numeric column.
     */
    PositionRowColumnType(final UiBouleBaseField<?, BasePositionRowEntry> bouleField, final Comparator<BasePositionRowEntry> comparator) {
        this(bouleField, comparator, TextAlignment.RIGHT, WidthSize.MEDIUM);
    }

    /**
     * Keeps right alignment but takes the given width.
     */
    PositionRowColumnType(final UiBouleBaseField<?, BasePositionRowEntry> bouleField, final Comparator<BasePositionRowEntry> comparator,
                          final WidthSize widthSize) {
        this(bouleField, comparator, TextAlignment.RIGHT, widthSize);
    }

    PositionRowColumnType(final UiBouleBaseField<?, BasePositionRowEntry> bouleField, final Comparator<BasePositionRowEntry> comparator,
                          final TextAlignment textAlignment, final WidthSize widthSize) {
        this.bouleField = bouleField;
        this.comparator = comparator;
        this.textAlignment = textAlignment;
        this.widthSize = widthSize;
    }

    @Override
    public UiBouleBaseField<?, BasePositionRowEntry> getBouleField() {
        return bouleField;
    }

    @Override
    public Comparator<BasePositionRowEntry> getComparator() {
        return comparator;
    }

    @Override
    public TextAlignment getTextAlignment() {
        return textAlignment;
    }

    @Override
    public WidthSize getWidthSize() {
        return widthSize;
    }

    /**
     * NaN (no value) sorts before every number.
     */
    private static Comparator<BasePositionRowEntry> byDouble(final ToDoubleFunction<BasePositionRowEntry> getter) {
        // Extracts each side's double once per comparison. For example, NaN against 3 gives -1, 2
        // against NaN gives 1, and NaN against NaN gives 0; 2 against 3 falls through to
        // Double.compare and gives -1, and Double.compare also orders -0.0 before 0.0.
        return (left, right) -> {
            final double l = getter.applyAsDouble(left);
            final double r = getter.applyAsDouble(right);
            if (Double.isNaN(l)) {
                return Double.isNaN(r) ? 0 : -1;
            }
            return Double.isNaN(r) ? 1 : Double.compare(l, r);
        };
    }

    /**
     * Rows without statistics map to NaN before the getter runs, so the getter is only ever called
     * with non-null statistics.
     */
    private static Comparator<BasePositionRowEntry> statsDouble(final ToDoubleFunction<BouleablePositionStatistics> getter) {
        return byDouble(row -> null == row.getPositionStatistics() ? Double.NaN : getter.applyAsDouble(row.getPositionStatistics()));
    }

    /**
     * Credits count up, debits down.
     */
    private static Comparator<BasePositionRowEntry> statsCost(final Function<BouleablePositionStatistics, Cost> getter) {
        // For example, a debit of 50 sorts as -50 and a credit of 20 as 20, so ascending order
        // puts the debit first; a null Cost gives NaN and sorts ahead of both.
        return statsDouble(stats -> {
            final Cost cost = getter.apply(stats);
            return null == cost ? Double.NaN : (cost.isDebit() ? -cost.getValue() : cost.getValue());
        });
    }

    private static Comparator<BasePositionRowEntry> quoteDouble(final ToDoubleFunction<Quote> getter) {
        // The null quote check here means the getter always receives a quote.
        return byDouble(row -> null == row.getQuote() ? Double.NaN : getter.applyAsDouble(row.getQuote()));
    }

    private static Comparator<BasePositionRowEntry> optionPercent(final Function<OptionQuote, Percent> getter) {
        // Quotes that are not option quotes, and null percents, both become NaN; a Percent is
        // compared by its getDecimal value.
        return quoteDouble(quote -> {
            if (!(quote instanceof OptionQuote)) {
                return Double.NaN;
            }
            final Percent percent = getter.apply((OptionQuote) quote);
            return null == percent ? Double.NaN : percent.getDecimal();
        });
    }

    private static Comparator<BasePositionRowEntry> underlyingDouble(final ToDoubleFunction<UnderlyingQuote> getter) {
        // Works like quoteDouble, but reads the row's underlying quote.
        return byDouble(row -> null == row.getUnderlyingQuote() ? Double.NaN : getter.applyAsDouble(row.getUnderlyingQuote()));
    }

    private static Comparator<BasePositionRowEntry> underlyingPercent(final Function<UnderlyingQuote, Percent> getter) {
        // A null Percent from the getter becomes NaN.
        return underlyingDouble(quote -> {
            final Percent percent = getter.apply(quote);
            return null == percent ? Double.NaN : percent.getDecimal();
        });
    }

    private static Comparator<BasePositionRowEntry> underlyingText(final Function<UnderlyingQuote, String> getter) {
        // Uses nullsFirst over String natural order, so a missing underlying or missing text sorts
        // first and case matters: "Zinc" sorts before "apple".
        return Comparator.comparing(row -> null == row.getUnderlyingQuote() ? null : getter.apply(row.getUnderlyingQuote()),
                                    Comparator.nullsFirst(Comparator.naturalOrder()));
    }

    private static double difference(final Percent left, final Percent right) {
        // Gives NaN when either side is missing or is itself NaN, so the difference never mixes a
        // real value with a missing one.
        if (null == left || null == right || left.isNaN() || right.isNaN()) {
            return Double.NaN;
        }
        return left.getDecimal() - right.getDecimal();
    }
}
