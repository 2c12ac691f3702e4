package com.cylania.tastylive;

/**
 * Where the live video streams page is. The address is a setting: TASTYLIVE_STREAMS_URL for
 * production, TASTYLIVE_TEST_STREAMS_URL for development and staging, each by default the
 * "tastylive/streams" page beside the service (API_BASE_URL).
 */
public final class TastyliveStreamService {

    private TastyliveStreamService() {
    }

    public static String determineStreamsUrl(boolean nonProduction) {
        String fallback = System.getProperty("API_BASE_URL", "http://localhost/") + "tastylive/streams";
        return nonProduction
                ? System.getProperty("TASTYLIVE_TEST_STREAMS_URL", fallback)
                : System.getProperty("TASTYLIVE_STREAMS_URL", fallback);
    }
}
