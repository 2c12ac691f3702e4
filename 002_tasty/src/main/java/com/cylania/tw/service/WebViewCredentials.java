/*
 * Carries the domain, value and expiry of the web app session cookie in immutable fields; the
 * cookie name is always COOKIE_NAME.
 */
package com.cylania.tw.service;

/**
 * The session cookie that signs a web view in to the web app.
 */
public class WebViewCredentials {

    public static final String COOKIE_NAME = "__Host-Http-tt_session";

    private final String cookieDomain;
    private final String cookieValue;
    /**
     * An absolute time in epoch milliseconds; WebViewService sets it to the creation time plus its
     * credential lifetime.
     */
    private final long expirationTimeMillis;

    public WebViewCredentials(String cookieDomain, String cookieValue, long expirationTimeMillis) {
        this.cookieDomain = cookieDomain;
        this.cookieValue = cookieValue;
        this.expirationTimeMillis = expirationTimeMillis;
    }

    public String getCookieDomain() {
        return cookieDomain;
    }

    public String getCookieName() {
        return COOKIE_NAME;
    }

    public String getCookieValue() {
        return cookieValue;
    }

    public long getExpirationTimeMillis() {
        return expirationTimeMillis;
    }
}
