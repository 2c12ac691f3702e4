/*
 * Creates TastychartsPopup instances from four stored providers. Each get resolves all of them and
 * passes the results to newInstance. Unlike the two view factories, it hands on no provider, since
 * the popup constructor takes only ready objects.
 */
package tasty.desktop.chart;

import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.preferences.LocalDesktopPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TastychartsPopup_Factory implements Factory<TastychartsPopup> {
  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  private final Provider<TastychartsState> tastychartsStateProvider;

  private final Provider<TastychartsContainerView> tastychartsViewProvider;

  public TastychartsPopup_Factory(Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<TastychartsState> tastychartsStateProvider,
      Provider<TastychartsContainerView> tastychartsViewProvider) {
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.localDesktopPreferencesProvider = localDesktopPreferencesProvider;
    this.tastychartsStateProvider = tastychartsStateProvider;
    this.tastychartsViewProvider = tastychartsViewProvider;
  }

  /**
   * Each call constructs a new popup window, and that window registers itself with the hot keys
   * and the scenes manager. A caller that wants a single window must keep the result.
   */
  @Override
  public TastychartsPopup get() {
    return newInstance(
        windowDimensionManagerProvider.get(),
        localDesktopPreferencesProvider.get(),
        tastychartsStateProvider.get(),
        tastychartsViewProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved here.
   */
  public static TastychartsPopup_Factory create(
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<TastychartsState> tastychartsStateProvider,
      Provider<TastychartsContainerView> tastychartsViewProvider) {
    return new TastychartsPopup_Factory(windowDimensionManagerProvider,
        localDesktopPreferencesProvider, tastychartsStateProvider, tastychartsViewProvider);
  }

  /**
   * Builds a popup directly from values that are already resolved.
   */
  public static TastychartsPopup newInstance(WindowDimensionManager windowDimensionManager,
      LocalDesktopPreferences localDesktopPreferences, TastychartsState tastychartsState,
      TastychartsContainerView tastychartsView) {
    return new TastychartsPopup(windowDimensionManager, localDesktopPreferences, tastychartsState,
        tastychartsView);
  }
}
