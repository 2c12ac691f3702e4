/*
 * Static helpers for request URLs: URL-encoding text, appending RequestParameters as a query
 * string, and extracting the URL of an OkHttp call or request.
 */
package com.cylania.runtime.net;

import com.cylania.net.RequestParameters;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Request;

/**
 * An enum with no constants, so it cannot be instantiated.
 */
public enum HttpRequestUtil {
    ;

    /**
     * The url with the parameters appended as a URL-encoded query (after "?" or, when the url
     * already has a query, "&"). Null or empty parameters leave the url as it is.
     */
    public static String toQueryUrl(String url, RequestParameters params) {
        if (null == params || params.getPairs().isEmpty())
            return url;
        StringBuilder query = new StringBuilder(url);
        // The first separator depends on whether the url already contains '?'; every later pair
        // uses '&'.
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        for (RequestParameters.Pair pair : params.getPairs()) {
            // For url "/q" with pairs a=1 and b with a null value, the result is "/q?a=1&b",
            // because a null value writes the name alone.
            query.append(separator).append(encode(pair.getName()));
            if (null != pair.getValue())
                query.append('=').append(encode(pair.getValue()));
            separator = '&';
        }
        return query.toString();
    }

    public static String encode(String value) {
        try {
            // URLEncoder writes a space as '+', form style, so "a b" becomes "a+b".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so this exception is not expected; it is rethrown
            // unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The URL of an OkHttp call or request; other objects give their text.
     */
    public static String extractRequestUrl(Object request) {
        if (request instanceof Call)
            return ((Call) request).request().url().toString();
        if (request instanceof Request)
            return ((Request) request).url().toString();
        return String.valueOf(request);
    }
}
