/*
 * Dagger factory for TheoAccountProfitLossStage, holding one provider per constructor dependency.
 * get resolves the window dimension manager and the theo P/L manager up front but passes the
 * container provider itself, because the stage constructor calls get on it once to build its
 * scene. newInstance builds the stage directly from given values; create only wraps the providers.
 */
package tasty.desktop.position.theo;

import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.profitability.TheoAccountProfitLossManager;

public final class TheoAccountProfitLossStage_Factory implements Factory<TheoAccountProfitLossStage> {
  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider;

  /**
   * Kept as a Provider rather than resolved here, matching the stage constructor's
   * Provider<TheoAccountProfitLossContainer> parameter.
   */
  private final Provider<TheoAccountProfitLossContainer> containerProvider;

  public TheoAccountProfitLossStage_Factory(
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider,
      Provider<TheoAccountProfitLossContainer> containerProvider) {
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.theoAccountProfitLossManagerProvider = theoAccountProfitLossManagerProvider;
    this.containerProvider = containerProvider;
  }

  @Override
  public TheoAccountProfitLossStage get() {
    // No caching here: each call constructs a new stage, which also enables the manager and
    // registers the stage with the global hot keys and the scenes manager.
    return newInstance(
        windowDimensionManagerProvider.get(),
        theoAccountProfitLossManagerProvider.get(),
        containerProvider);
  }

  public static TheoAccountProfitLossStage_Factory create(
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider,
      Provider<TheoAccountProfitLossContainer> containerProvider) {
    return new TheoAccountProfitLossStage_Factory(
        windowDimensionManagerProvider,
        theoAccountProfitLossManagerProvider,
        containerProvider);
  }

  public static TheoAccountProfitLossStage newInstance(
      WindowDimensionManager windowDimensionManager,
      TheoAccountProfitLossManager theoAccountProfitLossManager,
      Provider<TheoAccountProfitLossContainer> containerProvider) {
    return new TheoAccountProfitLossStage(
        windowDimensionManager, theoAccountProfitLossManager, containerProvider);
  }
}
