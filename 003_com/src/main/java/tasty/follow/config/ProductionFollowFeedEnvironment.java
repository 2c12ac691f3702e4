/*
 * Supplies the live addresses, each read from its system property on every call and defaulting to
 * a fixed host; the username and password use the interface defaults.
 */
package tasty.follow.config;

/**
 * The live follow feed; its addresses come from the settings, with example hosts as defaults.
 */
public class ProductionFollowFeedEnvironment implements FollowFeedEnvironment {

    @Override
    public String getServiceUrl() {
        return FollowFeedEnvironment.setting(FOLLOW_FEED_SERVICE_URL, "https://follow.trading.example");
    }

    @Override
    public String getStreamerUrl() {
        return FollowFeedEnvironment.setting(FOLLOW_FEED_STREAMER_URL, "wss://follow-streamer.trading.example");
    }
}
