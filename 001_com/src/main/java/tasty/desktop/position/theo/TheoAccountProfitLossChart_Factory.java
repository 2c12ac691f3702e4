/*
 * Dagger factory that builds a TheoAccountProfitLossChart from a provided manager; get asks the
 * provider for a manager on every call and constructs a new chart each time.
 */
package tasty.desktop.position.theo;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.profitability.TheoAccountProfitLossManager;

public final class TheoAccountProfitLossChart_Factory implements Factory<TheoAccountProfitLossChart> {
  private final Provider<TheoAccountProfitLossManager> managerProvider;

  public TheoAccountProfitLossChart_Factory(Provider<TheoAccountProfitLossManager> managerProvider) {  
    this.managerProvider = managerProvider;
  }

  @Override
  public TheoAccountProfitLossChart get() {  
    return newInstance(managerProvider.get());
  }

  public static TheoAccountProfitLossChart_Factory create(Provider<TheoAccountProfitLossManager> managerProvider) {  
    return new TheoAccountProfitLossChart_Factory(managerProvider);
  }

  /**
   * Builds a chart straight from a manager with no provider involved; get delegates here.
   */
  public static TheoAccountProfitLossChart newInstance(TheoAccountProfitLossManager manager) {  
    return new TheoAccountProfitLossChart(manager);
  }
}
