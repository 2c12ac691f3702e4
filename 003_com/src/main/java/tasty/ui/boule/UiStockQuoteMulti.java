/*
 * Builds stock dividend texts from several properties. The formatters are wrapped with
 * UiStockQuote.with, so quotes that are not stock quotes give null. Each constant lists every key
 * it reads, so a change of any of them concerns the text. The keys are kept as the fixed-size list
 * from Arrays.asList, in the order given.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.DateFormatter;
import com.cylania.util.QuotePriceFormatter;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Stock-quote texts made of several properties; a change of any of them redraws.
 */
public enum UiStockQuoteMulti implements UiBouleMultiField<Quote> {
    /**
     * "0.25 (3/15) 1.2%": amount always, date and yield only when present.
     */
    DIVIDEND_DETAILS(UiStockQuote.with(quote -> {
        final StringBuilder builder = new StringBuilder();
        // The amount is always written, so a quote without a dividend date or yield still gives
        // the amount alone, such as "0.25".
        builder.append(QuotePriceFormatter.format(quote.getDividendAmount(), quote.getSecurity()));
        final Date dividendDate = quote.getDividendDate();
        if (null != dividendDate) {
            builder.append(" (").append(DateFormatter.formatShortMonthDay(dividendDate)).append(")");
        }
        // An invalid yield is left out rather than shown as a placeholder.
        if (null != quote.getDividendYield() && quote.getDividendYield().isValid()) {
            // The yield is read from the stock quote but watched under UnderlyingQuote's
            // dividendYield key, which is listed after the two StockQuote keys.
            builder.append(" ").append(DataFormatUtil.dividendYield(quote.getDividendYield()));
        }
        return builder.toString();
    }), StockQuote.Property.dividendAmount, StockQuote.Property.dividendDate, UnderlyingQuote.Property.dividendYield),
    /**
     * "0.25(3/15)": amount, and the date when present.
     */
    DIVIDEND_AMOUNT_AND_DATE(UiStockQuote.with(quote -> {
        final StringBuilder builder = new StringBuilder();
        builder.append(QuotePriceFormatter.format(quote.getDividendAmount(), quote.getSecurity()));
        final Date dividendDate = quote.getDividendDate();
        if (null != dividendDate) {
            // There is no space before the parenthesis here, unlike DIVIDEND_DETAILS, which gives
            // the compact "0.25(3/15)".
            builder.append("(").append(DateFormatter.formatShortMonthDay(dividendDate)).append(")");
        }
        return builder.toString();
    }), StockQuote.Property.dividendAmount, StockQuote.Property.dividendDate),
    ;

    private final UiFormatter<Quote> formatter;
    private final List<Key> keys;

    UiStockQuoteMulti(final UiFormatter<Quote> formatter, final Key... keys) {
        this.formatter = formatter;
        this.keys = Arrays.asList(keys);
    }

    @Override
    public List<Key> getKeys() {
        return keys;
    }

    @Override
    public UiFormatter<Quote> getFormatter() {
        return formatter;
    }
}
