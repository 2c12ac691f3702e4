/*
 * The single sink that AnalyticsManager sends events to once its sign-in check passes.
 */
package tasty.analytics;

/**
 * Sends analytics events to a collector.
 */
public interface AnalyticsClient {

    void logEvent(AnalyticsEvent event);

}
