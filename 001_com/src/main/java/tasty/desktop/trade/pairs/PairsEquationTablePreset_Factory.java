/*
 * Dagger factory for PairsEquationTablePreset. get() resolves the controller and the lists manager
 * from their providers on each call and builds a new table. create only stores the providers.
 */
package tasty.desktop.trade.pairs;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.PairsTradingEquationListsManager;

public final class PairsEquationTablePreset_Factory implements Factory<PairsEquationTablePreset> {
  private final Provider<PairsTradingController> tradingControllerProvider;

  private final Provider<PairsTradingEquationListsManager> listsManagerProvider;

  public PairsEquationTablePreset_Factory(Provider<PairsTradingController> tradingControllerProvider,
      Provider<PairsTradingEquationListsManager> listsManagerProvider) {
    this.tradingControllerProvider = tradingControllerProvider;
    this.listsManagerProvider = listsManagerProvider;
  }

  @Override
  public PairsEquationTablePreset get() {
    // A new table is built on each call, so each instance gets its own adapter and choice box.
    return newInstance(tradingControllerProvider.get(), listsManagerProvider.get());
  }

  public static PairsEquationTablePreset_Factory create(
      Provider<PairsTradingController> tradingControllerProvider,
      Provider<PairsTradingEquationListsManager> listsManagerProvider) {
    return new PairsEquationTablePreset_Factory(tradingControllerProvider, listsManagerProvider);
  }

  /**
   * Builds the table directly from values already resolved.
   */
  public static PairsEquationTablePreset newInstance(PairsTradingController tradingController,
      PairsTradingEquationListsManager listsManager) {
    return new PairsEquationTablePreset(tradingController, listsManager);
  }
}
