/*
 * Builds TastychartsContainerView instances for Dagger from four stored providers. The constructor
 * and create only store the providers, and nothing is resolved until get. get pulls the window
 * manager, preferences and state, then calls newInstance. The chart-view provider is the
 * exception: it is passed through unresolved, because the container view creates chart views on
 * its own.
 */
package tasty.desktop.chart;

import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.preferences.LocalDesktopPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TastychartsContainerView_Factory implements Factory<TastychartsContainerView> {
  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<GridChartView> gridChartViewProvider;

  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  private final Provider<TastychartsState> tastychartsStateProvider;

  public TastychartsContainerView_Factory(
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<GridChartView> gridChartViewProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<TastychartsState> tastychartsStateProvider) {
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.gridChartViewProvider = gridChartViewProvider;
    this.localDesktopPreferencesProvider = localDesktopPreferencesProvider;
    this.tastychartsStateProvider = tastychartsStateProvider;
  }

  /**
   * Each call resolves the three plain dependencies again and constructs a new view. Any reuse is
   * decided by whoever calls it.
   */
  @Override
  public TastychartsContainerView get() {
    return newInstance(
        windowDimensionManagerProvider.get(),
        gridChartViewProvider,
        localDesktopPreferencesProvider.get(),
        tastychartsStateProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor; it resolves nothing.
   */
  public static TastychartsContainerView_Factory create(
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<GridChartView> gridChartViewProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<TastychartsState> tastychartsStateProvider) {
    return new TastychartsContainerView_Factory(
        windowDimensionManagerProvider,
        gridChartViewProvider,
        localDesktopPreferencesProvider,
        tastychartsStateProvider);
  }

  /**
   * Direct construction path that skips the providers. It can call the package-private constructor
   * because it is in the same package.
   */
  public static TastychartsContainerView newInstance(
      WindowDimensionManager windowDimensionManager,
      Provider<GridChartView> gridChartViewProvider,
      LocalDesktopPreferences localDesktopPreferences,
      TastychartsState tastychartsState) {
    return new TastychartsContainerView(
        windowDimensionManager,
        gridChartViewProvider,
        localDesktopPreferences,
        tastychartsState);
  }
}
