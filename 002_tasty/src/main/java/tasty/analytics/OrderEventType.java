/*
 * One event type, OrderPlaced in the context Order, used by AnalyticsManager.logOrder on both
 * order paths.
 */
package tasty.analytics;

/**
 * Events of orders sent from the platform; the screen they were sent from is the "screen_name"
 * property.
 */
public enum OrderEventType implements AnalyticsEventType {
    OrderPlaced;

    @Override
    public String context() {
        return "Order";
    }
}
