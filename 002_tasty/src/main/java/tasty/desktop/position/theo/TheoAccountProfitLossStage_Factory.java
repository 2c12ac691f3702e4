/*
 * Dagger-generated factory for TheoAccountProfitLossStage. It stores providers for the window
 * dimension manager, the P/L manager, the container and the platform configuration manager. get()
 * resolves every provider except the container's, which is passed on still unresolved, because the
 * stage constructor takes a Provider and calls get() itself when it builds its scene. The static
 * create and newInstance helpers build the factory or the stage directly.
 */
package tasty.desktop.position.theo;

import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.permission.PlatformConfigurationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.profitability.TheoAccountProfitLossManager;

/**
 * Records the dagger.Reusable scope from the stage class, so the component may reuse a built stage
 * rather than calling get() each time.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class TheoAccountProfitLossStage_Factory implements Factory<TheoAccountProfitLossStage> {
  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider;

  private final Provider<TheoAccountProfitLossContainer> containerProvider;

  private final Provider<PlatformConfigurationManager> platformConfigurationManagerProvider;

  /**
   * Nothing is resolved here; the four providers are kept until get() is called.
   */
  public TheoAccountProfitLossStage_Factory(Provider<WindowDimensionManager> windowDimensionManagerProvider, Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider, Provider<TheoAccountProfitLossContainer> containerProvider, Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.theoAccountProfitLossManagerProvider = theoAccountProfitLossManagerProvider;
    this.containerProvider = containerProvider;
    this.platformConfigurationManagerProvider = platformConfigurationManagerProvider;
  }

  @Override
  public TheoAccountProfitLossStage get() {
    // containerProvider is handed over itself rather than resolved, matching the constructor's
    // Provider parameter, so the container is only built inside the stage constructor.
    return newInstance(windowDimensionManagerProvider.get(), theoAccountProfitLossManagerProvider.get(), containerProvider, platformConfigurationManagerProvider.get());
  }

  public static TheoAccountProfitLossStage_Factory create(Provider<WindowDimensionManager> windowDimensionManagerProvider, Provider<TheoAccountProfitLossManager> theoAccountProfitLossManagerProvider, Provider<TheoAccountProfitLossContainer> containerProvider, Provider<PlatformConfigurationManager> platformConfigurationManagerProvider) {
    return new TheoAccountProfitLossStage_Factory(windowDimensionManagerProvider, theoAccountProfitLossManagerProvider, containerProvider, platformConfigurationManagerProvider);
  }

  /**
   * Argument order and types follow the stage constructor; the third argument stays a Provider,
   * and the other three are resolved instances.
   */
  public static TheoAccountProfitLossStage newInstance(WindowDimensionManager windowDimensionManager, TheoAccountProfitLossManager theoAccountProfitLossManager, Provider<TheoAccountProfitLossContainer> containerProvider, PlatformConfigurationManager platformConfigurationManager) {
    return new TheoAccountProfitLossStage(windowDimensionManager, theoAccountProfitLossManager, containerProvider, platformConfigurationManager);
  }
}
