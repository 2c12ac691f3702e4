/*
 * Builds CurveController instances for Dagger's object graph. The constructor only stores thirteen
 * providers. get() asks each provider for a value and passes the results in a fixed order to
 * newInstance, which calls the CurveController constructor. create is a static wrapper around the
 * constructor. newInstance lets callers that already hold resolved dependencies build a controller
 * without any providers.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.trade.OrderEntryController;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.util.BackgroundExecutionService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveQuotePriceRangeState;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveTradingManager;
import tasty.ui.orderentry.curve.CurveVisibleState;

public final class CurveController_Factory implements Factory<CurveController> {
  /**
   * Each of the thirteen fields holds a Dagger Provider that has not been resolved yet; a value is
   * fetched from it only inside get(), once for each call.
   */
  private final Provider<CurveTradingManager> curveTradingManagerProvider;

  private final Provider<CurveScrollHelper> scrollHelperProvider;

  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  private final Provider<CurveDistributionState> distributionStateProvider;

  private final Provider<CurveTicksState> ticksStateProvider;

  private final Provider<CurveVisibleState> visibleStateProvider;

  private final Provider<CurveHoverHighlightManager> hoverHighlightManagerProvider;

  /**
   * This provider yields a UnifiedAccountsController, and that is the type newInstance and the
   * CurveController constructor receive in this position.
   */
  private final Provider<UnifiedAccountsController> unifiedAccountsManagerProvider;

  private final Provider<CurveOffscreenIndicatorsManager> curveOffscreenIndicatorsManagerProvider;

  private final Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider;

  private final Provider<BackgroundExecutionService> backgroundExecutionServiceProvider;

  private final Provider<CurveAnalysisManager> analysisManagerProvider;

  /**
   * Only stores the providers; nothing is resolved here, so building the factory never constructs
   * any curve dependency.
   */
  public CurveController_Factory(Provider<CurveTradingManager> curveTradingManagerProvider,
      Provider<CurveScrollHelper> scrollHelperProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<CurveDistributionState> distributionStateProvider,
      Provider<CurveTicksState> ticksStateProvider, Provider<CurveVisibleState> visibleStateProvider,
      Provider<CurveHoverHighlightManager> hoverHighlightManagerProvider,
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider,
      Provider<CurveOffscreenIndicatorsManager> curveOffscreenIndicatorsManagerProvider,
      Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider,
      Provider<BackgroundExecutionService> backgroundExecutionServiceProvider,
      Provider<CurveAnalysisManager> analysisManagerProvider) {
    this.curveTradingManagerProvider = curveTradingManagerProvider;
    this.scrollHelperProvider = scrollHelperProvider;
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
    this.distributionStateProvider = distributionStateProvider;
    this.ticksStateProvider = ticksStateProvider;
    this.visibleStateProvider = visibleStateProvider;
    this.hoverHighlightManagerProvider = hoverHighlightManagerProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.curveOffscreenIndicatorsManagerProvider = curveOffscreenIndicatorsManagerProvider;
    this.curveQuotePriceRangeStateProvider = curveQuotePriceRangeStateProvider;
    this.backgroundExecutionServiceProvider = backgroundExecutionServiceProvider;
    this.analysisManagerProvider = analysisManagerProvider;
  }

  @Override
  public CurveController get() {
    // Every call asks all thirteen providers for a value, left to right in constructor order, and
    // then builds a new CurveController. Whether the dependencies themselves are new or shared
    // depends on each provider, not on this factory. The thirteen parameter types all differ, so
    // passing arguments in the wrong order fails to compile instead of silently mixing up
    // dependencies.
    return newInstance(curveTradingManagerProvider.get(), scrollHelperProvider.get(), orderEntryControllerProvider.get(), orderEntryLoadingStateProvider.get(), distributionStateProvider.get(), ticksStateProvider.get(), visibleStateProvider.get(), hoverHighlightManagerProvider.get(), unifiedAccountsManagerProvider.get(), curveOffscreenIndicatorsManagerProvider.get(), curveQuotePriceRangeStateProvider.get(), backgroundExecutionServiceProvider.get(), analysisManagerProvider.get());
  }

  /**
   * Static entry point with the same parameter list as the constructor; it returns a new factory
   * on every call, holding the given providers as received.
   */
  public static CurveController_Factory create(
      Provider<CurveTradingManager> curveTradingManagerProvider,
      Provider<CurveScrollHelper> scrollHelperProvider,
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider,
      Provider<CurveDistributionState> distributionStateProvider,
      Provider<CurveTicksState> ticksStateProvider, Provider<CurveVisibleState> visibleStateProvider,
      Provider<CurveHoverHighlightManager> hoverHighlightManagerProvider,
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider,
      Provider<CurveOffscreenIndicatorsManager> curveOffscreenIndicatorsManagerProvider,
      Provider<CurveQuotePriceRangeState> curveQuotePriceRangeStateProvider,
      Provider<BackgroundExecutionService> backgroundExecutionServiceProvider,
      Provider<CurveAnalysisManager> analysisManagerProvider) {
    return new CurveController_Factory(curveTradingManagerProvider, scrollHelperProvider, orderEntryControllerProvider, orderEntryLoadingStateProvider, distributionStateProvider, ticksStateProvider, visibleStateProvider, hoverHighlightManagerProvider, unifiedAccountsManagerProvider, curveOffscreenIndicatorsManagerProvider, curveQuotePriceRangeStateProvider, backgroundExecutionServiceProvider, analysisManagerProvider);
  }

  /**
   * Builds a CurveController directly from resolved dependencies and skips providers entirely.
   * get() delegates here, so any change to the controller's constructor must be mirrored both in
   * this signature and in get().
   */
  public static CurveController newInstance(CurveTradingManager curveTradingManager,
      CurveScrollHelper scrollHelper, OrderEntryController orderEntryController,
      OrderEntryLoadingState orderEntryLoadingState, CurveDistributionState distributionState,
      CurveTicksState ticksState, CurveVisibleState visibleState,
      CurveHoverHighlightManager hoverHighlightManager,
      UnifiedAccountsController unifiedAccountsManager,
      CurveOffscreenIndicatorsManager curveOffscreenIndicatorsManager,
      CurveQuotePriceRangeState curveQuotePriceRangeState,
      BackgroundExecutionService backgroundExecutionService, CurveAnalysisManager analysisManager) {
    // Arguments pass straight through in the order received, with no null checks, so a null
    // dependency reaches the CurveController constructor as is.
    return new CurveController(curveTradingManager, scrollHelper, orderEntryController, orderEntryLoadingState, distributionState, ticksState, visibleState, hoverHighlightManager, unifiedAccountsManager, curveOffscreenIndicatorsManager, curveQuotePriceRangeState, backgroundExecutionService, analysisManager);
  }
}
