/*
 * Supplies PairsBuilderPopup instances for Dagger. On each get(), the controller and the window
 * dimension manager are resolved from their providers. The two table providers are passed through
 * unresolved, so the popup calls them itself when it fills its tabs.
 */
package tasty.desktop.trade.pairs;

import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds four providers and no instances; nothing is resolved until get().
 */
public final class PairsBuilderPopup_Factory implements Factory<PairsBuilderPopup> {
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  private final Provider<PairsEquationTableUser> pairsEquationTableUserProvider;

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
    // Every call resolves the controller and the dimension manager again and builds a new popup,
    // so a caller that wants one shared popup has to keep the result itself.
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
   * Takes resolved dependencies, except for the two table providers, because the popup asks each
   * of them for one table when it builds its tabs.
   */
  public static PairsBuilderPopup newInstance(PairsTradingController pairsTradingController,
      Provider<PairsEquationTableUser> pairsEquationTableUserProvider,
      Provider<PairsEquationTablePreset> pairsEquationTablePresetProvider,
      WindowDimensionManager windowDimensionManager) {
    return new PairsBuilderPopup(pairsTradingController, pairsEquationTableUserProvider, pairsEquationTablePresetProvider, windowDimensionManager);
  }
}
