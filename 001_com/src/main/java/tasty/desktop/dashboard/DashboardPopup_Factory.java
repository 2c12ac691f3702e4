/*
 * Builds DashboardPopup instances for Dagger. Each get passes the view provider wrapped in
 * DoubleCheck.lazy, so the view is requested at most once per popup, and resolves the window
 * dimension manager right away. create returns a factory bound to the two providers, and
 * newInstance calls the constructor with dependencies already in hand.
 */
package tasty.desktop.dashboard;

import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardPopup_Factory implements Factory<DashboardPopup> {
  private final Provider<DashboardView> dashboardViewProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  public DashboardPopup_Factory(Provider<DashboardView> dashboardViewProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    this.dashboardViewProvider = dashboardViewProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
  }

  @Override
  public DashboardPopup get() {
    return newInstance(DoubleCheck.lazy(dashboardViewProvider), windowDimensionManagerProvider.get());
  }

  public static DashboardPopup_Factory create(Provider<DashboardView> dashboardViewProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    return new DashboardPopup_Factory(dashboardViewProvider, windowDimensionManagerProvider);
  }

  public static DashboardPopup newInstance(Lazy<DashboardView> dashboardView,
      WindowDimensionManager windowDimensionManager) {
    return new DashboardPopup(dashboardView, windowDimensionManager);
  }
}
