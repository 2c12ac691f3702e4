// The option quotes an expected move (the table's "(±x)" per expiration, the curve's quote range
// overlay) waits for: a quote already loaded but without a price completes once its bid arrives.
package com.cylania.util;

import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Security;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Checks that a combined state over two loaded option quotes stays incomplete while one of them
 * has no price, and becomes loaded once that quote gets its ask and bid. One quote is priced
 * before the state is built and the other only after it.
 */
class OptionQuoteRequestStateTest {

    @Test
    void loadedQuoteWithoutPriceCompletesWhenItsBidArrives() {
        OptionQuote priced = quote("SPY  270115C00570000");
        priced.setBid(9.40);
        priced.setAsk(9.60);
        OptionQuote unpriced = quote("SPY  270115C00580000");

        RequestState all = OptionQuoteRequestState.of(priced, unpriced);
        // The unpriced quote holds the whole state back, even though it is marked loaded.
        assertFalse(all.isCompleted());

        // The ask is set first; the state is checked only after the bid is also set.
        unpriced.setAsk(5.10);
        unpriced.setBid(4.90);
        assertTrue(all.isLoaded());
    }

    /**
     * Builds an option security on SPY from the given symbol and marks its quote loaded without
     * any prices.
     */
    private static OptionQuote quote(String symbol) {
        OptionQuote quote = new OptionQuote(Security.buildOption(symbol, "SPY").setUnderlyingSecurity(Security.stock("SPY")).toSecurity());
        quote.setLoaded();
        return quote;
    }
}
