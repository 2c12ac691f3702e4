/*
 * Resolves service addresses and credentials from JVM system properties, falling back to defaults
 * in the code. Subclasses supply only the service URL and the streamer URL. Every REST endpoint
 * here is built by appending a fixed path to the service URL. Settings are read again on each
 * call, so a property changed at runtime shows up on the next call. Server and calc-server
 * credentials are optional, while the streamer always gets credentials.
 */
package com.cylania.config;

import com.cylania.net.BasicCredentials;

/**
 * The parts every environment shares. Each value can be set with a system property of the same
 * name (e.g. -DDOUGH_SERVICE_URL=...); otherwise the environment's default applies. The other
 * service addresses are derived from the service URL.
 */
public abstract class CommonEnvironment implements Environment {

    /**
     * Each constant is both the property name and its key, so the same name is passed on the
     * command line with -D.
     */
    public static final String DOUGH_SERVICE_URL = "DOUGH_SERVICE_URL";
    public static final String DOUGH_STREAMER_URL = "DOUGH_STREAMER_URL";
    public static final String BOB_URL = "BOB_URL";
    public static final String DOUGH_SERVER_USERNAME = "DOUGH_SERVER_USERNAME";
    public static final String DOUGH_SERVER_PASSWORD = "DOUGH_SERVER_PASSWORD";
    public static final String DOUGH_CALC_SERVER_USERNAME = "DOUGH_CALC_SERVER_USERNAME";
    public static final String DOUGH_CALC_SERVER_PASSWORD = "DOUGH_CALC_SERVER_PASSWORD";
    public static final String DOUGH_STREAMER_USERNAME = "DOUGH_STREAMER_USERNAME";
    public static final String DOUGH_STREAMER_PASSWORD = "DOUGH_STREAMER_PASSWORD";

    protected static String setting(String name, String defaultValue) {
        // System.getProperty returns the default when the property is unset.
        return System.getProperty(name, defaultValue);
    }

    /**
     * Credentials from the two settings, or null when the user name is not set.
     */
    protected static BasicCredentials credentials(String usernameSetting, String passwordSetting) {
        // Only an unset user name yields null; a set user name without a password still gives
        // credentials, with an empty password.
        String username = setting(usernameSetting, null);
        if (null == username)
            return null;
        return new BasicCredentials(username, setting(passwordSetting, ""));
    }

    @Override
    public String getSymbolSearchUrl() {
        // With a service URL X this yields X/symbols/, keeping the trailing slash that the
        // Environment contract promises.
        return getDoughServiceUrl() + "/symbols/";
    }

    @Override
    public String getDoughStockQuotesSnapshotUrl() {
        return getDoughServiceUrl() + "/quotes/snapshot";
    }

    @Override
    public String getDoughFuturesQuotesSnapshotUrl() {
        return getDoughServiceUrl() + "/futures/quotes/snapshot";
    }

    @Override
    public String getDoughFuturesClosingSnapshotUrl() {
        return getDoughServiceUrl() + "/futures/quotes/closing-snapshot";
    }

    @Override
    public String getBobUrl() {
        // When BOB_URL is unset, the service URL itself is used.
        return setting(BOB_URL, getDoughServiceUrl());
    }

    @Override
    public BasicCredentials getDoughServerCredentials() {
        return credentials(DOUGH_SERVER_USERNAME, DOUGH_SERVER_PASSWORD);
    }

    @Override
    public BasicCredentials getDoughCalcServerCredentials() {
        return credentials(DOUGH_CALC_SERVER_USERNAME, DOUGH_CALC_SERVER_PASSWORD);
    }

    @Override
    public BasicCredentials getDoughStreamerCredentials() {
        // Unlike the other two credential getters, this one never returns null; unset settings
        // become empty strings.
        return new BasicCredentials(setting(DOUGH_STREAMER_USERNAME, ""), setting(DOUGH_STREAMER_PASSWORD, ""));
    }
}
