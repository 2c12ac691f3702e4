// Watchlists from the brokerage: names, groups and their symbols in order.
package com.cylania.tw.parser;

import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TwWatchlistsParserTest {

    @Test
    void watchlistsWithGroupsAndMixedInstruments() {
        Watchlists watchlists = new Watchlists();
        // There are two items: "Tech", which has a group name and four entries, and "Empty", which
        // has no group-name and an empty entry array.
        new TwWatchlistsParser().parse(watchlists, new JsonResponseConverterImpl().convert("{\"items\":["
                + "{\"name\":\"Tech\",\"group-name\":\"main\",\"watchlist-entries\":["
                + "{\"symbol\":\"MSFT\",\"instrument-type\":\"Equity\"},{\"symbol\":\"AAPL\",\"instrument-type\":\"Equity\"},"
                + "{\"symbol\":\"SPX\",\"instrument-type\":\"Index\"},{\"symbol\":\"/ESH4\",\"instrument-type\":\"Future\"}]},"
                + "{\"name\":\"Empty\",\"watchlist-entries\":[]}]}"));

        // Parsing marks the Watchlists as loaded.
        assertTrue(watchlists.isLoaded());
        assertEquals(2, watchlists.size());
        Watchlist tech = watchlists.get(0);
        assertEquals("Tech", tech.getName());
        assertEquals("main", tech.getGroupName());
        // The symbols keep the order they were sent in, and "/ESH4" keeps its slash.
        assertEquals(List.of("MSFT", "AAPL", "SPX", "/ESH4"), tech.stream().map(Security::getSymbol).toList());
        // Equity maps to STOCK, Index to INDEX and Future to FUTURES.
        assertEquals(List.of(AssetType.STOCK, AssetType.STOCK, AssetType.INDEX, AssetType.FUTURES),
                tech.stream().map(Security::getAssetType).toList());
        // An empty entry array still gives a watchlist, kept at position 1 with no securities.
        assertEquals(0, watchlists.get(1).size());
    }
}
