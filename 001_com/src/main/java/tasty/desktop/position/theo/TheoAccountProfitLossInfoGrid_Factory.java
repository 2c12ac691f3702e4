/*
 * Dagger factory that builds a TheoAccountProfitLossInfoGrid from a provided
 * TheoAccountProfitLossManager: create wraps the provider, and get resolves it and hands the
 * manager to newInstance, which calls the injected constructor.
 */
package tasty.desktop.position.theo;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.profitability.TheoAccountProfitLossManager;

public final class TheoAccountProfitLossInfoGrid_Factory implements Factory<TheoAccountProfitLossInfoGrid> {
  private final Provider<TheoAccountProfitLossManager> managerProvider;

  public TheoAccountProfitLossInfoGrid_Factory(Provider<TheoAccountProfitLossManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public TheoAccountProfitLossInfoGrid get() {
    // Each call builds a new grid; this factory keeps no instance between calls.
    return newInstance(managerProvider.get());
  }

  public static TheoAccountProfitLossInfoGrid_Factory create(Provider<TheoAccountProfitLossManager> managerProvider) {
    return new TheoAccountProfitLossInfoGrid_Factory(managerProvider);
  }

  public static TheoAccountProfitLossInfoGrid newInstance(TheoAccountProfitLossManager manager) {
    return new TheoAccountProfitLossInfoGrid(manager);
  }
}
