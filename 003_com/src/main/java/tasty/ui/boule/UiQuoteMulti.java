/*
 * Builds quote texts that join two properties into one string. Each constant names every key its
 * formatter reads, so a change of either property concerns the combined text. The constructor
 * wraps the varargs keys with Arrays.asList, and getKeys returns them in the order written.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Quote;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.Arrays;
import java.util.List;

/**
 * Quote texts made of several properties; a change of any of them redraws.
 */
public enum UiQuoteMulti implements UiBouleMultiField<Quote> {
    /**
     * "1.20 x 1.25"
     */
    BID_ASK(quote -> QuotePriceFormatter.format(quote.getBid(), quote.getSecurity())
                     + " x " + QuotePriceFormatter.format(quote.getAsk(), quote.getSecurity()),
            Quote.Property.bid, Quote.Property.ask),
    /**
     * "10 x 25"
     */
    BID_ASK_SIZE(quote -> DataFormatUtil.bidAskSize(quote.getBidSize()) + " x " + DataFormatUtil.bidAskSize(quote.getAskSize()),
                 Quote.Property.bidSize, Quote.Property.askSize),
    /**
     * "101.25 (300)"
     */
    LAST_PRICE_WITH_SIZE(quote -> QuotePriceFormatter.format(quote.getLast(), quote.getSecurity())
                                  + " (" + DataFormatUtil.bidAskSize(quote.getLastSize()) + ")",
                         Quote.Property.last, Quote.Property.lastSize),
    ;

    private final UiFormatter<Quote> formatter;
    private final List<Key> keys;

    UiQuoteMulti(final UiFormatter<Quote> formatter, final Key... keys) {
        this.formatter = formatter;
        // This list is fixed-size but not read-only, unlike the unmodifiable lists built by
        // UiQuoteDirection.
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
