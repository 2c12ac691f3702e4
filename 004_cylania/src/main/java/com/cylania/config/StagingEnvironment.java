/*
 * Supplies the staging service and streamer base URLs, each overridable by its system property;
 * the derived addresses and credentials come from CommonEnvironment.
 */
package com.cylania.config;

/**
 * The staging backend; its addresses come from the settings, with example hosts as defaults.
 */
public class StagingEnvironment extends CommonEnvironment {

    @Override
    public String getDoughServiceUrl() {
        return setting(DOUGH_SERVICE_URL, "https://api.staging.trading.example");
    }

    @Override
    public String getDoughStreamerUrl() {
        return setting(DOUGH_STREAMER_URL, "wss://streamer.staging.trading.example");
    }
}
