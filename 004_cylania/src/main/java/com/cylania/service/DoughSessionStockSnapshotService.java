/*
 * Fetches stock quote snapshots by posting the securities' symbols to a search endpoint. It does
 * this work on a background task and parses the reply into a QuoteSnapshots collection that the
 * caller already holds. Both getSnapshots and the one-argument updateSnapshots route through the
 * two-argument updateSnapshots. That method resets the collection's request state, returns it at
 * once, and leaves the background work to fill quotes and mark them loaded.
 */
package com.cylania.service;

import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.QuoteSnapshots;
import com.cylania.net.DoughHttpClient;
import com.cylania.parser.AncillaryStockParser;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStatePromise;
import com.cylania.util.WrappedRequestState;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DoughSessionStockSnapshotService implements QuoteSnapshotService<UnderlyingQuote> {

    private final DoughHttpClient doughHttpClient;

    private final JsonBuilderFactory jsonBuilderFactory;
    private final AsyncTaskService asyncTaskService;
    /**
     * Created by the service rather than injected, and one instance is shared by every update.
     */
    private final AncillaryStockParser ancillaryStockParser = new AncillaryStockParser();

    public static final String STOCKS_SEARCH_PATH = "/api/stocks/search";

    @Inject
    public DoughSessionStockSnapshotService(DoughHttpClient doughHttpClient,
            JsonBuilderFactory jsonBuilderFactory, AsyncTaskService asyncTaskService) {
        this.doughHttpClient = doughHttpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
        this.asyncTaskService = asyncTaskService;
    }

    @Override
    public QuoteSnapshots<UnderlyingQuote> getSnapshots(final Collection<Security> securities) {
        // Sized from the number of requested securities.
        final QuoteSnapshots<UnderlyingQuote> snapshots = new QuoteSnapshots<UnderlyingQuote>(UnderlyingQuote.class
                , QuoteSnapshots.UNDERLYING_QUOTE_CREATOR, securities.size());

        updateSnapshots(snapshots, securities);

        return snapshots;
    }

    @Override
    public QuoteSnapshots<UnderlyingQuote> updateSnapshots(final QuoteSnapshots<UnderlyingQuote> snapshots
            , final Collection<Security> securities) {

        // Reset synchronously, before the background task is queued, so the caller never sees a
        // loaded state left from a previous update.
        snapshots.resetRequestState();

        asyncTaskService.inBackground(new Runnable() {
            @Override
            public void run() {
                // Builds a body of the form {"symbols":[...]}; two securities give two entries, in
                // the collection's iteration order.
                JsonObjectBuilder builder = jsonBuilderFactory.createObject();
                JsonArrayBuilder symbols = builder.createNestedArray("symbols");

                for (Security security : securities) {
                    String symbol = DXSymbolUtil.toSymbol(security);
                    symbols.add(symbol);
                }

                // The symbols are posted to STOCKS_SEARCH_PATH, and the returned wrapped state
                // tracks the reply.
                WrappedRequestState<SourceHelper> requestState = doughHttpClient
                        .jsonPostAsync(builder, STOCKS_SEARCH_PATH);

                // Ties the snapshots to the request state. The first callback parses the reply
                // into the snapshots and returns a RequestState, and the second runs setLoaded.
                asyncTaskService
                        .withPromise(snapshots, requestState, STOCKS_SEARCH_PATH)
                        .onEmptySuccessRunLoop(new RequestStatePromise.EmptySuccess<SourceHelper>() {
                    @Override
                    public RequestState next(SourceHelper sourceHelper) {
                        return ancillaryStockParser.parse(snapshots, sourceHelper);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        setLoaded(snapshots);
                    }
                });

            }
        });

        return snapshots;
    }

    @Override
    public QuoteSnapshots<UnderlyingQuote> updateSnapshots(final QuoteSnapshots<UnderlyingQuote> snapshots) {
        // Re-requests the securities the collection already holds.
        return updateSnapshots(snapshots, snapshots.getSecurities());
    }

    /**
     * Marks each quote's expirations loaded before the collection itself, so once the collection
     * reports loaded, every quote's expirations do too.
     */
    private void setLoaded(QuoteSnapshots<UnderlyingQuote> quoteSnapshots) {
        for (UnderlyingQuote quote : quoteSnapshots) {
            quote.getExpirations().setLoaded();
        }

        quoteSnapshots.setLoaded();
    }

}
