/*
 * Loads nested option chains. A futures underlying is requested from "futures-option-chains" by
 * product code into a FuturesOptionChain; every other asset type is requested from "option-chains"
 * by translated symbol into a plain OptionChain. The chain is returned empty at once.
 * handleChainResponse later fills it, using the parser that matches the chain type, and it moves
 * all parsing and state changes onto the run loop.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesOptionChain;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.Security;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwFuturesNestedOptionChainParser;
import com.cylania.tw.parser.TwNestedOptionChainParser;
import com.cylania.tw.parser.TwResponseParserUtil;
import com.cylania.runloop.RunLoop;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;
import com.cylania.util.StringUtil;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TwOptionChainService implements OptionChainService {
    /**
     * Both parsers are created once and reused by this singleton for every request.
     */
    private final TwNestedOptionChainParser parser = new TwNestedOptionChainParser();
    private final TwFuturesNestedOptionChainParser futuresParser;
    private final TwHttpClient twHttpClient;
    private final RunLoop runLoop;

    @Inject
    public TwOptionChainService(TwHttpClient twHttpClient, RunLoop runLoop) {
        this.twHttpClient = twHttpClient;
        this.runLoop = runLoop;
        this.futuresParser = new TwFuturesNestedOptionChainParser();
    }

    @Override
    public OptionChain getForUnderlyingSecurity(Security underlyingSecurity) {
        // Only AssetType.FUTURES takes the futures route; every other asset type goes through the
        // equity path.
        if (AssetType.FUTURES == underlyingSecurity.getAssetType()) {
            return getForFutureSecurity(underlyingSecurity);
        }
        return getForEquitySecurity(underlyingSecurity);
    }

    private OptionChain getForFutureSecurity(Security security) {
        final FuturesOptionChain optionChain = new FuturesOptionChain();
        final String productCode = TwSymbolUtil.INSTANCE.extractProductCode(security);
        // When StringUtil.isPresent rejects the product code, the chain is returned straight away
        // with an error message, and no request is sent.
        if (!StringUtil.isPresent(productCode)) {
            optionChain.setErrorMessage("Invalid product code: " + productCode);
            return optionChain;
        }
        final WrappedRequestState<SourceHelper> async = twHttpClient.showAsync("futures-option-chains", productCode, "nested");
        handleChainResponse(async, futuresParser, optionChain);
        return optionChain;
    }

    private OptionChain getForEquitySecurity(Security security) {
        final OptionChain optionChain = new OptionChain();
        final String symbol = TwSymbolUtil.INSTANCE.translate(security);
        // Same "nested" sub-path as the futures request; only the collection name and key differ.
        final WrappedRequestState<SourceHelper> async = twHttpClient.showAsync("option-chains", symbol, "nested");
        handleChainResponse(async, parser, optionChain);
        return optionChain;
    }

    /**
     * Parses successful responses on the run loop and marks the chain loaded afterwards; failures
     * are handled on the run loop too.
     */
    private <T extends OptionChain> void handleChainResponse(final WrappedRequestState<SourceHelper> async, final RequestStateParser<T, SourceHelper> parser, final T optionChain) {
        async.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                if (async.isLoaded()) {
                    // Parsed and marked loaded on the run loop, where the chain is read.
                    runLoop.next(new Runnable() {
                        @Override
                        public void run() {
                            TwResponseParserUtil.parseSingular(optionChain, parser, async.getValue());
                            // Set after parsing, so anything waiting on the loaded state sees a
                            // populated chain.
                            optionChain.setLoaded();
                        }
                    });
                } else {
                    runLoop.next(new Runnable() {
                        @Override
                        public void run() {
                            // A 404 leaves the chain loaded with nothing parsed, so a missing
                            // chain counts as loaded with no contents rather than failed.
                            if (async.getStatusCode() == 404) {
                                optionChain.setLoaded();
                            } else if (async.getValue() != null) {
                                optionChain.setStatusCode(async.getStatusCode());
                                TwResponseParserUtil.parseSingular(optionChain, parser, async.getValue());
                            } else {
                                // With no body, the chain takes on the failed request's outcome
                                // through syncWithAnotherRequest.
                                optionChain.syncWithAnotherRequest(async);
                            }
                        }
                    });
                }
            }
        });
    }
}
