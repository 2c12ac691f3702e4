// Positions from the brokerage as the positions view shows them.
package com.cylania.tw.parser;

import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TwPositionParserTest {

    /**
     * Uses one price for both close and average open. The realized day gain is zero with effect
     * None.
     */
    private static String item(String symbol, String type, String quantity, String direction, String price) {
        return "{\"account-number\":\"5WT00001\",\"symbol\":\"" + symbol + "\",\"instrument-type\":\"" + type
                + "\",\"quantity\":" + quantity + ",\"quantity-direction\":\"" + direction + "\",\"close-price\":\"" + price
                + "\",\"average-open-price\":\"" + price + "\",\"realized-day-gain\":\"0.0\",\"realized-day-gain-effect\":\"None\","
                + "\"created-at\":\"2024-01-02T15:00:00.000+00:00\"}";
    }

    @Test
    void positionsSortIntoStocksAndOptionsAndLingeringOnesGo() {
        JsonResponseConverterImpl json = new JsonResponseConverterImpl();
        TwPositionParser parser = new TwPositionParser();
        Position position = new Position(new Account("5WT00001"));

        // Three items: long stock, two short calls and a long future.
        parser.parse(position, json.convert("{\"items\":[" + item("AAPL", "Equity", "100", "Long", "150.0") + ","
                + item("AAPL  240119C00200000", "Equity Option", "-2", "Short", "2.5") + ","
                + item("/ESH4", "Future", "1", "Long", "4800.0") + "]}"));

        // The future is counted among the stocks, which gives two stock entries and one option
        // entry.
        assertEquals(2, position.getStocks().size());
        assertEquals(1, position.getOptions().size());
        PositionEntry stock = position.getStocks().get(0);
        assertEquals(PositionType.LONG, stock.getPositionType());
        // Long stock costs a debit: 100 × 150.0 = 15000.
        assertEquals(Cost.debit(15000), stock.getCost());
        PositionEntry shortCalls = position.getOptions().get(0);
        assertEquals(PositionType.SHORT, shortCalls.getPositionType());
        // The short quantity −2 is stored as 2, with the direction kept in the position type.
        // Selling 2 calls at 2.5 is a credit of 2 × 2.5 × 100 = 500.
        assertEquals(2.0, shortCalls.getQuantity(), 1e-9);
        assertEquals(Cost.credit(500), shortCalls.getCost());

        // the calls were closed: the next answer no longer lists them
        parser.parse(position, json.convert("{\"items\":[" + item("AAPL", "Equity", "100", "Long", "150.0") + "]}"));
        // A position missing from the next full answer is removed rather than kept from the
        // earlier parse. The stock, present in both answers, stays once, and the position reports
        // loaded.
        assertTrue(position.getOptions().isEmpty());
        assertEquals(1, position.getStocks().size());
        assertTrue(position.isLoaded());
    }

    @Test
    void positionsWatchlistKeepsTheUnderlyingOfARemainingOption() {
        JsonResponseConverterImpl json = new JsonResponseConverterImpl();
        Account account = new Account("5WT00001");

        // Parses into the account's own position, so the account's positions watchlist is checked
        // against the same data.
        new TwPositionParser().parse(account.getPosition(), json.convert("{\"items\":["
                + item("AAPL  240119C00200000", "Equity Option", "1", "Long", "2.5") + ","
                + item("AAPL  240119P00150000", "Equity Option", "1", "Long", "1.5") + "]}"));
        // the call was closed; the put on AAPL is still held
        new TwPositionParser().parse(account.getPosition(), json.convert("{\"items\":["
                + item("AAPL  240119P00150000", "Equity Option", "1", "Long", "1.5") + "]}"));

        assertEquals(1, account.getPosition().getOptions().size());
        // Removing the call must not drop the AAPL underlying from the watchlist while the put on
        // it is still held.
        assertTrue(account.getPositionWatchlist().contains(Security.stock("AAPL")));
    }
}
