/*
 * Dagger-generated factory for TheoAccountProfitLossInfoGrid. Each get() fetches the manager from
 * its provider and passes it to the constructor.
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
public final class TheoAccountProfitLossInfoGrid_Factory implements Factory<TheoAccountProfitLossInfoGrid> {
  private final Provider<TheoAccountProfitLossManager> managerProvider;

  public TheoAccountProfitLossInfoGrid_Factory(Provider<TheoAccountProfitLossManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public TheoAccountProfitLossInfoGrid get() {
    // The scope metadata is empty, so every call builds a new info grid.
    return newInstance(managerProvider.get());
  }

  public static TheoAccountProfitLossInfoGrid_Factory create(
      Provider<TheoAccountProfitLossManager> managerProvider) {
    return new TheoAccountProfitLossInfoGrid_Factory(managerProvider);
  }

  /**
   * Lets generated component code build the grid directly from a manager it already holds.
   */
  public static TheoAccountProfitLossInfoGrid newInstance(TheoAccountProfitLossManager manager) {
    return new TheoAccountProfitLossInfoGrid(manager);
  }
}
