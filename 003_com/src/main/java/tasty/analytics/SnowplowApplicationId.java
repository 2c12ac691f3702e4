/*
 * Holds the one application id string that analytics events are tagged with.
 */
package tasty.analytics;

/**
 * The application id analytics events are sent under.
 */
public enum SnowplowApplicationId {
    tastytrade("tastytrade-desktop");

    private final String appId;

    SnowplowApplicationId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
