/*
 * Lists the optional watchlist columns. Each constant pairs a UiQuote, UiQuoteDirection,
 * UiUnderlyingQuote or UiStockQuote field with a QuoteComparator that sorts quotes by that column,
 * plus alignment and width defaulting to right and MEDIUM. Most comparators come straight from
 * QuoteComparator; the stock, earningsDate and ivHvDifference helpers adapt values that only stock
 * quotes or underlying quotes carry.
 */
package tasty.ui.boule.table;

import com.cylania.desktop.control.watchlist.model.QuoteComparator;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.Percent;

import java.util.Comparator;
import java.util.Date;
import java.util.function.Function;

import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiQuote;
import tasty.ui.boule.UiQuoteDirection;
import tasty.ui.boule.UiStockQuote;
import tasty.ui.boule.UiUnderlyingQuote;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

/**
 * The columns a watchlist can show, besides the fixed symbol column.
 */
public enum WatchlistColumnType implements BouleColumnType<Quote> {
    /**
     * Text columns compare through forComparable and align left; DESCRIPTION is LARGE and EXCHANGE
     * is SMALL.
     */
    DESCRIPTION(UiQuote.DESCRIPTION, QuoteComparator.forComparable(Quote::getDescription), TextAlignment.LEFT, WidthSize.LARGE),
    EXCHANGE(UiQuote.EXCHANGE, QuoteComparator.forComparable(Quote::getExchange), TextAlignment.LEFT, WidthSize.SMALL),
    LAST(UiQuoteDirection.LAST_PRICE, QuoteComparator.LAST),
    /**
     * Shares QuoteComparator.LAST with LAST, since the exchange only changes what the cell draws;
     * BID_EXCHANGE and ASK_EXCHANGE likewise share BID and ASK.
     */
    LAST_EXCHANGE(UiQuoteDirection.LAST_PRICE_WITH_EXCHANGE, QuoteComparator.LAST),
    /**
     * Compares sizes as longs through forLong.
     */
    LAST_SIZE(UiQuote.LAST_SIZE, QuoteComparator.forLong(Quote::getLastSize), WidthSize.SMALL),
    BID(UiQuoteDirection.BID, QuoteComparator.BID),
    BID_EXCHANGE(UiQuoteDirection.BID_WITH_EXCHANGE, QuoteComparator.BID),
    BID_SIZE(UiQuote.BID_SIZE, QuoteComparator.forLong(Quote::getBidSize), WidthSize.SMALL),
    ASK(UiQuoteDirection.ASK, QuoteComparator.ASK),
    ASK_EXCHANGE(UiQuoteDirection.ASK_WITH_EXCHANGE, QuoteComparator.ASK),
    ASK_SIZE(UiQuote.ASK_SIZE, QuoteComparator.forLong(Quote::getAskSize), WidthSize.SMALL),
    MID(UiQuote.MID_PRICE, QuoteComparator.MID),
    /**
     * The volatility columns compare the underlying quote's values through
     * forUnderlyingComparable.
     */
    IV_RANK(UiUnderlyingQuote.IV_RANK, QuoteComparator.forUnderlyingComparable(UnderlyingQuote::getImpliedVolatilityRank), WidthSize.SMALL),
    IV_PERCENTILE(UiUnderlyingQuote.IV_PERCENTILE, QuoteComparator.forUnderlyingComparable(UnderlyingQuote::getTosVolatilityPercentile), WidthSize.SMALL),
    IV_INDEX(UiUnderlyingQuote.IV_INDEX, QuoteComparator.forUnderlyingComparable(UnderlyingQuote::getImpliedVolatilityIndex), WidthSize.SMALL),
    IV_INDEX_5_DAY_CHANGE(UiUnderlyingQuote.IV_INDEX_5_DAY_CHANGE,
                          QuoteComparator.forUnderlyingComparable(UnderlyingQuote::getImpliedVolatilityIndex5DayChange)),
    IV_30_DAY(UiUnderlyingQuote.IV_30_DAY, QuoteComparator.forUnderlyingComparable(UnderlyingQuote::getImpliedVolatility30Day)),
    HV_30_DAY(UiUnderlyingQuote.HV_30_DAY, QuoteComparator.forUnderlyingComparable(UnderlyingQuote::getHistoricalVolatility30Day)),
    /**
     * Sorts by the Percent built in ivHvDifference, where a null stands for a missing value.
     */
    IV_HV_30_DAY_DIFF(UiUnderlyingQuote.IV_HV_30_DAY_DIFF, QuoteComparator.forUnderlyingComparable(WatchlistColumnType::ivHvDifference)),
    VOLUME(UiQuote.VOLUME, QuoteComparator.forLong(Quote::getVolume)),
    /**
     * Compares net change as a double, while NET_CHANGE_PERCENT compares the percent as a
     * comparable object.
     */
    NET_CHANGE(UiQuoteDirection.NET_CHANGE, QuoteComparator.forDouble(Quote::getChange)),
    NET_CHANGE_PERCENT(UiQuoteDirection.NET_CHANGE_PERCENT, QuoteComparator.forComparable(Quote::getChangePercent)),
    BETA(UiUnderlyingQuote.BETA, QuoteComparator.forUnderlyingComparable(UnderlyingQuote::getBeta), WidthSize.SMALL),
    DIVIDEND_YIELD(UiUnderlyingQuote.DIVIDEND_YIELD, QuoteComparator.forUnderlyingComparable(UnderlyingQuote::getDividendYield)),
    /**
     * Values that only stock quotes carry go through stock, which hands null to
     * forUnderlyingComparable for any other quote.
     */
    LIQUIDITY_RATING(UiUnderlyingQuote.LIQUIDITY_RATING, stock(StockQuote::getLiquidityRating)),
    CORR_SPY_3_MONTH(UiStockQuote.CORR_SPY_3_MONTH, stock(StockQuote::getCorrSpy3Month)),
    DAY_HIGH(UiQuote.DAY_HIGH, QuoteComparator.DAY_HIGH),
    DAY_LOW(UiQuote.DAY_LOW, QuoteComparator.DAY_LOW),
    OPEN(UiQuote.OPEN, QuoteComparator.OPEN),
    /**
     * Drawn by its own indicator cell; sorts by the days to the next earnings report.
     */
    UNDERLYING_INDICATORS(UiStockQuote.DAYS_TO_EARNINGS, stock(WatchlistColumnType::earningsDate), TextAlignment.CENTER, WidthSize.SMALL),
    /**
     * Sorts by expected report date, like UNDERLYING_INDICATORS, but draws the date itself.
     */
    EARNINGS_DATE(UiStockQuote.EARNINGS_DATE, stock(WatchlistColumnType::earningsDate)),
    DIVIDEND_DATE(UiStockQuote.DIVIDEND_DATE, stock(StockQuote::getDividendDate)),
    MARKET_CAP(UiStockQuote.MARKET_CAP, stock(StockQuote::getMarketCap)),
    ;

