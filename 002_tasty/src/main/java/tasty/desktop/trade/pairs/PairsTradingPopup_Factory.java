/*
 * Dagger factory that builds a PairsTradingPopup from six providers. On each get() call it
 * resolves the controller, the window dimension manager and the platform configuration manager.
 * The view, chart and builder providers are passed through unresolved, so the popup constructor
 * calls get() on them itself. The static create wraps a set of providers in a factory, and
 * newInstance builds a popup straight from already-resolved arguments.
 */
package tasty.desktop.trade.pairs;

import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.permission.PlatformConfigurationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PairsTradingPopup_Factory implements Factory<PairsTradingPopup> {
  // Holds one provider per popup constructor dependency, in the same order as that constructor's
  // parameters.
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  private final Provider<PairsTradingView> pairsTradingViewProvider;

  private final Provider<PairsChartPopup> pairsChartPopupProvider;

  private final Provider<PairsBuilderPopup> pairsBuilderPopupProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  // Only stores the providers; nothing is resolved until get() runs.
  public PairsTradingPopup_Factory(Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<PairsTradingView> pairsTradingViewProvider,
      Provider<PairsChartPopup> pairsChartPopupProvider,
      Provider<PairsBuilderPopup> pairsBuilderPopupProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
    this.pairsTradingViewProvider = pairsTradingViewProvider;
    this.pairsChartPopupProvider = pairsChartPopupProvider;
    this.pairsBuilderPopupProvider = pairsBuilderPopupProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  @Override
  public PairsTradingPopup get() {
    // Every call builds a new popup. Whether the controller or the managers are shared between
    // popups depends on how their providers are scoped, not on this class.
    return newInstance(pairsTradingControllerProvider.get(), pairsTradingViewProvider, pairsChartPopupProvider, pairsBuilderPopupProvider, windowDimensionManagerProvider.get(), platformConfigurationManagerProvider.get());
  }

  // Equivalent to calling the constructor; it exists as a static entry point.
  public static PairsTradingPopup_Factory create(
      Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<PairsTradingView> pairsTradingViewProvider,
      Provider<PairsChartPopup> pairsChartPopupProvider,
      Provider<PairsBuilderPopup> pairsBuilderPopupProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new PairsTradingPopup_Factory(pairsTradingControllerProvider, pairsTradingViewProvider, pairsChartPopupProvider, pairsBuilderPopupProvider, windowDimensionManagerProvider, platformConfigurationManagerProvider);
  }

  // Bypasses the providers for the three dependencies that get() resolves. The caller must supply
  // those instances already built, while the other three stay as providers.
  public static PairsTradingPopup newInstance(PairsTradingController pairsTradingController,
      Provider<PairsTradingView> pairsTradingViewProvider,
      Provider<PairsChartPopup> pairsChartPopupProvider,
      Provider<PairsBuilderPopup> pairsBuilderPopupProvider,
      WindowDimensionManager windowDimensionManager,
      PlatformConfigurationManager platformConfigurationManager) {
    return new PairsTradingPopup(pairsTradingController, pairsTradingViewProvider, pairsChartPopupProvider, pairsBuilderPopupProvider, windowDimensionManager, platformConfigurationManager);
  }
}
