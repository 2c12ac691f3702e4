/*
 * A Dagger factory for PairsEquationTableUser. get() resolves the trading controller and the
 * equation lists manager, then constructs a new user table. The table reads and edits the user
 * equations through that lists manager, so which instance the provider yields decides which list
 * the table changes.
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
public final class PairsEquationTableUser_Factory implements Factory<PairsEquationTableUser> {
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  /**
   * Supplies the lists manager whose user-equation array the table both shows and edits.
   */
  private final Provider<PairsTradingEquationListsManager> listsManagerProvider;

  public PairsEquationTableUser_Factory(
      Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<PairsTradingEquationListsManager> listsManagerProvider) {
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
    this.listsManagerProvider = listsManagerProvider;
  }

  @Override
  public PairsEquationTableUser get() {
    // Each call builds a new table; PairsBuilderPopup_Factory passes a provider of this type to
    // the popup.
    return newInstance(pairsTradingControllerProvider.get(), listsManagerProvider.get());
  }

  public static PairsEquationTableUser_Factory create(
      Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<PairsTradingEquationListsManager> listsManagerProvider) {
    return new PairsEquationTableUser_Factory(pairsTradingControllerProvider, listsManagerProvider);
  }

  public static PairsEquationTableUser newInstance(PairsTradingController pairsTradingController,
      PairsTradingEquationListsManager listsManager) {
    return new PairsEquationTableUser(pairsTradingController, listsManager);
  }
}
