/*
 * Builds PairsTradingPopup instances for Dagger injection. The constructor and create both only
 * store the five providers. Each get() call resolves the controller and the window dimension
 * manager right away, but hands the view, chart popup and builder popup providers to the popup
 * unresolved, so the popup decides when, and how often, to obtain those. newInstance is the
 * construction path that get() uses, and it can also be called directly with a resolved controller
 * and manager.
 */
package tasty.desktop.trade.pairs;

import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "PMD.UnusedPrivateField",
    "deprecation"
})
public final class PairsTradingPopup_Factory implements Factory<PairsTradingPopup> {
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  private final Provider<PairsTradingView> pairsTradingViewProvider;

  private final Provider<PairsChartPopup> pairsChartPopupProvider;

  private final Provider<PairsBuilderPopup> pairsBuilderPopupProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  public PairsTradingPopup_Factory(
      Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<PairsTradingView> pairsTradingViewProvider,
      Provider<PairsChartPopup> pairsChartPopupProvider,
      Provider<PairsBuilderPopup> pairsBuilderPopupProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
    this.pairsTradingViewProvider = pairsTradingViewProvider;
    this.pairsChartPopupProvider = pairsChartPopupProvider;
    this.pairsBuilderPopupProvider = pairsBuilderPopupProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
  }

  @Override
  public PairsTradingPopup get() {
    // Only two of the five providers are resolved here; the other three go through as Provider
    // objects because the PairsTradingPopup constructor takes them in that form.
    return newInstance(pairsTradingControllerProvider.get(), pairsTradingViewProvider, pairsChartPopupProvider, pairsBuilderPopupProvider, windowDimensionManagerProvider.get());
  }

  public static PairsTradingPopup_Factory create(
      Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<PairsTradingView> pairsTradingViewProvider,
      Provider<PairsChartPopup> pairsChartPopupProvider,
      Provider<PairsBuilderPopup> pairsBuilderPopupProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    return new PairsTradingPopup_Factory(pairsTradingControllerProvider, pairsTradingViewProvider, pairsChartPopupProvider, pairsBuilderPopupProvider, windowDimensionManagerProvider);
  }

  // Takes the controller and window dimension manager as concrete values and the other three as
  // providers, matching the popup constructor's parameters one for one.
  public static PairsTradingPopup newInstance(PairsTradingController pairsTradingController,
      Provider<PairsTradingView> pairsTradingViewProvider,
      Provider<PairsChartPopup> pairsChartPopupProvider,
      Provider<PairsBuilderPopup> pairsBuilderPopupProvider,
      WindowDimensionManager windowDimensionManager) {
    return new PairsTradingPopup(pairsTradingController, pairsTradingViewProvider, pairsChartPopupProvider, pairsBuilderPopupProvider, windowDimensionManager);
  }
}
