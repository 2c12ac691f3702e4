/*
 * Loads futures quotes from two URLs taken from Environment. updateSnapshots GETs a snapshot
 * listing with no request parameters and parses every symbol in it into a shared QuoteSnapshots.
 * getClosingSnapshot GETs one symbol's closing values with calc-server Basic credentials and fills
 * a new FuturesQuote. Every overload of getSnapshots and updateSnapshots ends in the one-argument
 * updateSnapshots and ignores any securities passed. Results arrive only through HttpClient
 * callbacks, which set data and loaded state or an error message on the object already returned.
 */
package com.cylania.service;

import com.cylania.config.Environment;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.QuoteSnapshots;
import com.cylania.net.BasicCredentials;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.trade.model.FuturesQuote;
import com.cylania.trade.model.Security;
import com.cylania.util.URLUtil;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FuturesQuoteSnapshotService implements QuoteSnapshotService<FuturesQuote> {

    private final HttpClient httpClient;
    private final String snapshotUrl;
    private final JsonResponseConverter jsonResponseConverter;
    private final String closingSnapshotUrl;
    /**
     * Used only for the closing-snapshot request; the listing request is sent without credentials.
     */
    private final BasicCredentials closingSnapshotCreds;

    @Inject
    public FuturesQuoteSnapshotService(Environment env, HttpClient httpClient,
            JsonResponseConverter responseConverter) {
        this.snapshotUrl = env.getDoughFuturesQuotesSnapshotUrl();
        this.closingSnapshotUrl = env.getDoughFuturesClosingSnapshotUrl();
        this.closingSnapshotCreds = env.getDoughCalcServerCredentials();
        this.httpClient = httpClient;
        this.jsonResponseConverter = responseConverter;
    }

    public QuoteSnapshots<FuturesQuote> getSnapshots() {
        return getSnapshots(null);
    }

    /**
     * The securities argument is unused, because the listing request takes no symbols.
     */
    @Override public QuoteSnapshots<FuturesQuote> getSnapshots(Collection<Security> securities) {
        QuoteSnapshots<FuturesQuote> snapshots =  QuoteSnapshots.createEmptyFutures();
        updateSnapshots(snapshots);
        return snapshots;
    }

    @Override
    public QuoteSnapshots<FuturesQuote> updateSnapshots(QuoteSnapshots<FuturesQuote> snapshots, Collection<Security> securities) {
        return updateSnapshots(snapshots);
    }

    @Override
    public QuoteSnapshots<FuturesQuote> updateSnapshots(final QuoteSnapshots<FuturesQuote> snapshots) {
        snapshots.resetRequestState();

        // null parameters: no credentials or extra fields go with this request.
        httpClient.get(snapshotUrl, null, jsonResponseConverter, new HttpClient.Callback<SourceHelper>() {
            @Override
            public void onSuccess(SourceHelper response) {
                parseSnapshotResponse(snapshots, response);
            }

            @Override
            public void onFailed(Object request, int statusCode, String status, String error) {
                // Stores the server's error text directly, not a message key.
                snapshots.setErrorMessage(error, statusCode);
            }

            @Override
            public void onException(Object request, Object exception, String message) {
                snapshots.setErrorMessage(message);
            }
        });

        return snapshots;
    }

    public void parseSnapshotResponse(QuoteSnapshots<FuturesQuote> snapshots, SourceHelper response) {
        // Each top-level field name is a symbol; {"S":{"ask":1.5,...}} updates the quote for S
        // with ask 1.5.
        for (String symbol : response.getFieldNames()) {
            // Looking up by key reuses existing quotes on repeated updates and adds any new
            // symbol.
            FuturesQuote quote = snapshots.findByKeyElseCreate(DXSymbolUtil.toSecurity(symbol));
            SourceHelper data = response.getChild(symbol);
            quote.setAsk(data.getDouble("ask"));
            quote.setBid(data.getDouble("bid"));
            quote.setLast((data.getDouble("last")));
            quote.setClose((data.getDouble("close")));
            quote.setDescription((data.getString("description")));
            quote.setLoaded();
        }

        // Marked loaded even when the reply has no fields, in which case no quote changes.
        snapshots.setLoaded();
    }

    public FuturesQuote getClosingSnapshot(String symbol) {

        // Built up front and returned immediately; the callback fills it later.
        final FuturesQuote quote = new FuturesQuote(Security.futures(symbol));
        quote.setBrokerageSymbol(symbol);

        // The symbol is encoded before it is appended to the base URL.
        String url = closingSnapshotUrl + URLUtil.encode(symbol);
        RequestParameters parameters = new RequestParameters().setBasicCredentials(closingSnapshotCreds);

        httpClient.get(url, parameters, jsonResponseConverter, new HttpClient.Callback<SourceHelper>() {
            @Override
            public void onSuccess(SourceHelper response) {
                parseClosingSnapshotResponse(quote, response);
            }

            @Override
            public void onFailed(Object request, int statusCode, String status, String error) {
                quote.setErrorMessage(error, statusCode);
            }

            @Override
            public void onException(Object request, Object exception, String message) {
                quote.setErrorMessage(message);
            }
        });

        return quote;
    }

    public void parseClosingSnapshotResponse(FuturesQuote quote, SourceHelper data) {
        // Reads differently named fields than the listing (ask_price, bid_price, last_price) and
        // sets no close or description, but adds the snapshot time.
        quote.setAsk(data.getDouble("ask_price"));
        quote.setBid(data.getDouble("bid_price"));
        quote.setLast((data.getDouble("last_price")));
        quote.setSnapshotAt(data.getDateTime("snapshot_at"));

        quote.setLoaded();
    }

}
