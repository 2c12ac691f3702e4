/*
 * Bound by AnalyticsModule, so AnalyticsManager always reads 0 and sends orders_placed_count 1
 * with each order.
 */
package tasty.analytics.store;

import javax.inject.Inject;

/**
 * A store that keeps nothing: every count reads as zero.
 */
public class NoOpAnalyticsManagerStore implements AnalyticsManagerStore {

    /**
     * Injectable because it has no dependencies.
     */
    @Inject
    public NoOpAnalyticsManagerStore() {
    }

    @Override
    public long getOrdersPlacedCount() {
        return 0;
    }

    @Override
    public void setOrdersPlacedCount(long count) {
        // Nothing is kept.
    }
}
