/*
 * Builds the address of the fundamentals web page from the configured fundamentals base. It
 * appends the path segment fundamentals, then the theme, then the URL-encoded symbol when an
 * underlying is given.
 */
package com.cylania.tw.service;

import com.cylania.trade.model.Security;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.util.URLUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Addresses of the fundamentals web page of an underlying, in the light or the dark theme:
 * {fundamentals}/fundamentals?symbol=&theme=light|dark.
 */
@Singleton
public class TwFundamentalsService {

    private final TwEnvironment twEnvironment;

    @Inject
    public TwFundamentalsService(TwEnvironment twEnvironment) {
        this.twEnvironment = twEnvironment;
    }

    /**
     * Without an underlying, the page's own start page.
     */
    public String getFundamentalsUrl(Security underlying, boolean dark) {
        // The theme parameter always comes first, so the symbol can always be joined with an
        // ampersand; with dark false the query reads theme=light.
        String url = URLUtil.appendPartsToPath(twEnvironment.getFundamentalsUrl(), "fundamentals")
                + "?theme=" + (dark ? "dark" : "light");
        if (null != underlying) {
            url += "&symbol=" + URLUtil.encodeComponent(underlying.getSymbol());
        }
        return url;
    }
}
