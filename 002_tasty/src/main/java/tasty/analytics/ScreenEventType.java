/*
 * One event type, ScreenDidAppear in the context Screen, sent by
 * AnalyticsManager.logScreenDidAppear.
 */
package tasty.analytics;

/**
 * Events of screens being shown; the screen name is the "screen_name" property.
 */
public enum ScreenEventType implements AnalyticsEventType {
    ScreenDidAppear;

    @Override
    public String context() {
        return "Screen";
    }
}
