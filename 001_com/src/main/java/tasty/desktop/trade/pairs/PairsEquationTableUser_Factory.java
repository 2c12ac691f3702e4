/*
 * Dagger factory for PairsEquationTableUser. get() resolves the controller and the lists manager
 * from their providers on each call and builds a new table. create only keeps the providers.
 */
package tasty.desktop.trade.pairs;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.complex.PairsTradingEquationListsManager;

public final class PairsEquationTableUser_Factory implements Factory<PairsEquationTableUser> {
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  private final Provider<PairsTradingEquationListsManager> listsManagerProvider;

  public PairsEquationTableUser_Factory(Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<PairsTradingEquationListsManager> listsManagerProvider) {
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
    this.listsManagerProvider = listsManagerProvider;
  }

  @Override
  public PairsEquationTableUser get() {
    // Each call yields a new table, and every one of them wraps the user array of whichever lists
    // manager is provided.
    return newInstance(pairsTradingControllerProvider.get(), listsManagerProvider.get());
  }

  public static PairsEquationTableUser_Factory create(
      Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<PairsTradingEquationListsManager> listsManagerProvider) {
    return new PairsEquationTableUser_Factory(pairsTradingControllerProvider, listsManagerProvider);
  }

  /**
   * Builds the table directly from values already resolved.
   */
  public static PairsEquationTableUser newInstance(PairsTradingController pairsTradingController,
      PairsTradingEquationListsManager listsManager) {
    return new PairsEquationTableUser(pairsTradingController, listsManager);
  }
}
