/*
 * AnalyticsManager reads this count, adds one and writes it back for each order.
 */
package tasty.analytics.store;

/**
 * Keeps analytics counters across launches.
 */
public interface AnalyticsManagerStore {

    long getOrdersPlacedCount();

    void setOrdersPlacedCount(long count);

}
