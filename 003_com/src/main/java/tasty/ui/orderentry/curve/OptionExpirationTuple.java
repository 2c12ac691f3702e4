/*
 * A value type used as the unit of the curve's visible expirations. Equality and hash use only the
 * expiration and option type, so lists can be deduplicated with contains. The quote expiration
 * travels along but is ignored by both. The text getters format the expiration's days left, date
 * and type for display.
 */
package tasty.ui.orderentry.curve;

import com.cylania.text.SecurityFormatter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.util.DateFormatter;

import java.util.Comparator;
import java.util.Objects;

/**
 * Pairs an expiration with an option type, and the streaming quote of that expiration when the
 * underlying quote has one. Equality is on expiration and type only.
 */
public class OptionExpirationTuple {

    /**
     * Compares by expiration date only, so a call and a put on the same date sort as equal.
     */
    public static final Comparator<OptionExpirationTuple> BY_DATE =
            (o1, o2) -> OptionExpiration.BY_DATE.compare(o1.getOptionExpiration(), o2.getOptionExpiration());

    private final OptionExpiration optionExpiration;
    /**
     * May be null. equals compares it by identity, which suits enum constants.
     */
    private final OptionType optionType;
    /**
     * May be null, for example when no underlying quote was given.
     */
    private final QuoteExpiration quoteExpiration;

    public OptionExpirationTuple(OptionExpiration optionExpiration, OptionType optionType) {
        this(optionExpiration, optionType, null);
    }

    public OptionExpirationTuple(OptionExpiration optionExpiration, OptionType optionType, QuoteExpiration quoteExpiration) {
        // A null expiration is rejected with IllegalArgumentException, so every getter below can
        // dereference it without a check.
        if (null == optionExpiration) {
            throw new IllegalArgumentException();
        }
        this.optionExpiration = optionExpiration;
        this.optionType = optionType;
        this.quoteExpiration = quoteExpiration;
    }

    public OptionExpiration getOptionExpiration() {
        return optionExpiration;
    }

    public OptionType getOptionType() {
        return optionType;
    }

    public QuoteExpiration getQuoteExpiration() {
        return quoteExpiration;
    }

    /** E.g. "30d". */
    public String getDaysToExpirationText() {
        return SecurityFormatter.daysToExpiration(optionExpiration.getDaysToExpiration());
    }

    public String getExpirationDateText() {
        return DateFormatter.formatShortMonthDayYear(optionExpiration.getDate());
    }

    /** The expiration type's text (weekly, monthly ...), null when the type is unknown. */
    public String getExpirationTypeText() {
        // Without a type there is no key to look up in the text bundle.
        if (null == optionExpiration.getExpirationType()) {
            return null;
        }
        return TextBundle.ORDER_ENTRY.getNestedText(optionExpiration.getExpirationType());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // tuple.
        if (o == null || getClass() != o.getClass()) return false;
        OptionExpirationTuple that = (OptionExpirationTuple) o;
        return Objects.equals(optionExpiration, that.optionExpiration) && optionType == that.optionType;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps the two consistent for sets
        // and maps.
        return Objects.hash(optionExpiration, optionType);
    }
}
