/*
 * Supplies the live service and streamer base URLs, each overridable by its system property; all
 * other addresses come from CommonEnvironment.
 */
package com.cylania.config;

/**
 * The live backend; its addresses come from the settings, with example hosts as defaults.
 */
public class ProductionEnvironment extends CommonEnvironment {

    @Override
    public String getDoughServiceUrl() {
        return setting(DOUGH_SERVICE_URL, "https://api.trading.example");
    }

    @Override
    public String getDoughStreamerUrl() {
        return setting(DOUGH_STREAMER_URL, "wss://streamer.trading.example");
    }
}
