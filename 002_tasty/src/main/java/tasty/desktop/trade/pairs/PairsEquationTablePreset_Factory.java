/*
 * A Dagger factory for PairsEquationTablePreset. get() resolves the trading controller and the
 * equation lists manager, then constructs a new preset table from them. The user table's factory
 * takes the same two types, so if the lists manager is bound as one shared instance, both tables
 * use the same equation lists.
 */
package tasty.desktop.trade.pairs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.PairsTradingEquationListsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PairsEquationTablePreset_Factory implements Factory<PairsEquationTablePreset> {
  private final Provider<PairsTradingController> tradingControllerProvider;

  /**
   * The lists manager that holds the preset equations this table shows.
   */
  private final Provider<PairsTradingEquationListsManager> listsManagerProvider;

  public PairsEquationTablePreset_Factory(
      Provider<PairsTradingController> tradingControllerProvider,
      Provider<PairsTradingEquationListsManager> listsManagerProvider) {
    this.tradingControllerProvider = tradingControllerProvider;
    this.listsManagerProvider = listsManagerProvider;
  }

  @Override
  public PairsEquationTablePreset get() {
    // Each call resolves both providers again and returns a new table.
    return newInstance(tradingControllerProvider.get(), listsManagerProvider.get());
  }

  public static PairsEquationTablePreset_Factory create(
      Provider<PairsTradingController> tradingControllerProvider,
      Provider<PairsTradingEquationListsManager> listsManagerProvider) {
    return new PairsEquationTablePreset_Factory(tradingControllerProvider, listsManagerProvider);
  }

  public static PairsEquationTablePreset newInstance(PairsTradingController tradingController,
      PairsTradingEquationListsManager listsManager) {
    return new PairsEquationTablePreset(tradingController, listsManager);
  }
}
