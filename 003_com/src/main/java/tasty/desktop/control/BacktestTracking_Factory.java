/*
 * Supplies BacktestTracking instances for Dagger. get pulls an AnalyticsManager from the stored
 * provider on each call and passes it to newInstance, which calls the constructor, so every get
 * builds a new tracker. create only wraps a provider in a new factory.
 */
package tasty.desktop.control;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BacktestTracking_Factory implements Factory<BacktestTracking> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BacktestTracking_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public BacktestTracking get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static BacktestTracking_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BacktestTracking_Factory(analyticsManagerProvider);
  }

  public static BacktestTracking newInstance(AnalyticsManager analyticsManager) {
    return new BacktestTracking(analyticsManager);
  }
}
