/*
 * Creates TickMatrixViewSkin instances for callers that supply only the TickMatrixView. Each
 * injected dependency is held as a Provider; get resolves them at call time and passes the results
 * to newInstance, which calls the skin's constructor. The one exception is the context-menu
 * provider, which is handed on unresolved because the skin's constructor itself takes a Provider.
 * The static create and newInstance methods let the factory, or a skin, be built without going
 * through get.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.trade.curve.control.CurveProfitabilityZonesView;
import com.cylania.desktop.trade.curve.control.OptionSlider;
import com.cylania.desktop.trade.curve.control.StockMiniSlider;
import com.cylania.desktop.trade.curve.control.StockSlider;
import com.cylania.desktop.trade.curve.shape.DistributionCurve;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.CurveLegSlidersState;
import tasty.ui.position.SelectedPositionsManager;

public final class TickMatrixViewSkin_Factory {
  /**
   * One provider for each injected constructor argument of the skin, in the same order as that
   * constructor's parameters.
   */
  private final Provider<CurveController> curveControllerProvider;

  private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<CurveLegSlidersState> curveLegSlidersStateProvider;

  private final Provider<OptionSlider.Factory> optionSliderFactoryProvider;

  private final Provider<StockSlider.Factory> stockSliderFactoryProvider;

  private final Provider<StockMiniSlider.Factory> stockMiniSliderFactoryProvider;

  private final Provider<DistributionCurve.Factory> distributionCurveFactoryProvider;

  private final Provider<CurveProfitabilityZonesView.Factory> curveProfitabilityZonesViewFactoryProvider;

  /**
   * Only stores the providers; none of them is called here.
   */
  public TickMatrixViewSkin_Factory(Provider<CurveController> curveControllerProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<CurveLegSlidersState> curveLegSlidersStateProvider,
      Provider<OptionSlider.Factory> optionSliderFactoryProvider,
      Provider<StockSlider.Factory> stockSliderFactoryProvider,
      Provider<StockMiniSlider.Factory> stockMiniSliderFactoryProvider,
      Provider<DistributionCurve.Factory> distributionCurveFactoryProvider,
      Provider<CurveProfitabilityZonesView.Factory> curveProfitabilityZonesViewFactoryProvider) {
    this.curveControllerProvider = curveControllerProvider;
    this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.curveLegSlidersStateProvider = curveLegSlidersStateProvider;
    this.optionSliderFactoryProvider = optionSliderFactoryProvider;
    this.stockSliderFactoryProvider = stockSliderFactoryProvider;
    this.stockMiniSliderFactoryProvider = stockMiniSliderFactoryProvider;
    this.distributionCurveFactoryProvider = distributionCurveFactoryProvider;
    this.curveProfitabilityZonesViewFactoryProvider = curveProfitabilityZonesViewFactoryProvider;
  }

  /**
   * Every call asks each provider for a value anew, so whether two skins share a controller or
   * slider state depends on how those providers are scoped. Only
   * positionActionsContextMenuProvider is passed through without get(), so the skin can obtain
   * context menus later.
   */
  public TickMatrixViewSkin get(TickMatrixView tickMatrixView) {
    return newInstance(tickMatrixView, curveControllerProvider.get(), positionActionsContextMenuProvider, selectedPositionsManagerProvider.get(), curveLegSlidersStateProvider.get(), optionSliderFactoryProvider.get(), stockSliderFactoryProvider.get(), stockMiniSliderFactoryProvider.get(), distributionCurveFactoryProvider.get(), curveProfitabilityZonesViewFactoryProvider.get());
  }

  /**
   * Only wraps the given providers; nothing is resolved until get is called on the returned
   * factory.
   */
  public static TickMatrixViewSkin_Factory create(
      Provider<CurveController> curveControllerProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<CurveLegSlidersState> curveLegSlidersStateProvider,
      Provider<OptionSlider.Factory> optionSliderFactoryProvider,
      Provider<StockSlider.Factory> stockSliderFactoryProvider,
      Provider<StockMiniSlider.Factory> stockMiniSliderFactoryProvider,
      Provider<DistributionCurve.Factory> distributionCurveFactoryProvider,
      Provider<CurveProfitabilityZonesView.Factory> curveProfitabilityZonesViewFactoryProvider) {
    return new TickMatrixViewSkin_Factory(curveControllerProvider, positionActionsContextMenuProvider, selectedPositionsManagerProvider, curveLegSlidersStateProvider, optionSliderFactoryProvider, stockSliderFactoryProvider, stockMiniSliderFactoryProvider, distributionCurveFactoryProvider, curveProfitabilityZonesViewFactoryProvider);
  }

  /**
   * Takes dependencies that are already resolved and forwards them unchanged, in constructor
   * order, to the skin. The context menu still arrives as a Provider here.
   */
  public static TickMatrixViewSkin newInstance(TickMatrixView tickMatrixView,
      CurveController curveController,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      SelectedPositionsManager selectedPositionsManager,
      CurveLegSlidersState curveLegSlidersState,
      OptionSlider.Factory optionSliderFactory,
      StockSlider.Factory stockSliderFactory,
      StockMiniSlider.Factory stockMiniSliderFactory,
      DistributionCurve.Factory distributionCurveFactory,
      CurveProfitabilityZonesView.Factory curveProfitabilityZonesViewFactory) {
    return new TickMatrixViewSkin(tickMatrixView, curveController, positionActionsContextMenuProvider, selectedPositionsManager, curveLegSlidersState, optionSliderFactory, stockSliderFactory, stockMiniSliderFactory, distributionCurveFactory, curveProfitabilityZonesViewFactory);
  }
}
