/*
 * Environment settings for the admin tool, built from two explicit URLs and an existing
 * TwEnvironment. getServiceUrl and getStreamerUrl return the constructor's values. Every other
 * getter forwards unchanged to baseEnv, so the API and streamer are replaced while cookie auth,
 * the ancillary streamer and the other endpoints stay those of the base environment.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.tw.config.TwEnvironment;

public class AdminEnvironment implements TwEnvironment {
    private final String apiBaseUrl;
    private final String streamerUrl;
    /**
     * Source of every value not overridden here; it is asked on each call, so results track
     * whatever baseEnv returns at that moment.
     */
    private final TwEnvironment baseEnv;

    /**
     * No argument is checked; a null baseEnv only fails when a delegated getter is first called.
     */
    public AdminEnvironment(String apiBaseUrl, String streamerUrl, TwEnvironment baseEnv) {
        this.apiBaseUrl = apiBaseUrl;
        this.streamerUrl = streamerUrl;
        this.baseEnv = baseEnv;
    }

    @Override
    public String getServiceUrl() {
        // Returns the admin URL in place of baseEnv's service URL.
        return apiBaseUrl;
    }

    @Override
    public String getCookieAuthServiceUrl() {
        // Cookie authentication keeps the base environment's endpoint, not apiBaseUrl.
        return baseEnv.getCookieAuthServiceUrl();
    }

    public String getStreamerUrl() {
        return streamerUrl;
    }

    @Override
    public String getAncillaryStreamerUrl() {
        // The ancillary streamer settings, including username and password, come from baseEnv even
        // though the main streamer URL is replaced.
        return baseEnv.getAncillaryStreamerUrl();
    }

    @Override
    public String getAncillaryStreamerUsername() {
        return baseEnv.getAncillaryStreamerUsername();
    }

    @Override
    public String getAncillaryStreamerPassword() {
        return baseEnv.getAncillaryStreamerPassword();
    }

    @Override
    public String getAccountOpeningUrl() {
        return baseEnv.getAccountOpeningUrl();
    }

    @Override
    public String getVastUrl() {
        return baseEnv.getVastUrl();
    }

    @Override
    public String getAnalyticsUrl() {
        return baseEnv.getAnalyticsUrl();
    }

    @Override
    public String getFundamentalsUrl() {
        return baseEnv.getFundamentalsUrl();
    }

    @Override
    public String getVastDomain() {
        return baseEnv.getVastDomain();
    }

    @Override
    public String getSymbolSearchBaseUrl() {
        return baseEnv.getSymbolSearchBaseUrl();
    }

    @Override
    public String getWebBasedTradingUrl() {
        return baseEnv.getWebBasedTradingUrl();
    }

    @Override
    public String getContentStackDeliveryToken() {
        return baseEnv.getContentStackDeliveryToken();
    }

    @Override
    public String getContentStackEnvironment() {
        return baseEnv.getContentStackEnvironment();
    }

    @Override
    public String getTastyFxEnvironment() {
        return baseEnv.getTastyFxEnvironment();
    }

    @Override
    public String getTastybotUrl() {
        return baseEnv.getTastybotUrl();
    }

    @Override
    public String getIgUrl() {
        return baseEnv.getIgUrl();
    }

    @Override
    public String getTastyFxUrl() {
        return baseEnv.getTastyFxUrl();
    }

    @Override
    public String getIgLoginUrl() {
        return baseEnv.getIgLoginUrl();
    }

    @Override
    public String getIgSignupUrl() {
        return baseEnv.getIgSignupUrl();
    }

    @Override
    public String getIgAuthUrl() {
        return baseEnv.getIgAuthUrl();
    }

    @Override
    public String getIgWebAuthRedirectUri() {
        return baseEnv.getIgWebAuthRedirectUri();
    }

    @Override
    public String getIgManageUrl() {
        return baseEnv.getIgManageUrl();
    }

    @Override
    public String getCastlePublicKey() {
        return baseEnv.getCastlePublicKey();
    }

}
