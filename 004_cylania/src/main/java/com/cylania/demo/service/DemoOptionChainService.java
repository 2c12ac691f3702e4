package com.cylania.demo.service;

import com.cylania.demo.parser.DemoOptionChainParser;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.DoughHttpClient;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.Security;
import com.cylania.trade.service.OptionChainService;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A demo option chain service that uses promises.
 * It returns an empty OptionChain for the underlying Security right away, runs an async HTTP request,
 * and parses the JSON response into that same OptionChain once it arrives.
 */
@Singleton
public class DemoOptionChainService implements OptionChainService {

    private final DoughHttpClient doughHttpClient;
    private final AsyncTaskService asyncTaskService;
    public static final String OPTION_CHAINS_ENDPOINT = "/api/option_chains";

    @Inject
    public DemoOptionChainService(DoughHttpClient doughHttpClient,
                                  AsyncTaskService asyncTaskService) {
        this.doughHttpClient = doughHttpClient;
        this.asyncTaskService = asyncTaskService;
    }

    /**
     * The returned chain starts empty and is filled asynchronously; callers must not expect
     * expirations until the request succeeds.
     */
    @Override
    public OptionChain getForUnderlyingSecurity(Security security) {
        // immediately create a dummy chain that the promise fills in later
        OptionChain optionChain = new OptionChain();

        // convert stock security to string symbol for data service
        String symbol = DXSymbolUtil.toSymbol(security);

        // start HTTP request for updated chain
        WrappedRequestState<SourceHelper> httpTask = doughHttpClient.< SourceHelper > showAsync(OPTION_CHAINS_ENDPOINT, symbol);

        // push result to original chain through promise
        asyncTaskService.withPromise(optionChain, httpTask, OPTION_CHAINS_ENDPOINT)
                            .parseSuccess(new DemoOptionChainParser());

        // return dummy chain to user
        return optionChain;
    }
}
