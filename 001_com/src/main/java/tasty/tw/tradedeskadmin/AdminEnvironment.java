/*
 * Environment that answers the service and streamer URLs from values given at construction and
 * forwards each other getter shown here to a wrapped base environment. Only those two endpoints
 * can differ from the base.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.tw.config.TwEnvironment;

/**
 * Environment object that derives/decorates the firm specific environment object provided in session
 */
public class AdminEnvironment implements TwEnvironment {
    private final String apiBaseUrl;
    private final String streamerUrl;

    private final TwEnvironment baseEnv;

    /**
     * Each forwarding getter dereferences baseEnv, so a null base fails only when one of those
     * getters is called, not here.
     */
    public AdminEnvironment(String apiBaseUrl, String streamerUrl, TwEnvironment baseEnv) {
        this.apiBaseUrl = apiBaseUrl;
        this.streamerUrl = streamerUrl;
        this.baseEnv = baseEnv;
    }

    /**
     * Returns the stored API base URL, never the base environment's service URL.
     */
    public String getServiceUrl() { return apiBaseUrl; }

    public String getStreamerUrl() { return streamerUrl; }

    /**
     * Forwarding calls to their implementation of the configuration provided
     */
    public String getAncillaryStreamerUrl() { return baseEnv.getAncillaryStreamerUrl(); }
    public String getAncillaryStreamerUsername() { return baseEnv.getAncillaryStreamerUsername(); }
    public String getAncillaryStreamerPassword() { return baseEnv.getAncillaryStreamerPassword(); }
    public String getAccountOpeningUrl() { return baseEnv.getAccountOpeningUrl(); }

    public String getVastUrl() { return baseEnv.getVastUrl(); }
    public String getAnalyticsUrl() { return baseEnv.getAnalyticsUrl(); }
    public String getVastDomain() { return baseEnv.getVastDomain(); }
}
