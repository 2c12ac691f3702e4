/*
 * Dagger-generated factory for TheoAccountProfitLossContainer. It holds providers for the manager,
 * the chart and the info grid, and on each get() it resolves all three and passes them to the
 * constructor. The static create builds the factory, and newInstance builds a container from ready
 * instances.
 */
package tasty.desktop.position.theo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.profitability.TheoAccountProfitLossManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TheoAccountProfitLossContainer_Factory implements Factory<TheoAccountProfitLossContainer> {
  private final Provider<TheoAccountProfitLossManager> managerProvider;

  private final Provider<TheoAccountProfitLossChart> chartProvider;

  private final Provider<TheoAccountProfitLossInfoGrid> infoGridProvider;

  /**
   * Each provider is stored unresolved; nothing is fetched until get() is called.
   */
  public TheoAccountProfitLossContainer_Factory(Provider<TheoAccountProfitLossManager> managerProvider, Provider<TheoAccountProfitLossChart> chartProvider, Provider<TheoAccountProfitLossInfoGrid> infoGridProvider) {
    this.managerProvider = managerProvider;
    this.chartProvider = chartProvider;
    this.infoGridProvider = infoGridProvider;
  }

  @Override
  public TheoAccountProfitLossContainer get() {
    // Resolves the manager, chart and info grid in that order. With the chart factory unscoped,
    // each call gets a fresh chart.
    return newInstance(managerProvider.get(), chartProvider.get(), infoGridProvider.get());
  }

  public static TheoAccountProfitLossContainer_Factory create(Provider<TheoAccountProfitLossManager> managerProvider, Provider<TheoAccountProfitLossChart> chartProvider, Provider<TheoAccountProfitLossInfoGrid> infoGridProvider) {
    return new TheoAccountProfitLossContainer_Factory(managerProvider, chartProvider, infoGridProvider);
  }

  /**
   * Argument order matches the container constructor: manager, chart, info grid.
   */
  public static TheoAccountProfitLossContainer newInstance(TheoAccountProfitLossManager manager, TheoAccountProfitLossChart chart, TheoAccountProfitLossInfoGrid infoGrid) {
    return new TheoAccountProfitLossContainer(manager, chart, infoGrid);
  }
}
