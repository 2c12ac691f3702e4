/*
 * Formats stock-only fields while accepting any quote. Every formatter is wrapped by with, which
 * checks the runtime type and returns null text for quotes that are not a StockQuote, so these
 * constants can sit beside general quote columns. The date-based fields read the clock on every
 * call, so their text depends on when formatting runs and not only on the quote. The earnings
 * constants are keyed to the expected report date of Earnings, while they reach the earnings
 * through the quote.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.stock.Earnings;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.DateFormatter;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * Stock-only quote fields, typed to any quote: other quotes give null text.
 */
public enum UiStockQuote implements UiBouleField<Quote> {
    PE_RATIO(StockQuote.Property.peRatio, with(quote -> QuotePriceFormatter.format(quote.getPeRatio(), quote.getSecurity()))),
    EARNINGS_PER_SHARE(StockQuote.Property.earningsPerShare, with(quote -> QuotePriceFormatter.format(quote.getEarningsPerShare(), quote.getSecurity()))),
    CORR_SPY_3_MONTH(StockQuote.Property.corrSpy3Month, with(quote -> DataFormatUtil.correlation(quote.getCorrSpy3Month()))),
    /**
     * Market capitalization as an abbreviated magnitude.
     */
    MARKET_CAP(StockQuote.Property.marketCap, with(quote -> Double.isNaN(quote.getMarketCap())
            ? DataFormatUtil.NaN_STR
            : NumberFormatUtil.magnitude(Math.round(quote.getMarketCap())))),
    LENDABILITY(StockQuote.Property.lendability, with(StockQuote::getLendability)),
    DIVIDEND_DATE(StockQuote.Property.dividendDate, with(quote -> null == quote.getDividendDate()
            ? null
            : DateFormatter.formatShortMonthDay(quote.getDividendDate()))),
    /**
     * Days until the next dividend date; empty when there is none ahead, so views can hide the
     * indicator on empty text.
     */
    DAYS_TO_DIVIDENDS(StockQuote.Property.dividendDate, with(quote -> daysUntil(quote.getDividendDate()))),
    /**
     * Both earnings date constants share formatEarnings and differ only in the date format passed.
     */
    EARNINGS_DATE(Earnings.Property.expectedReportDate, with(quote -> formatEarnings(quote, DateFormatter::formatAbbrevMonthDay))),
    EARNINGS_DATE_NUMERIC(Earnings.Property.expectedReportDate, with(quote -> formatEarnings(quote, DateFormatter::formatShortMonthDay))),
    /**
     * Days until the expected earnings report; empty when the earnings are not visible and
     * relevant.
     */
    DAYS_TO_EARNINGS(Earnings.Property.expectedReportDate, with(quote -> {
        final Earnings earnings = quote.getEarnings();
        // One timestamp serves both the relevance check and the day count, so the two agree.
        final Date now = new Date();
        // On a miss this returns an empty string, whereas formatEarnings returns null.
        if (null == earnings || null == earnings.getExpectedReportDate() || !earnings.areVisibleAndRelevant(now)) {
            return "";
        }
        return String.valueOf(earnings.calcDaysToEarnings(now));
    })),
    ;

    private final Key key;
    private final UiFormatter<Quote> formatter;

    UiStockQuote(final Key key, final UiFormatter<Quote> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<Quote> getFormatter() {
        return formatter;
    }

    /**
     * Package-private so UiStockQuoteMulti can wrap its formatters the same way; the cast runs
     * only after the instanceof check succeeds.
     */
    static UiFormatter<Quote> with(final Function<StockQuote, String> formatter) {
        return quote -> quote instanceof StockQuote ? formatter.apply((StockQuote) quote) : null;
    }

    /**
     * Relevance is judged against the current time on every call, so the same quote can stop
     * showing a date as time passes.
     */
    private static String formatEarnings(final StockQuote quote, final Function<Date, String> dateFormatter) {
        final Earnings earnings = quote.getEarnings();
        if (null == earnings || null == earnings.getExpectedReportDate() || !earnings.areVisibleAndRelevant(new Date())) {
            return null;
        }
        return dateFormatter.apply(earnings.getExpectedReportDate());
    }

    private static String daysUntil(final Date date) {
        if (null == date) {
            return "";
        }
        // toDays truncates, so a date 36 hours ahead gives 1 and a date 12 hours ahead gives 0.
        final long days = TimeUnit.MILLISECONDS.toDays(date.getTime() - System.currentTimeMillis());
        // A date already past gives empty text instead of a negative count.
        return date.getTime() < System.currentTimeMillis() ? "" : String.valueOf(days);
    }
}
