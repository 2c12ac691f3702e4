/*
 * Builds GridTradingCollectionView instances for Dagger. get() resolves the window dimension
 * manager and the shared grid state at once, but passes the cell and popup providers through
 * unresolved, so the view decides when, and how often, cells and the expanded popup are produced.
 * create wraps four providers in a factory, and newInstance builds the view from values a caller
 * already holds.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GridTradingCollectionView_Factory implements Factory<GridTradingCollectionView> {
  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<SharedGridTradingState> sharedGridTradingStateProvider;

  private final Provider<GridTradingCell> cellProvider;

  private final Provider<GridTradingExpandedPopup> expandedPopupProvider;

  public GridTradingCollectionView_Factory(Provider<WindowDimensionManager> windowDimensionManagerProvider, Provider<SharedGridTradingState> sharedGridTradingStateProvider, Provider<GridTradingCell> cellProvider, Provider<GridTradingExpandedPopup> expandedPopupProvider) {
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.sharedGridTradingStateProvider = sharedGridTradingStateProvider;
    this.cellProvider = cellProvider;
    this.expandedPopupProvider = expandedPopupProvider;
  }

  @Override
  public GridTradingCollectionView get() {
    // Passing the providers rather than calling get() on them is what lets the collection view
    // build the popup lazily on its first expansion event instead of at construction.
    return newInstance(windowDimensionManagerProvider.get(), sharedGridTradingStateProvider.get(), cellProvider, expandedPopupProvider);
  }

  public static GridTradingCollectionView_Factory create(Provider<WindowDimensionManager> windowDimensionManagerProvider, Provider<SharedGridTradingState> sharedGridTradingStateProvider, Provider<GridTradingCell> cellProvider, Provider<GridTradingExpandedPopup> expandedPopupProvider) {
    return new GridTradingCollectionView_Factory(windowDimensionManagerProvider, sharedGridTradingStateProvider, cellProvider, expandedPopupProvider);
  }

  /**
   * Two arguments are resolved values and two are providers, and their distinct parameter types
   * keep them from being swapped.
   */
  public static GridTradingCollectionView newInstance(WindowDimensionManager windowDimensionManager, SharedGridTradingState sharedGridTradingState, Provider<GridTradingCell> cellProvider, Provider<GridTradingExpandedPopup> expandedPopupProvider) {
    return new GridTradingCollectionView(windowDimensionManager, sharedGridTradingState, cellProvider, expandedPopupProvider);
  }
}
