/*
 * Static helpers that fetch a security's quote, and the UnderlyingQuote of its underlying, from a
 * QuoteService, trying peek before getQuote.
 */
package tasty.ui.position;

import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;

/**
 * Quote lookups for position rows: a cached quote is preferred, a subscription is made only when
 * nothing is cached yet.
 */
public final class PositionRowEntryUtil {
    /**
     * Not instantiable; the class only holds static methods.
     */
    private PositionRowEntryUtil() {
    }

    /**
     * Null for a null security.
     */
    public static Quote getQuote(final QuoteService quoteService, final Security security) {
        if (null == security) {
            return null;
        }
        final Quote quote = quoteService.peek(security);
        if (null != quote) {
            return quote;
        }
        return quoteService.getQuote(security);
    }

    /**
     * The quote of the security's underlying, or of the security itself when it is an underlying;
     * null when that quote is no underlying quote.
     */
    public static UnderlyingQuote getUnderlyingQuote(final QuoteService quoteService, final Security security) {
        if (null == security) {
            return null;
        }
        // Example: a security with an underlying is looked up by that underlying, while a security
        // without one is looked up by itself, so both lookups can return the same quote object.
        final Security underlying = null == security.getUnderlyingSecurity() ? security : security.getUnderlyingSecurity();
        final Quote quote = getQuote(quoteService, underlying);
        return quote instanceof UnderlyingQuote ? (UnderlyingQuote) quote : null;
    }
}
