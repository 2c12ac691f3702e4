/*
 * Supplies development endpoints and credentials by overriding four CommonEnvironment getters with
 * fixed values; anything not overridden here is inherited unchanged.
 */
package com.cylania.runtime.config;

import com.cylania.config.CommonEnvironment;
import com.cylania.net.BasicCredentials;

public class DevelopmentEnvironment extends CommonEnvironment {

    @Override
    public String getDoughServiceUrl() {
        return "http://localhost:3000";
    }

    @Override
    public String getDoughStreamerUrl() {
        return "ws://dev.streamer.example:61623";
    }

    @Override
    public BasicCredentials getDoughStreamerCredentials() {
        // A new BasicCredentials object is built on every call rather than kept in a field.
        return new BasicCredentials("admin", "STREAMER_PASSWORD");
    }

    @Override
    public String getBobUrl() {
        return "https://beta.trading.example";
    }
}
