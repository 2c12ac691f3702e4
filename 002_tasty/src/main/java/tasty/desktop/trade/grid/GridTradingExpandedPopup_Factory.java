/*
 * Builds GridTradingExpandedPopup instances for Dagger from three providers, one per constructor
 * argument. Each get() call asks every provider for a value and passes the three to newInstance,
 * which calls the popup's constructor. create() wraps providers into a factory, and newInstance
 * lets a caller pass ready-made dependencies with no providers involved.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GridTradingExpandedPopup_Factory implements Factory<GridTradingExpandedPopup> {
  /**
   * Each provider is kept rather than resolved once, so every get() asks it again.
   */
  private final Provider<GridTradingView> gridTradingViewProvider;

  private final Provider<SharedGridTradingState> sharedGridTradingStateProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  public GridTradingExpandedPopup_Factory(Provider<GridTradingView> gridTradingViewProvider,
      Provider<SharedGridTradingState> sharedGridTradingStateProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    this.gridTradingViewProvider = gridTradingViewProvider;
    this.sharedGridTradingStateProvider = sharedGridTradingStateProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
  }

  @Override
  public GridTradingExpandedPopup get() {
    // Providers are asked in constructor-parameter order on every call. Whether two popups share
    // the same view, state or dimension manager depends on how each provider is scoped, not on
    // this factory.
    return newInstance(gridTradingViewProvider.get(), sharedGridTradingStateProvider.get(), windowDimensionManagerProvider.get());
  }

  public static GridTradingExpandedPopup_Factory create(
      Provider<GridTradingView> gridTradingViewProvider,
      Provider<SharedGridTradingState> sharedGridTradingStateProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    return new GridTradingExpandedPopup_Factory(gridTradingViewProvider, sharedGridTradingStateProvider, windowDimensionManagerProvider);
  }

  public static GridTradingExpandedPopup newInstance(GridTradingView gridTradingView,
      SharedGridTradingState sharedGridTradingState, WindowDimensionManager windowDimensionManager) {
    return new GridTradingExpandedPopup(gridTradingView, sharedGridTradingState, windowDimensionManager);
  }
}
