/*
 * Supplies the staging feed's two endpoints, an https address for requests and a wss address for
 * the streamer, each read through FollowFeedEnvironment.setting with the example host as the
 * fallback.
 */
package tasty.follow.config;

/**
 * The staging follow feed, used by development and staging builds; its addresses come from the
 * settings, with example hosts as defaults.
 */
public class StagingFollowFeedEnvironment implements FollowFeedEnvironment {

    @Override
    public String getServiceUrl() {
        return FollowFeedEnvironment.setting(FOLLOW_FEED_SERVICE_URL, "https://follow.staging.trading.example");
    }

    @Override
    public String getStreamerUrl() {
        return FollowFeedEnvironment.setting(FOLLOW_FEED_STREAMER_URL, "wss://follow-streamer.staging.trading.example");
    }
}