    private final UiBouleBaseField<?, Quote> bouleField;
    private final Comparator<Quote> comparator;
    private final TextAlignment textAlignment;
    private final WidthSize widthSize;

    /**
     * Uses right alignment and MEDIUM width, the shape of a numeric column.
     */
    WatchlistColumnType(final UiBouleBaseField<?, Quote> bouleField, final Comparator<Quote> comparator) {
        this(bouleField, comparator, TextAlignment.RIGHT, WidthSize.MEDIUM);
    }

    WatchlistColumnType(final UiBouleBaseField<?, Quote> bouleField, final Comparator<Quote> comparator, final WidthSize widthSize) {
        this(bouleField, comparator, TextAlignment.RIGHT, widthSize);
    }

    WatchlistColumnType(final UiBouleBaseField<?, Quote> bouleField, final Comparator<Quote> comparator,
                        final TextAlignment textAlignment, final WidthSize widthSize) {
        this.bouleField = bouleField;
        this.comparator = comparator;
        this.textAlignment = textAlignment;
        this.widthSize = widthSize;
    }

    @Override
    public UiBouleBaseField<?, Quote> getBouleField() {
        return bouleField;
    }

    @Override
    public Comparator<Quote> getComparator() {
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
     * Stock quotes by the value, other quotes before them.
     */
    private static <E extends Comparable<E>> Comparator<Quote> stock(final Function<StockQuote, E> getter) {
        // Wraps the getter so it is only called on StockQuote instances, with the cast guarded by
        // the instanceof test. E is the value's own Comparable type, so getters such as
        // earningsDate, returning a Date, plug in directly.
        return QuoteComparator.forUnderlyingComparable(quote -> quote instanceof StockQuote ? getter.apply((StockQuote) quote) : null);
    }

    private static Date earningsDate(final StockQuote quote) {
        // Returns null when the quote has no earnings record; otherwise it returns the expected
        // report date, which may itself be null.
        return null == quote.getEarnings() ? null : quote.getEarnings().getExpectedReportDate();
    }

    private static Percent ivHvDifference(final UnderlyingQuote quote) {
        // Subtracts the 30-day historical volatility from the implied one, as decimals; a missing
        // or NaN side gives null so the column has no value. For example, 0.35 minus 0.25 gives a
        // Percent of about 0.10 as a decimal.
        final Percent iv = quote.getImpliedVolatility30Day();
        final Percent hv = quote.getHistoricalVolatility30Day();
        if (null == iv || null == hv || iv.isNaN() || hv.isNaN()) {
            return null;
        }
        return Percent.fromDecimal(iv.getDecimal() - hv.getDecimal());
    }
}
