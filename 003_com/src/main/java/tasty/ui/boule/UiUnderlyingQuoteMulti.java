/*
 * Builds underlying-quote texts that read several quote properties at once. Each constant pairs a
 * formatter with the list of property keys it reads, so a caller that watches those keys knows
 * when to run the formatter again. The only constant, TRADING_HALTED_DETAILS, wraps
 * tradingHaltedDetails through UiUnderlyingQuote.with and lists the four halt properties that the
 * text reads.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.DateFormatter;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Underlying-quote texts made of several properties; a change of any of them redraws.
 */
public enum UiUnderlyingQuoteMulti implements UiBouleMultiField<Quote> {
    /**
     * "Trading halted: reason (since 10:31)", with the expected end when one is known; empty while
     * trading is not halted.
     */
    TRADING_HALTED_DETAILS(UiUnderlyingQuote.with(UiUnderlyingQuoteMulti::tradingHaltedDetails),
                           UnderlyingQuote.Property.tradingHalted,
                           UnderlyingQuote.Property.tradingHaltedReason,
                           UnderlyingQuote.Property.tradingHaltedStartAt,
                           UnderlyingQuote.Property.tradingHaltedEndAt),
    ;

    private final List<Key> keys;
    private final UiFormatter<Quote> formatter;

    UiUnderlyingQuoteMulti(final UiFormatter<Quote> formatter, final Key... keys) {
        this.formatter = formatter;
        // Arrays.asList gives a fixed-size list backed by the varargs array, and getKeys hands out
        // that same list.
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

    /**
     * Builds the text in a fixed order: prefix, then reason, then start, then end, and adds each
     * part only when it is present. For example, a halted quote with reason "News" and no times
     * gives "Trading halted: News".
     */
    private static String tradingHaltedDetails(final UnderlyingQuote quote) {
        if (!quote.isTradingHalted()) {
            return "";
        }
        final StringBuilder builder = new StringBuilder("Trading halted");
        final String reason = quote.getTradingHaltedReason();
        if (null != reason && !reason.isEmpty()) {
            builder.append(": ").append(reason);
        }
        final Date startAt = quote.getTradingHaltedStartAt();
        // Epoch times mean the feed gave no time.
        if (null != startAt && startAt.getTime() > 0) {
            builder.append(" (since ").append(DateFormatter.formatTime12Hr(startAt)).append(')');
        }
        final Date endAt = quote.getTradingHaltedEndAt();
        // The end time uses the same rule as the start time, so a null or epoch end adds nothing.
        if (null != endAt && endAt.getTime() > 0) {
            builder.append(", expected to resume at ").append(DateFormatter.formatTime12Hr(endAt));
        }
        return builder.toString();
    }
}
