/*
 * Dagger factory for DashboardPopup. It holds providers for the popup's three dependencies. On
 * each get it resolves the window-dimension manager and the run loop at once, but passes the
 * DashboardView provider through unresolved.
 */
package tasty.desktop.dashboard;

import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cylania.runloop.RunLoop;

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
    // The view provider is passed along without calling get, so the popup can create a new
    // DashboardView whenever it shows without a current view.
    return newInstance(dashboardViewProvider, windowDimensionManagerProvider.get(), runLoopProvider.get());
  }

  public static DashboardPopup_Factory create(Provider<DashboardView> dashboardViewProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new DashboardPopup_Factory(dashboardViewProvider, windowDimensionManagerProvider, runLoopProvider);
  }

  /**
   * Used by get, and callable directly by anyone who already holds a resolved manager and run
   * loop.
   */
  public static DashboardPopup newInstance(Provider<DashboardView> dashboardViewProvider,
      WindowDimensionManager windowDimensionManager, RunLoop runLoop) {
    return new DashboardPopup(dashboardViewProvider, windowDimensionManager, runLoop);
  }
}
