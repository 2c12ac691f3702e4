/*
 * Two event types, Login and Logout, both in the context Session.
 */
package tasty.analytics;

/**
 * Events of the trading session.
 */
public enum SessionEventType implements AnalyticsEventType {
    Login,
    Logout;

    @Override
    public String context() {
        return "Session";
    }
}
