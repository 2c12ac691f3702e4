/*
 * Maps each quote column to the quote property that triggers it and to a formatter that turns the
 * quote into text; getKey and getFormatter only hand these out. Several constants share one key,
 * as the full and truncated size columns do, so one property change concerns both. All prices pass
 * the quote's security to QuotePriceFormatter. Sizes, volume and percent change go through
 * DataFormatUtil or NumberFormatUtil instead.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Quote;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;

/**
 * Text fields of any quote. Prices go through QuotePriceFormatter with the quote's security, so
 * each follows that security's price format.
 */
public enum UiQuote implements UiBouleField<Quote> {
    /**
     * Keyed to the security, so the text follows a change of the security object itself.
     */
    SYMBOL(Quote.Property.security, quote -> null == quote.getSecurity() ? null : quote.getSecurity().getSymbol()),
    DESCRIPTION(Quote.Property.description, Quote::getDescription),
    EXCHANGE(Quote.Property.exchange, Quote::getExchange),
    BID(Quote.Property.bid, quote -> QuotePriceFormatter.format(quote.getBid(), quote.getSecurity())),
    ASK(Quote.Property.ask, quote -> QuotePriceFormatter.format(quote.getAsk(), quote.getSecurity())),
    LAST_PRICE(Quote.Property.last, quote -> QuotePriceFormatter.format(quote.getLast(), quote.getSecurity())),
    MID_PRICE(Quote.Property.midPrice, quote -> QuotePriceFormatter.format(quote.getMidPrice(), quote.getSecurity())),
    /**
     * Sizes carry no direction, so they never take a colour.
     */
    BID_SIZE(Quote.Property.bidSize, quote -> DataFormatUtil.bidAskSize(quote.getBidSize())),
    ASK_SIZE(Quote.Property.askSize, quote -> DataFormatUtil.bidAskSize(quote.getAskSize())),
    LAST_SIZE(Quote.Property.lastSize, quote -> DataFormatUtil.bidAskSize(quote.getLastSize())),
    /**
     * The truncated sizes watch the same property as the full ones, but they pass the raw size
     * through sizeTruncated to get a shorter text.
     */
    BID_SIZE_TRUNCATED(Quote.Property.bidSize, quote -> sizeTruncated(quote.getBidSize())),
    ASK_SIZE_TRUNCATED(Quote.Property.askSize, quote -> sizeTruncated(quote.getAskSize())),
    LAST_SIZE_TRUNCATED(Quote.Property.lastSize, quote -> sizeTruncated(quote.getLastSize())),
    NET_CHANGE(Quote.Property.change, quote -> QuotePriceFormatter.format(quote.getChange(), quote.getSecurity())),
    NET_CHANGE_PERCENT(Quote.Property.changePercent, quote -> DataFormatUtil.netChangePercent(quote.getChangePercent())),
    /**
     * Volume is shown as an abbreviated magnitude rather than the exact count.
     */
    VOLUME(Quote.Property.volume, quote -> NumberFormatUtil.magnitude(quote.getVolume())),
    DAY_HIGH(Quote.Property.high, quote -> QuotePriceFormatter.format(quote.getHigh(), quote.getSecurity())),
    DAY_LOW(Quote.Property.low, quote -> QuotePriceFormatter.format(quote.getLow(), quote.getSecurity())),
    OPEN(Quote.Property.open, quote -> QuotePriceFormatter.format(quote.getOpen(), quote.getSecurity())),
    CLOSE(Quote.Property.close, quote -> QuotePriceFormatter.format(quote.getClose(), quote.getSecurity())),
    ;

    /**
     * The index is the number of times the size was divided by 1000; the empty first entry leaves
     * sizes under a thousand without a suffix.
     */
    private static final String[] SIZE_SUFFIXES = {"", "K", "M", "B", "T"};

    private final Key key;
    private final UiFormatter<Quote> formatter;

    UiQuote(final Key key, final UiFormatter<Quote> formatter) {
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
     * Whole units of the largest thousand that fits, cut rather than rounded: 999 gives "999",
     * 2500 gives "2K", 1999999 gives "1M".
     */
    static String sizeTruncated(final long size) {
        long value = size;
        int suffix = 0;
        // The loop stops at the last suffix, so very large sizes keep their leading digits with T:
        // 5000000000000000 gives "5000T". Math.abs lets negative sizes shrink the same way, and
        // because long division cuts toward zero, -2500 gives "-2K".
        while (Math.abs(value) >= 1000 && suffix < SIZE_SUFFIXES.length - 1) {
            value /= 1000;
            suffix++;
        }
        return value + SIZE_SUFFIXES[suffix];
    }
}
