/*
 * Names the follow feed settings and reads them only from system properties, not from environment
 * variables. Implementations supply the service and streamer addresses, while the username and
 * password have shared defaults.
 */
package tasty.follow.config;

/**
 * Addresses of the follow feed service: its REST API and its STOMP streamer. Each value can be set
 * with a system property of the same name; otherwise the environment's default applies.
 */
public interface FollowFeedEnvironment {

    /**
     * Constants in an interface are implicitly public static final; each string is also the name
     * of the property that is read.
     */
    String FOLLOW_FEED_SERVICE_URL = "FOLLOW_FEED_SERVICE_URL";
    String FOLLOW_FEED_STREAMER_URL = "FOLLOW_FEED_STREAMER_URL";
    String FOLLOW_FEED_STREAMER_USERNAME = "FOLLOW_FEED_STREAMER_USERNAME";
    String FOLLOW_FEED_STREAMER_PASSWORD = "FOLLOW_FEED_STREAMER_PASSWORD";

    static String setting(String name, String defaultValue) {
        // Read on every call, so a property set later takes effect on the next read.
        return System.getProperty(name, defaultValue);
    }

    /**
     * Base address of the REST API, without a trailing slash; request paths start with one.
     */
    String getServiceUrl();

    String getStreamerUrl();

    default String getStreamerUsername() {
        return setting(FOLLOW_FEED_STREAMER_USERNAME, "");
    }

    default String getStreamerPassword() {
        return setting(FOLLOW_FEED_STREAMER_PASSWORD, "");
    }
}
