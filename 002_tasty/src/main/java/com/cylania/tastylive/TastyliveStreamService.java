/*
 * Static helper that picks the streams page address from a system property, chosen by whether the
 * environment is production. If the property is not set, it builds the address from that
 * environment's service address.
 */
package com.cylania.tastylive;

import com.cylania.tw.config.TwDevelopmentEnvironment;
import com.cylania.tw.config.TwProductionEnvironment;

/**
 * Where the live video streams page is. The address is a setting: TASTYLIVE_STREAMS_URL for
 * production, TASTYLIVE_TEST_STREAMS_URL for development and staging, each by default the
 * "tastylive/streams" page beside the environment's service address (API_BASE_URL in development).
 */
public final class TastyliveStreamService {

    /**
     * The private constructor means the class is only used through its static method.
     */
    private TastyliveStreamService() {
    }

    public static String determineStreamsUrl(boolean nonProduction) {
        // The fallback is built on every call, even when the property is set, and each call
        // creates a new environment object.
        String fallback = (nonProduction ? new TwDevelopmentEnvironment() : new TwProductionEnvironment()).getServiceUrl()
                + "tastylive/streams";
        return nonProduction
                ? System.getProperty("TASTYLIVE_TEST_STREAMS_URL", fallback)
                : System.getProperty("TASTYLIVE_STREAMS_URL", fallback);
    }
}
