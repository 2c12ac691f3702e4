/*
 * A Dagger factory for PairsBuilderPopup. get() resolves the trading controller and the window
 * dimension manager at once. The two equation-table providers are handed over unresolved, so the
 * popup itself chooses when to obtain its user and preset tables and how many. Each get() call
 * builds a new popup.
 */
package tasty.desktop.trade.pairs;

import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PairsBuilderPopup_Factory implements Factory<PairsBuilderPopup> {
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  /**
   * Passed to the popup as a provider, never resolved inside this factory.
   */
  private final Provider<PairsEquationTableUser> pairsEquationTableUserProvider;

  /**
   * Like the user-table provider, it is given to the popup without calling get().
   */
  private final Provider<PairsEquationTablePreset> pairsEquationTablePresetProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  public PairsBuilderPopup_Factory(Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<PairsEquationTableUser> pairsEquationTableUserProvider,
      Provider<PairsEquationTablePreset> pairsEquationTablePresetProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
    this.pairsEquationTableUserProvider = pairsEquationTableUserProvider;
    this.pairsEquationTablePresetProvider = pairsEquationTablePresetProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
  }

  @Override
  public PairsBuilderPopup get() {
    // The argument order here must match the PairsBuilderPopup constructor: controller, user-table
    // provider, preset-table provider, then window manager.
    return newInstance(pairsTradingControllerProvider.get(), pairsEquationTableUserProvider, pairsEquationTablePresetProvider, windowDimensionManagerProvider.get());
  }

  public static PairsBuilderPopup_Factory create(
      Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<PairsEquationTableUser> pairsEquationTableUserProvider,
      Provider<PairsEquationTablePreset> pairsEquationTablePresetProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    return new PairsBuilderPopup_Factory(pairsTradingControllerProvider, pairsEquationTableUserProvider, pairsEquationTablePresetProvider, windowDimensionManagerProvider);
  }

  /**
   * Callers that already hold the dependencies can build a popup through this static method
   * without creating a factory.
   */
  public static PairsBuilderPopup newInstance(
      PairsTradingController pairsTradingController,
      Provider<PairsEquationTableUser> pairsEquationTableUserProvider,
      Provider<PairsEquationTablePreset> pairsEquationTablePresetProvider,
      WindowDimensionManager windowDimensionManager) {
    return new PairsBuilderPopup(pairsTradingController, pairsEquationTableUserProvider, pairsEquationTablePresetProvider, windowDimensionManager);
  }
}
