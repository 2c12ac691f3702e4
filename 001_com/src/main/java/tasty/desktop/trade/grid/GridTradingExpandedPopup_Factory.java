/*
 * Builds GridTradingExpandedPopup instances for Dagger from three providers. get() resolves the
 * view, the shared state and the window dimension manager at call time and constructs a new popup
 * from them. create wraps the providers, and newInstance builds a popup from values already in
 * hand.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GridTradingExpandedPopup_Factory implements Factory<GridTradingExpandedPopup> {
  private final Provider<GridTradingView> gridTradingViewProvider;

  private final Provider<SharedGridTradingState> sharedGridTradingStateProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  public GridTradingExpandedPopup_Factory(Provider<GridTradingView> gridTradingViewProvider, Provider<SharedGridTradingState> sharedGridTradingStateProvider, Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    this.gridTradingViewProvider = gridTradingViewProvider;
    this.sharedGridTradingStateProvider = sharedGridTradingStateProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
  }

  @Override
  public GridTradingExpandedPopup get() {
    // Each call constructs a new window that attaches hot keys and registers with ScenesManager,
    // which is why GridTradingCollectionView builds one popup and reuses it.
    return newInstance(gridTradingViewProvider.get(), sharedGridTradingStateProvider.get(), windowDimensionManagerProvider.get());
  }

  public static GridTradingExpandedPopup_Factory create(Provider<GridTradingView> gridTradingViewProvider, Provider<SharedGridTradingState> sharedGridTradingStateProvider, Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    return new GridTradingExpandedPopup_Factory(gridTradingViewProvider, sharedGridTradingStateProvider, windowDimensionManagerProvider);
  }

  /**
   * Takes already-resolved values and passes them to the constructor unchanged and in the same
   * order.
   */
  public static GridTradingExpandedPopup newInstance(GridTradingView gridTradingView,
      SharedGridTradingState sharedGridTradingState, WindowDimensionManager windowDimensionManager) {
    return new GridTradingExpandedPopup(gridTradingView, sharedGridTradingState, windowDimensionManager);
  }
}
