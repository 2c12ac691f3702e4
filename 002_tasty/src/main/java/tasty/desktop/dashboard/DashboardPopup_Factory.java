/*
 * Supplies DashboardPopup instances to Dagger. The DashboardView provider is passed through as a
 * provider, not resolved, because the popup calls it each time it builds a new view after a close.
 * The window-dimension manager and run loop are resolved once per get. An empty ScopeMetadata
 * means no scope, so each get builds a new popup; DashboardController_Factory's DoubleCheck.lazy
 * is what keeps a controller's popup single.
 */
package tasty.desktop.dashboard;

import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import com.cylania.runloop.RunLoop;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DashboardPopup_Factory implements Factory<DashboardPopup> {
  private final Provider<DashboardView> dashboardViewProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public DashboardPopup_Factory(Provider<DashboardView> dashboardViewProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.dashboardViewProvider = dashboardViewProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public DashboardPopup get() {
    // Two of the three arguments are resolved here; the view provider itself goes to the popup.
    return newInstance(dashboardViewProvider, windowDimensionManagerProvider.get(), runLoopProvider.get());
  }

  public static DashboardPopup_Factory create(Provider<DashboardView> dashboardViewProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    // create only stores the providers; nothing is resolved until get.
    return new DashboardPopup_Factory(dashboardViewProvider, windowDimensionManagerProvider, runLoopProvider);
  }

  public static DashboardPopup newInstance(Provider<DashboardView> dashboardViewProvider,
      WindowDimensionManager windowDimensionManager, RunLoop runLoop) {
    return new DashboardPopup(dashboardViewProvider, windowDimensionManager, runLoop);
  }
}
