/*
 * Dagger bindings for analytics: a request for AnalyticsClient gets SnowplowAnalyticsClient, and a
 * request for AnalyticsManagerStore gets NoOpAnalyticsManagerStore.
 */
package tasty.analytics;

import dagger.Binds;
import dagger.Module;

import tasty.analytics.store.AnalyticsManagerStore;
import tasty.analytics.store.NoOpAnalyticsManagerStore;

/**
 * Analytics go to Snowplow; desktop keeps no analytics counters.
 */
@Module
public abstract class AnalyticsModule {

    @Binds
    public abstract AnalyticsClient bindsAnalyticsClient(SnowplowAnalyticsClient client);

    /**
     * Because of this binding, the order count that AnalyticsManager reads is always zero before
     * it adds one.
     */
    @Binds
    public abstract AnalyticsManagerStore providesAnalyticsManagerStore(NoOpAnalyticsManagerStore store);
}
