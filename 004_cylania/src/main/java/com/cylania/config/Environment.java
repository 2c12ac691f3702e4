/*
 * Contract for the backend addresses and credentials, which CommonEnvironment partly derives from
 * the two URL getters that each concrete environment implements.
 */
package com.cylania.config;

import com.cylania.net.BasicCredentials;

/**
 * The addresses and credentials of the backend services the shared code talks to.
 */
public interface Environment {

    /**
     * The base URL from which CommonEnvironment builds the symbol-search, snapshot and Bob
     * addresses.
     */
    String getDoughServiceUrl();

    String getDoughStreamerUrl();

    /**
     * Ends with "/"; callers append "search/" and "info".
     */
    String getSymbolSearchUrl();

    String getDoughStockQuotesSnapshotUrl();

    String getDoughFuturesQuotesSnapshotUrl();

    String getDoughFuturesClosingSnapshotUrl();

    String getBobUrl();

    /**
     * Null when the service takes no basic credentials.
     */
    BasicCredentials getDoughServerCredentials();

    /**
     * Like the server credentials, CommonEnvironment returns null here when its user-name setting
     * is unset.
     */
    BasicCredentials getDoughCalcServerCredentials();

    /**
     * Never null: the streamer always logs in with a user name and password.
     */
    BasicCredentials getDoughStreamerCredentials();
}
