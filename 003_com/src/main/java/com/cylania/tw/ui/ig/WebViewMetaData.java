/*
 * Holds a web page's base address, its query parameters, and one cookie name and value to set when
 * loading it. The parameters are copied at construction into an insertion-ordered map. getFullUrl
 * joins them to the base address sorted by name.
 */
package com.cylania.tw.ui.ig;

import com.cylania.tw.util.WebViewUrl;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * A web page to load together with the cookie it needs.
 */
public class WebViewMetaData {

    private final String baseUrl;
    private final Map<String, String> queryParams;
    private final String cookieName;
    private final String cookieValue;

    public WebViewMetaData(String baseUrl, Map<String, String> queryParams, String cookieName, String cookieValue) {
        this.baseUrl = baseUrl;
        // The copy keeps later changes to the caller's map out of this object; a null map throws
        // here.
        this.queryParams = new LinkedHashMap<>(queryParams);
        this.cookieName = cookieName;
        this.cookieValue = cookieValue;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    /**
     * The base address with the query parameters in name order.
     */
    public String getFullUrl() {
        // Sorting makes the address stable: parameters added as theme, then symbol, come out with
        // symbol first.
        return WebViewUrl.withParameters(baseUrl, new TreeMap<>(queryParams));
    }

    public String getCookieName() {
        return cookieName;
    }

    public String getCookieValue() {
        return cookieValue;
    }
}
