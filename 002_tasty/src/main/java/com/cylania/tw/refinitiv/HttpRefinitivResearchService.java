/*
 * Builds a security's company logo address without any request of its own: the proxy client
 * supplies the instrument code, and the path is joined onto the getVastUrl base by
 * WebViewUrl.webAppUrl.
 */
package com.cylania.tw.refinitiv;

import com.cylania.trade.model.Security;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.service.WebViewService;
import com.cylania.tw.util.WebViewUrl;

import javax.inject.Inject;

/**
 * Company logos are served by the proxy at refinitiv/logos/{code}.png of the market data server.
 */
public class HttpRefinitivResearchService implements RefinitivResearchService {

    private final RefinitivProxyClient proxyClient;
    private final TwEnvironment twEnvironment;

    @Inject
    public HttpRefinitivResearchService(RefinitivProxyClient proxyClient, TwEnvironment twEnvironment,
                                        WebViewService webViewService) {
        this.proxyClient = proxyClient;
        this.twEnvironment = twEnvironment;
    }

    @Override
    public String getCompanyLogoUrl(Security security) {
        // The code is the underlying's symbol, so an option gets its stock's logo.
        String code = proxyClient.instrumentCode(security);
        // For code X the path passed is refinitiv/logos/X.png, built on the proxy client's PROXY
        // segment.
        return WebViewUrl.webAppUrl(twEnvironment.getVastUrl(), RefinitivProxyClient.PROXY + "/logos/" + code + ".png");
    }
}
