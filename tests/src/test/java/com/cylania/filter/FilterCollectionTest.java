// The watchlist's filters (IV rank, liquidity, earnings) over its quotes, joined as WatchlistTableManager joins them.
package com.cylania.filter;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesQuote;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.ArrayProxy;
import com.cylania.util.Percent;

import java.util.List;

import org.junit.jupiter.api.Test;

import tasty.ui.WatchlistTableState;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FilterCollectionTest {

    /**
     * Builds a quote that carries only the two values the IV rank and liquidity filters read. The
     * percentile is given in percent, so 35 becomes Percent.fromPercent(35); passing NaN gives a
     * quote with no rank at all, as the SPX row below has.
     */
    private static StockQuote stock(Security security, int liquidityRating, double ivPercentile) {
        StockQuote quote = new StockQuote(security);
        quote.setLiquidityRating(liquidityRating);
        quote.setTosVolatilityPercentile(Percent.fromPercent(ivPercentile));
        return quote;
    }

    /**
     * Reads back the rows that pass the filters at this moment, in source order, as symbols, so
     * each assertion compares two plain lists.
     */
    private static List<String> symbols(FilterCollection<Quote> rows) {
        return rows.stream().map(quote -> quote.getSecurity().getSymbol()).toList();
    }

    @Test
    void watchlistRowsFollowTheFiltersAndComeBackOnReset() {
        WatchlistTableState tableState = new WatchlistTableState();
        FilterCollection<Quote> rows = new FilterCollection<>();
        // The collection takes the very filter objects the table state owns, so every later change
        // made through tableState filters these rows again, with no re-adding.
        rows.getFilters().add(tableState.getEarningsFilter());
        rows.getFilters().add(tableState.getIvRankFilter());
        rows.getFilters().add(tableState.getLiquidityRatingFilter());
        tableState.getEarningsFilter().setEnabled(true);
        tableState.getIvRankFilter().setEnabled(true);
        tableState.getLiquidityRatingFilter().setEnabled(true);
        ArrayProxy<Quote> quotes = new ArrayProxy<>();
        // The source is attached while it is still empty, so the assertion below also shows that
        // quotes added to the proxy afterwards reach the filtered rows.
        rows.setSource(quotes);
        quotes.addAll(List.of(stock(Security.stock("AAPL"), 4, 35), stock(Security.stock("MSFT"), 1, 10),
                stock(Security.underlying("SPX", AssetType.INDEX), 0, Double.NaN),
                new FuturesQuote(TwSymbolUtil.toSecurity("/ESH4", "Future"))));
        // All four rows pass, including the future with no rating or rank: enabled filters at
        // their defaults hold nothing back.
        assertEquals(List.of("AAPL", "MSFT", "SPX", "/ESH4"), symbols(rows));

        // both ends inclusive; no rank means not in the range
        tableState.getIvRankFilter().setMinMax(Percent.fromPercent(10), Percent.fromPercent(35));
        // With 10 to 35, AAPL at 35 and MSFT at 10 sit exactly on the bounds and stay. SPX (NaN)
        // and the future drop.
        assertEquals(List.of("AAPL", "MSFT"), symbols(rows));
        tableState.getIvRankFilter().setMinMax(Percent.fromPercent(20), Percent.fromPercent(50));
        // Raising the lower bound to 20 drops MSFT at 10, leaving only AAPL at 35.
        assertEquals(List.of("AAPL"), symbols(rows));
        // Resetting the states brings every row back, with no need to touch the filters one by
        // one.
        rows.resetFilterStates();
        assertEquals(List.of("AAPL", "MSFT", "SPX", "/ESH4"), symbols(rows));

        // unrated rows only show while no rating is chosen or all are
        tableState.getLiquidityRatingFilter().set(1, false);
        // Clearing rating 1 drops MSFT (rated 1), and also SPX (rated 0) and the unrated future.
        // AAPL, rated 4, stays.
        assertEquals(List.of("AAPL"), symbols(rows));
        rows.resetFilterStates();
        assertEquals(List.of("AAPL", "MSFT", "SPX", "/ESH4"), symbols(rows));
    }
}
