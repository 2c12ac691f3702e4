/*
 * Turns quotes into display text for stock-only data: dividends, P/E ratio, yearly low and high,
 * liquidity rating, three-month correlation and earnings dates. Each field pairs a StockQuote or
 * Earnings property constant with a formatting function. Most formatters are wrapped by with, so
 * they accept any Quote and return null unless it is a StockQuote. DIVIDEND_AMOUNT is the
 * exception: it is typed on StockQuote directly. The two earnings fields share formatEarningsDate,
 * which hides the date unless the earnings data pass a check against the current time.
 */
package com.cylania.desktop.boule;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.stock.Earnings;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.DateFormatter;
import com.cylania.util.QuotePriceFormatter;

import java.util.Date;
import java.util.function.Function;

public final class StockQuoteField {

    private StockQuoteField() { }

    /**
     * Adapts a StockQuote formatter to the Quote type the fields are declared over. The instanceof
     * test is false for null and for any other quote type, so those inputs give null text instead
     * of a ClassCastException. Callers of these fields must therefore accept a null string.
     */
    public static Function<Quote, String> with(Function<StockQuote, String> formatter) {
        return quote -> {
            if (quote instanceof StockQuote) {
                StockQuote stockQuote = (StockQuote) quote;
                return formatter.apply(stockQuote);
            }
            return null;
        };
    }

    public static final SimpleBouleField<Quote> DIVIDEND_DETAILS = new SimpleBouleField<>(
        StockQuote.Property.dividendDate,
        with( quote -> {
            // Builds the amount text, then " (" short month-day ")", then a space and the
            // formatted yield. The date part is dropped when there is no dividend date. The yield
            // part is dropped when the yield is missing or not valid.
            StringBuilder builder = new StringBuilder();
            builder.append(QuotePriceFormatter.format(quote.getDividendAmount(), quote.getSecurity()));
            Date dividendDate = quote.getDividendDate();
            if (null != dividendDate) {
                builder.append(" (");
                builder.append(DateFormatter.formatShortMonthDay(quote.getDividendDate()));
                builder.append(")");
            }
            // The null test must come first because isValid() is called on the same object.
            if (null != quote.getDividendYield() && quote.getDividendYield().isValid()) {
                builder.append(" ");
                builder.append(DataFormatUtil.dividendYield(quote.getDividendYield()));
            }
            return builder.toString();
        })
    );

    public static final SimpleBouleField<Quote> DIVIDEND_AMOUNT_AND_DATE = new SimpleBouleField<>(
        StockQuote.Property.dividendDate,
        with( quote -> {
            // Same layout as DIVIDEND_DETAILS, but with no yield and no space before the
            // parenthesis. The 4 is only the builder's starting capacity; it grows as text is
            // appended.
            StringBuilder builder = new StringBuilder(4);
            builder.append(QuotePriceFormatter.format(quote.getDividendAmount(), quote.getSecurity()));
            Date dividendDate = quote.getDividendDate();
            if (null != dividendDate) {
                builder.append("(");
                builder.append(DateFormatter.formatShortMonthDay(quote.getDividendDate()));
                builder.append(")");
            }
            return builder.toString();
        })
    );

    /**
     * Shows the P/E ratio using the same price formatter and security as the price fields.
     */
    public static final SimpleBouleField<Quote> PE_RATIO = new SimpleBouleField<>(
        StockQuote.Property.peRatio,
        with( quote -> QuotePriceFormatter.format(quote.getPeRatio(), quote.getSecurity()) )
    );

    public static final SimpleBouleField<Quote> YEAR_LOW = new SimpleBouleField<>(
        StockQuote.Property.yearLow,
        with(quote -> QuotePriceFormatter.format(quote.getYearLow(), quote.getSecurity()))
    );

    public static final SimpleBouleField<Quote> YEAR_HIGH = new SimpleBouleField<>(
        StockQuote.Property.yearHigh,
        with(quote -> QuotePriceFormatter.format(quote.getYearHigh(), quote.getSecurity()))
    );

    public static final SimpleBouleField<Quote> LIQUIDITY_RATING = new SimpleBouleField<>(
        StockQuote.Property.liquidityRating,
        with( quote -> DataFormatUtil.liquidityRating(quote.getLiquidityRating()) )
    );

    /**
     * Typed on StockQuote and not passed through with, so it does no type check and cannot be used
     * where a field over Quote is expected.
     */
    public static final SimpleBouleField<StockQuote> DIVIDEND_AMOUNT = new SimpleBouleField<>(
        StockQuote.Property.dividendAmount,
        quote -> QuotePriceFormatter.format(quote.getDividendAmount(), quote.getSecurity())
    );

    public static final SimpleBouleField<Quote> CORR_SPY_3_MONTH = new SimpleBouleField<>(
        StockQuote.Property.corrSpy3Month,
        with( quote -> DataFormatUtil.correlation(quote.getCorrSpy3Month()) )
    );

    /**
     * Shared builder for the earnings-date fields. It returns null for non-stock quotes, for
     * quotes without earnings data, and for earnings that areVisibleAndRelevant rejects. Otherwise
     * it hands the expected report date to the given date formatter.
     */
    private static final Function<Quote, String> formatEarningsDate(Function<Date, String> formatter) {
        return with(quote -> {
            Earnings earnings = quote.getEarnings();
            if (earnings == null) {
                return null;
            }
            // A new Date is taken on every call, so the same unchanged quote can switch from
            // showing a date to null as time passes.
            if (!earnings.areVisibleAndRelevant(new Date())) {
                return null;
            }
            // call the provided formatter on the expectedReportDate
            return formatter.apply(earnings.getExpectedReportDate());
        });
    }

    public static final SimpleBouleField<Quote> EARNINGS_DATE = new SimpleBouleField<>(
        Earnings.Property.expectedReportDate,
        formatEarningsDate(DateFormatter::formatAbbrevMonthDay)
    );

    /**
     * Differs from EARNINGS_DATE only in using the short month-day form, the same one the dividend
     * fields use.
     */
    public static final SimpleBouleField<Quote> EARNINGS_DATE_NUMERIC = new SimpleBouleField<>(
        Earnings.Property.expectedReportDate,
        formatEarningsDate(DateFormatter::formatShortMonthDay)
    );

}
