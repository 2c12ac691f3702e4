/*
 * Fetches the active futures contract helper with one show request on the "instruments", "futures"
 * path. A WrappedRequestState is returned at once, and the HTTP client fills it through the
 * parser.
 */
package com.cylania.tw.service;

import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.service.FuturesContractsService;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwFuturesContractHelperParser;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TwFuturesContractsService implements FuturesContractsService {
    /**
     * One parser instance serves every request this singleton makes.
     */
    private final TwFuturesContractHelperParser futuresContractHelperParser = new TwFuturesContractHelperParser();
    private final TwHttpClient twHttpClient;

    @Inject
    public TwFuturesContractsService(TwHttpClient twHttpClient) {
        this.twHttpClient = twHttpClient;
    }

    @Override
    public WrappedRequestState<FuturesContractHelper> fetchActiveContractHelper() {
        // A fresh state on each call, so separate fetches never share a result.
        final WrappedRequestState<FuturesContractHelper> requestState = new WrappedRequestState<>();
        twHttpClient.show(requestState, futuresContractHelperParser, "instruments", "futures");
        return requestState;
    }
}
