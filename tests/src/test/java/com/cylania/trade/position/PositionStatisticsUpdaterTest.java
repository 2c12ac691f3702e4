// Position P/L (value, P/L open, P/L day) from the brokerage's positions and streamed quotes.
package com.cylania.trade.position;

import com.cylania.pop.PortfolioPopService;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesQuote;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.tw.parser.TwPositionParser;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PositionStatisticsUpdaterTest {

    /**
     * Builds one position item as JSON text. The quantity goes in as a JSON number, the prices as
     * strings, and the opening timestamp is fixed.
     */
    private static String item(String symbol, String type, String quantity, String direction, String average, String close) {
        return "{\"symbol\":\"" + symbol + "\",\"instrument-type\":\"" + type + "\",\"quantity\":" + quantity
                + ",\"quantity-direction\":\"" + direction + "\",\"average-open-price\":\"" + average + "\",\"close-price\":\"" + close
                + "\",\"created-at\":\"2024-01-02T15:00:00.000+00:00\"}";
    }

    /**
     * Fills bid, ask and last, then marks the quote loaded. The type parameter hands back the same
     * StockQuote or FuturesQuote it was given.
     */
    private static <Q extends UnderlyingQuote> Q quote(Q quote, double bid, double ask, double last) {
        quote.setBid(bid);
        quote.setAsk(ask);
        quote.setLast(last);
        quote.setLoaded();
        return quote;
    }

    @Test
    void profitAndLossOfLongAndShortStockAndOfFutures() {
        Position position = new Position(new Account("5WT00001"));
        new TwPositionParser().parse(position, new JsonResponseConverterImpl().convert("{\"items\":["
                + item("AAPL", "Equity", "100", "Long", "150.0", "188.1") + ","
                + item("TSLA", "Equity", "-100", "Short", "250.0", "240.0") + ","
                + item("/ESH4", "Future", "1", "Long", "4790.0", "4800.0") + "]}"));
        // Only the portfolio service is supplied and the other two collaborators are null, so
        // updateStockStatistics must not need them in these cases.
        PositionStatisticsUpdater updater = new PositionStatisticsUpdater(new PortfolioPopService(), null, null);

        PositionEntry aapl = position.getStocks().get(0);
        updater.updateStockStatistics(1.0, aapl, quote(new StockQuote(aapl.getSecurity()), 189.98, 190.02, 190.01));
        // Prices at the bid/ask midpoint, 190.00, not the last trade of 190.01: 100 × 190.00 =
        // 19000. The gain is 19000 − 15000 = 4000, and the day gain against the 188.1 close is
        // 1.90 × 100 = 190.
        assertEquals(Cost.credit(19000), aapl.getCurrentValue());
        assertEquals(Cost.credit(4000), aapl.getGain());
        assertEquals(Cost.credit(190), aapl.getDayGain());

        PositionEntry tsla = position.getStocks().get(1);
        updater.updateStockStatistics(1.0, tsla, quote(new StockQuote(tsla.getSecurity()), 244.9, 245.1, 245.0));
        // A short position's value is a debit: 100 × 245.00 = 24500. It gained 250 − 245 = 5 a
        // share, 500 in all, but lost 5 a share against the 240 close, a 500 debit for the day.
        assertEquals(Cost.debit(24500), tsla.getCurrentValue());
        assertEquals(Cost.credit(500), tsla.getGain());
        assertEquals(Cost.debit(500), tsla.getDayGain());

        // futures move by their notional multiplier: /ES 50 per point
        PositionEntry es = position.getStocks().get(2);
        // The midpoint of 4810.25 is 10.25 points over the 4800 close, so one contract gains 10.25
        // × 50 = 512.5.
        updater.updateStockStatistics(1.0, es, quote(new FuturesQuote(es.getSecurity()), 4810.0, 4810.5, 4810.25));
        assertEquals(Cost.credit(512.5), es.getDayGain());
    }
}
