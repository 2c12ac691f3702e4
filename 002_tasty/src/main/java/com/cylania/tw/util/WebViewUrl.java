/*
 * String helpers for web-view addresses: reduce a URL to its origin, join a base URL and a path,
 * and append encoded query parameters.
 */
package com.cylania.tw.util;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Builds and takes apart the addresses shown in web views.
 */
public final class WebViewUrl {

    /**
     * Query parameter that asks the web app to show its own navigation.
     */
    public static final String SHOW_NAVIGATION = "show-navigation";

    private WebViewUrl() {
    }

    /**
     * The scheme, host and port of the url ("https://host:8443"), or null for one that has none.
     */
    public static String origin(String url) {
        // Null, relative (no scheme) or hostless addresses yield null, as does one that
        // java.net.URI cannot parse.
        if (null == url) {
            return null;
        }
        try {
            URI uri = new URI(url);
            if (null == uri.getScheme() || null == uri.getHost()) {
                return null;
            }
            return uri.getScheme().toLowerCase() + "://" + uri.getHost().toLowerCase()
                    + (-1 == uri.getPort() ? "" : ":" + uri.getPort());
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /**
     * The web app page at path, e.g. base "https://host/web/" and "#/manage" give
     * "https://host/web/#/manage".
     */
    public static String webAppUrl(String baseUrl, String path) {
        // A null or empty path returns the base unchanged.
        if (null == path || path.isEmpty()) {
            return baseUrl;
        }
        boolean baseSlash = baseUrl.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        // Exactly one slash joins the two: "a/" with "/b" drops one, "a" with "b" adds one;
        // otherwise they are joined as they are.
        if (baseSlash && pathSlash) {
            return baseUrl + path.substring(1);
        }
        if (!baseSlash && !pathSlash) {
            return baseUrl + "/" + path;
        }
        return baseUrl + path;
    }

    /**
     * Appends the parameters, encoded, to the url's query; for an address with a fragment
     * ("#/page") they go after the fragment, where the web app reads them.
     */
    public static String withParameters(String url, Map<String, String> parameters) {
        if (parameters.isEmpty()) {
            return url;
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            // Entries with null values are skipped; if all are skipped the url comes back
            // unchanged.
            if (null == parameter.getValue()) {
                continue;
            }
            // URLEncoder uses form encoding, so a space becomes "+"; pairs follow the map's
            // iteration order.
            query.append(query.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(parameter.getKey(), StandardCharsets.UTF_8))
                    .append('=')
                    .append(URLEncoder.encode(parameter.getValue(), StandardCharsets.UTF_8));
        }
        if (query.length() == 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    /**
     * The url with the web app's own navigation shown, for opening in a browser.
     */
    public static String showNavigation(String url) {
        return withParameters(url, Map.of(SHOW_NAVIGATION, "true"));
    }
}
