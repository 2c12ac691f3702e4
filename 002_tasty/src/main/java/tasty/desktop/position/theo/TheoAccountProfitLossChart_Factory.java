/*
 * Dagger-generated factory for TheoAccountProfitLossChart. Each get() fetches the manager from its
 * provider and calls the constructor, and the static create and newInstance helpers build the
 * factory or the chart directly.
 */
package tasty.desktop.position.theo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.profitability.TheoAccountProfitLossManager;

/**
 * Empty scope metadata marks the chart as unscoped, so every get() builds a new chart.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TheoAccountProfitLossChart_Factory implements Factory<TheoAccountProfitLossChart> {
  private final Provider<TheoAccountProfitLossManager> managerProvider;

  public TheoAccountProfitLossChart_Factory(Provider<TheoAccountProfitLossManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public TheoAccountProfitLossChart get() {
    return newInstance(managerProvider.get());
  }

  public static TheoAccountProfitLossChart_Factory create(
      Provider<TheoAccountProfitLossManager> managerProvider) {
    return new TheoAccountProfitLossChart_Factory(managerProvider);
  }

  public static TheoAccountProfitLossChart newInstance(TheoAccountProfitLossManager manager) {
    return new TheoAccountProfitLossChart(manager);
  }
}
