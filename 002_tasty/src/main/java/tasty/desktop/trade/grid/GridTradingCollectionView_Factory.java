/*
 * Dagger factory for GridTradingCollectionView. get() resolves the window dimension manager and
 * the shared grid trading state once per call. The cell and expanded-popup providers are passed
 * through unresolved, which leaves the view free to obtain as many GridTradingCell and
 * GridTradingExpandedPopup instances as it needs, whenever it needs them. create() and the
 * constructor only store the four providers.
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
public final class GridTradingCollectionView_Factory implements Factory<GridTradingCollectionView> {
  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<SharedGridTradingState> sharedGridTradingStateProvider;

  private final Provider<GridTradingCell> cellProvider;

  private final Provider<GridTradingExpandedPopup> expandedPopupProvider;

  public GridTradingCollectionView_Factory(
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<SharedGridTradingState> sharedGridTradingStateProvider,
      Provider<GridTradingCell> cellProvider,
      Provider<GridTradingExpandedPopup> expandedPopupProvider) {
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.sharedGridTradingStateProvider = sharedGridTradingStateProvider;
    this.cellProvider = cellProvider;
    this.expandedPopupProvider = expandedPopupProvider;
  }

  @Override
  public GridTradingCollectionView get() {
    // Only the first two providers are invoked here. cellProvider and expandedPopupProvider are
    // handed over as Provider objects, so no cell or popup is created by this call.
    return newInstance(windowDimensionManagerProvider.get(), sharedGridTradingStateProvider.get(), cellProvider, expandedPopupProvider);
  }

  public static GridTradingCollectionView_Factory create(
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<SharedGridTradingState> sharedGridTradingStateProvider,
      Provider<GridTradingCell> cellProvider,
      Provider<GridTradingExpandedPopup> expandedPopupProvider) {
    return new GridTradingCollectionView_Factory(windowDimensionManagerProvider, sharedGridTradingStateProvider, cellProvider, expandedPopupProvider);
  }

  /**
   * The last two parameters are Provider types, so a caller building the view directly must also
   * supply providers, not single instances.
   */
  public static GridTradingCollectionView newInstance(
      WindowDimensionManager windowDimensionManager, SharedGridTradingState sharedGridTradingState,
      Provider<GridTradingCell> cellProvider,
      Provider<GridTradingExpandedPopup> expandedPopupProvider) {
    return new GridTradingCollectionView(windowDimensionManager, sharedGridTradingState, cellProvider, expandedPopupProvider);
  }
}
