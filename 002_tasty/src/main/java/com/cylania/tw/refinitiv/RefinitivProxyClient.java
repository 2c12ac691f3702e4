/*
 * Sends GET requests through the market data server's proxy: get prefixes the caller's path
 * segments with PROXY, copies the parameter map into RequestParameters and hands both to the
 * injected TwHttpClient, returning a WrappedRequestState that is marked loaded with the response
 * data. instrumentCode maps a security to the symbol used in those paths.
 */
package com.cylania.tw.refinitiv;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.RequestParameters;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Security;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.WrappedRequestState;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Calls the news and research provider through the market data server's proxy:
 * GET refinitiv/{path...}?{parameters} answers {"data": {...}}, the provider's answer.
 */
@Singleton
public class RefinitivProxyClient {

    /**
     * First path segment of every proxied request, also used to build logo paths.
     */
    public static final String PROXY = "refinitiv";

    private final TwHttpClient vastHttpClient;

    @Inject
    public RefinitivProxyClient(TwHttpClient vastHttpClient, QuoteService quoteService) {
        this.vastHttpClient = vastHttpClient;
    }

    /**
     * Path segments are passed as separate values and joined by the HTTP client.
     */
    public WrappedRequestState<SourceHelper> get(Map<String, String> parameters, String... path) {
        WrappedRequestState<SourceHelper> result = new WrappedRequestState<>();
        RequestParameters params = new RequestParameters();
        parameters.forEach(params::add);
        // The array is one longer to hold the prefix: ["news", "stories", "7"] becomes
        // ["refinitiv", "news", "stories", "7"].
        String[] fullPath = new String[path.length + 1];
        fullPath[0] = PROXY;
        System.arraycopy(path, 0, fullPath, 1, path.length);
        // result is returned at once and filled when show invokes the callback, so callers attach
        // their listeners to the returned object.
        vastHttpClient.show(params, result, (target, data) -> target.setLoaded(data), fullPath);
        return result;
    }

    /**
     * The provider's instrument code of a security: its underlying's symbol.
     */
    public String instrumentCode(Security security) {
        // An option resolves to its underlying, while a security with no underlying uses its own
        // symbol.
        Security underlying = null == security.getUnderlyingSecurity() ? security : security.getUnderlyingSecurity();
        return underlying.getSymbol();
    }
}
