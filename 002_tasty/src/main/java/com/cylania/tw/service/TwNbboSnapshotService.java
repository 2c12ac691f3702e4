/*
 * Fetches one security's current best bid, ask and last trade: fetchNbbo sends the symbol and the
 * brokerage instrument type as query parameters, and its callback turns the answer's data object
 * into a Quote through parseQuote and marks the returned state loaded with it.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.QuoteSnapshots;
import com.cylania.net.RequestParameters;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.util.TwDateUtil;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The national best bid and offer of a security at this moment, as an order confirmation shows
 * it: GET {market data}/market-data/nbbo?symbol=&instrument-type= answers {"data": {"bid",
 * "bid-size", "bid-exchange", "ask", "ask-size", "ask-exchange", "last", "last-size",
 * "last-exchange", "updated-at"}}.
 */
@Singleton
public class TwNbboSnapshotService {

    private final TwHttpClient vastHttpClient;

    @Inject
    public TwNbboSnapshotService(TwHttpClient vastHttpClient) {
        this.vastHttpClient = vastHttpClient;
    }

    public WrappedRequestState<Quote> fetchNbbo(Security security) {
        WrappedRequestState<Quote> result = new WrappedRequestState<>();
        // Symbol and asset type both come from the security; the asset type goes through
        // TwSymbolUtil.toTwAssetType to reach the brokerage's instrument-type name.
        RequestParameters params = new RequestParameters()
                .add("symbol", security.getSymbol())
                .add("instrument-type", TwSymbolUtil.toTwAssetType(security.getAssetType()));
        // The callback closes over the requested security, so the quote is tied to that security
        // rather than to any symbol in the answer.
        vastHttpClient.show(params, result, (target, data) -> target.setLoaded(parseQuote(security, data)),
                "market-data", "nbbo");
        return result;
    }

    static Quote parseQuote(Security security, SourceHelper data) {
        // The quote is created for the security through QUOTE_CREATOR, then every price, size and
        // exchange field and the snapshot time are overwritten from the answer.
        Quote quote = QuoteSnapshots.QUOTE_CREATOR.createItem(security);
        quote.setBid(data.getDouble("bid"));
        quote.setBidSize(data.getLong("bid-size"));
        quote.setBidExchangeCode(data.getString("bid-exchange"));
        quote.setAsk(data.getDouble("ask"));
        quote.setAskSize(data.getLong("ask-size"));
        quote.setAskExchangeCode(data.getString("ask-exchange"));
        quote.setLast(data.getDouble("last"));
        quote.setLastSize(data.getLong("last-size"));
        quote.setLastExchangeCode(data.getString("last-exchange"));
        quote.setSnapshotAt(TwDateUtil.parseIsoDateTime(data.getString("updated-at")));
        return quote;
    }
}
