/*
 * Defines quote display fields that show ask and bid sizes in truncated magnitude form, each
 * pairing the Quote property key that identifies the value with a formatter lambda.
 * formatSizeTruncated asks NumberFormatUtil for a numeric part and a unit part and joins them.
 */
package tasty.desktop.boule;

import com.cylania.trade.model.Quote;
import com.cylania.util.NumberFormatUtil;

import com.cylania.util.Tuple;
import tasty.ui.boule.UiBouleField;
import tasty.ui.boule.UiFormatter;

public enum FxQuote implements UiBouleField<Quote> {
    ASK_SIZE_TRUNCATED(Quote.Property.askSize, quote -> formatSizeTruncated(quote.getAskSize())),
    BID_SIZE_TRUNCATED(Quote.Property.bidSize, quote -> formatSizeTruncated(quote.getBidSize()));

    private final Quote.Property key;
    private final UiFormatter<Quote> formatter;

    /**
     * Each constant keeps its key and formatter; getKey reports which quote property the field
     * shows.
     */
    FxQuote(final Quote.Property key, final UiFormatter<Quote> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Quote.Property getKey() {
        return key;
    }

    public UiFormatter<Quote> getFormatter() {
        return formatter;
    }

    public static String formatSizeTruncated(final long value) {
        final Tuple<String, String> parts = NumberFormatUtil.magnitudePartsTruncated(value);
        final String numeric = parts.getFirst();
        final String unit = parts.getSecond();
        // The numeric part and the unit are joined without a separator; when the unit is empty,
        // the numeric part is returned alone.
        return unit.isEmpty() ? numeric : numeric + unit;
    }
}
