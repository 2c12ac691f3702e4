// Waiting for the quotes of an order's legs before the order is priced.
package com.cylania.trade.util;

import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.Quote;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class QuotesReadyTest {

    /** A spread's first leg has a price and the last leg's quote fails: the wait ends, naming it. */
    @Test
    void waitEndsWhenTheLastLegQuoteFails() {
        OptionQuote longCall = new OptionQuote(TwSymbolUtil.toSecurity("AAPL  280121C00220000", "Equity Option"));
        longCall.setLast(14.35);
        longCall.setLoaded();
        OptionQuote shortCall = new OptionQuote(TwSymbolUtil.toSecurity("AAPL  280121C00230000", "Equity Option"));
        // QuotesReady is built before the second quote has any outcome. It must notice the error
        // set on shortCall afterwards, not just the state at construction.
        QuotesReady ready = new QuotesReady(longCall, shortCall);

        shortCall.setErrorMessage("Quote not available");

        // isLoaded is true with one leg priced and the other errored. getErrored holds only
        // shortCall, not the priced long call.
        assertTrue(ready.isLoaded());
        assertEquals(List.<Quote>of(shortCall), ready.getErrored());
    }
}
