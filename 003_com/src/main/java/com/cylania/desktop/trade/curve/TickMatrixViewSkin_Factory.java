/*
 * Builds TickMatrixViewSkin instances for the assisted factory. It keeps one Provider for each
 * injected constructor argument and, on each get call, combines their values with the
 * TickMatrixView the caller passes in. get resolves the providers at call time and hands the
 * values to newInstance, which calls the skin constructor with the arguments in the same order.
 * The static create only wraps a set of providers in a new instance.
 * TickMatrixViewSkin_Factory_Impl forwards its create calls to get.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.trade.curve.control.CurveProfitabilityZonesView;
import com.cylania.desktop.trade.curve.control.OptionSlider;
import com.cylania.desktop.trade.curve.control.StockMiniSlider;
import com.cylania.desktop.trade.curve.control.StockSlider;
import com.cylania.desktop.trade.curve.shape.DistributionCurve;
import com.cylania.trade.model.FuturesContractHelper;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.CurveLegSlidersState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisCursorState;
import tasty.ui.position.SelectedPositionsManager;

public final class TickMatrixViewSkin_Factory {
  /**
   * There is one provider for each injected dependency. The TickMatrixView has none because it
   * arrives with each get call.
   */
  private final Provider<CurveController> curveControllerProvider;

  private final Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider;

  /**
   * This provider is never resolved here. It is handed on as is, because the skin constructor
   * takes a Provider of context menus rather than a single menu.
   */
  private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<CurveLegSlidersState> curveLegSlidersStateProvider;

  private final Provider<OptionSlider.Factory> optionSliderFactoryProvider;

  private final Provider<StockSlider.Factory> stockSliderFactoryProvider;

  private final Provider<StockMiniSlider.Factory> stockMiniSliderFactoryProvider;

  private final Provider<DistributionCurve.Factory> distributionCurveFactoryProvider;

  private final Provider<CurveProfitabilityZonesView.Factory> curveProfitabilityZonesViewFactoryProvider;

  private final Provider<CurveAnalysisCursorState> curveAnalysisCursorStateProvider;

  /**
   * Only stores the providers. Nothing is resolved until get runs, so building this factory
   * creates no skin dependencies.
   */
  public TickMatrixViewSkin_Factory(Provider<CurveController> curveControllerProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<CurveLegSlidersState> curveLegSlidersStateProvider,
      Provider<OptionSlider.Factory> optionSliderFactoryProvider,
      Provider<StockSlider.Factory> stockSliderFactoryProvider,
      Provider<StockMiniSlider.Factory> stockMiniSliderFactoryProvider,
      Provider<DistributionCurve.Factory> distributionCurveFactoryProvider,
      Provider<CurveProfitabilityZonesView.Factory> curveProfitabilityZonesViewFactoryProvider,
      Provider<CurveAnalysisCursorState> curveAnalysisCursorStateProvider) {
    this.curveControllerProvider = curveControllerProvider;
    this.futuresContractHelperProvider = futuresContractHelperProvider;
    this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.curveLegSlidersStateProvider = curveLegSlidersStateProvider;
    this.optionSliderFactoryProvider = optionSliderFactoryProvider;
    this.stockSliderFactoryProvider = stockSliderFactoryProvider;
    this.stockMiniSliderFactoryProvider = stockMiniSliderFactoryProvider;
    this.distributionCurveFactoryProvider = distributionCurveFactoryProvider;
    this.curveProfitabilityZonesViewFactoryProvider = curveProfitabilityZonesViewFactoryProvider;
    this.curveAnalysisCursorStateProvider = curveAnalysisCursorStateProvider;
  }

  /**
   * Every provider except the context menu provider is resolved on each call, so each new skin
   * gets whatever instances those providers return at that moment. The arguments must stay in
   * newInstance's parameter order.
   */
  public TickMatrixViewSkin get(TickMatrixView tickMatrixView) {
    return newInstance(tickMatrixView, curveControllerProvider.get(), futuresContractHelperProvider.get(), positionActionsContextMenuProvider, selectedPositionsManagerProvider.get(), curveLegSlidersStateProvider.get(), optionSliderFactoryProvider.get(), stockSliderFactoryProvider.get(), stockMiniSliderFactoryProvider.get(), distributionCurveFactoryProvider.get(), curveProfitabilityZonesViewFactoryProvider.get(), curveAnalysisCursorStateProvider.get());
  }

  /**
   * Does no work beyond calling the constructor with the same providers in the same order.
   */
  public static TickMatrixViewSkin_Factory create(
      Provider<CurveController> curveControllerProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      Provider<SelectedPositionsManager> selectedPositionsManagerProvider,
      Provider<CurveLegSlidersState> curveLegSlidersStateProvider,
      Provider<OptionSlider.Factory> optionSliderFactoryProvider,
      Provider<StockSlider.Factory> stockSliderFactoryProvider,
      Provider<StockMiniSlider.Factory> stockMiniSliderFactoryProvider,
      Provider<DistributionCurve.Factory> distributionCurveFactoryProvider,
      Provider<CurveProfitabilityZonesView.Factory> curveProfitabilityZonesViewFactoryProvider,
      Provider<CurveAnalysisCursorState> curveAnalysisCursorStateProvider) {
    return new TickMatrixViewSkin_Factory(curveControllerProvider, futuresContractHelperProvider, positionActionsContextMenuProvider, selectedPositionsManagerProvider, curveLegSlidersStateProvider, optionSliderFactoryProvider, stockSliderFactoryProvider, stockMiniSliderFactoryProvider, distributionCurveFactoryProvider, curveProfitabilityZonesViewFactoryProvider, curveAnalysisCursorStateProvider);
  }

  /**
   * Calls the skin constructor directly, with parameters in the constructor's own order. The
   * context menu Provider passes through unresolved.
   */
  public static TickMatrixViewSkin newInstance(TickMatrixView tickMatrixView,
      CurveController curveController, FuturesContractHelper.Wrapped futuresContractHelper,
      Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
      SelectedPositionsManager selectedPositionsManager,
      CurveLegSlidersState curveLegSlidersState, OptionSlider.Factory optionSliderFactory,
      StockSlider.Factory stockSliderFactory, StockMiniSlider.Factory stockMiniSliderFactory,
      DistributionCurve.Factory distributionCurveFactory,
      CurveProfitabilityZonesView.Factory curveProfitabilityZonesViewFactory,
      CurveAnalysisCursorState curveAnalysisCursorState) {
    return new TickMatrixViewSkin(tickMatrixView, curveController, futuresContractHelper, positionActionsContextMenuProvider, selectedPositionsManager, curveLegSlidersState, optionSliderFactory, stockSliderFactory, stockMiniSliderFactory, distributionCurveFactory, curveProfitabilityZonesViewFactory, curveAnalysisCursorState);
  }
}
