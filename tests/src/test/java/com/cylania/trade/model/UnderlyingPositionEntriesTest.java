// The in-the-money marks of an underlying's option positions as its quote moves.
package com.cylania.trade.model;

import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.tw.parser.TwPositionParser;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UnderlyingPositionEntriesTest {

    @Test
    void aCallThatFallsOutOfTheMoneyIsNoLongerMarkedInTheMoney() {
        Account account = new Account("5WT00001");
        new TwPositionParser().parse(account.getPosition(), new JsonResponseConverterImpl().convert(
                "{\"items\":[{\"symbol\":\"AAPL  280121C00220000\",\"instrument-type\":\"Equity Option\",\"quantity\":1,"
                        + "\"quantity-direction\":\"Long\",\"close-price\":\"14.0\",\"average-open-price\":\"14.0\","
                        + "\"created-at\":\"2024-01-02T15:00:00.000+00:00\"}]}"));
        UnderlyingPositionEntries aapl = account.getUnderlyingPositionsMap().findByKey(Security.stock("AAPL"));
        PositionEntry call = aapl.getOptions().get(0);
        StockQuote quote = new StockQuote(Security.stock("AAPL"));

        quote.setLast(230);
        aapl.updateInTheMoneyIndicator(quote);
        assertTrue(call.isInTheMoney());

        quote.setLast(210);
        aapl.updateInTheMoneyIndicator(quote);
        assertFalse(call.isInTheMoney());
        assertFalse(aapl.isInTheMoney());
    }
}
