// Part of the stand-in brokerage server's tests: a watchlist saved and read back.
package stubserver;

import com.cylania.model.Watchlist;
import com.cylania.model.Watchlists;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.trade.model.Security;
import com.cylania.tw.service.TwWatchlistService;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StubServerWatchlistTest {

    @Test
    void savedWatchlistReadsBack() throws Exception {
        try (StubClient client = new StubClient()) {
            client.signIn();
            TwWatchlistService service = new TwWatchlistService(client.httpClient, new JsonBuilderFactoryImpl());

            Watchlist watchlist = new Watchlist();
            watchlist.setName("Saved by test");
            watchlist.add(Security.stock("AAPL"));
            watchlist.add(Security.stock("SPY"));
            assertTrue(StubClient.await(service.createWatchlist(null, watchlist)).isLoaded(), watchlist.getErrorMessage());

            watchlist.add(Security.stock("TSLA"));
            assertTrue(StubClient.await(service.updateWatchlist(null, watchlist)).isLoaded(), watchlist.getErrorMessage());

            Watchlists all = StubClient.await(service.getWatchlists(null));
            assertTrue(all.isLoaded(), all.getErrorMessage());
            Watchlist readBack = null;
            for (Watchlist candidate : all) {
                if ("Saved by test".equals(candidate.getName())) {
                    readBack = candidate;
                }
            }
            assertNotNull(readBack);
            assertEquals(List.of("AAPL", "SPY", "TSLA"), readBack.stream().map(Security::getSymbol).toList());
        }
    }
}
