/*
 * Assembles an OptionChainCurveView from ten injected dependencies for Dagger. Dagger builds the
 * factory through create, then calls get each time a view is needed, and get hands everything to
 * newInstance, which calls the view's constructor. Seven dependencies are resolved when the view
 * is built. The tick matrix view and the left and right gutters are passed through as unresolved
 * Providers, so the view decides when, and how often, to obtain them.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.trade.DateIndicatorViewHelper;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.control.LeftGutter;
import com.cylania.desktop.trade.curve.control.RightGutter;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.CurveTradingManager;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;

/**
 * One factory instance holds one Provider per constructor argument of OptionChainCurveView, in the
 * same order as that constructor.
 */
public final class OptionChainCurveView_Factory implements Factory<OptionChainCurveView> {
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<CurveController> curveControllerProvider;

  private final Provider<DateIndicatorViewHelper.CurveTop> curveTopIndicatorHelperProvider;

  private final Provider<DateIndicatorViewHelper.CurveBottom> curveBottomIndicatorHelperProvider;

  private final Provider<DateIndicatorModelAdapter.Earnings> earningsModelAdapterProvider;

  private final Provider<DateIndicatorModelAdapter.Dividends> dividendsModelAdapterProvider;

  /**
   * Kept as a Provider and never resolved here; the view receives this Provider itself.
   */
  private final Provider<TickMatrixView> matrixViewProvider;

  private final Provider<LeftGutter> leftGutterProvider;

  private final Provider<RightGutter> rightGutterProvider;

  private final Provider<CurveTradingManager> curveTradingManagerProvider;

  /**
   * Stores the providers only; no dependency is resolved until get is called.
   */
  public OptionChainCurveView_Factory(Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<CurveController> curveControllerProvider,
      Provider<DateIndicatorViewHelper.CurveTop> curveTopIndicatorHelperProvider,
      Provider<DateIndicatorViewHelper.CurveBottom> curveBottomIndicatorHelperProvider,
      Provider<DateIndicatorModelAdapter.Earnings> earningsModelAdapterProvider,
      Provider<DateIndicatorModelAdapter.Dividends> dividendsModelAdapterProvider, Provider<TickMatrixView> matrixViewProvider,
      Provider<LeftGutter> leftGutterProvider, Provider<RightGutter> rightGutterProvider,
      Provider<CurveTradingManager> curveTradingManagerProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.curveControllerProvider = curveControllerProvider;
    this.curveTopIndicatorHelperProvider = curveTopIndicatorHelperProvider;
    this.curveBottomIndicatorHelperProvider = curveBottomIndicatorHelperProvider;
    this.earningsModelAdapterProvider = earningsModelAdapterProvider;
    this.dividendsModelAdapterProvider = dividendsModelAdapterProvider;
    this.matrixViewProvider = matrixViewProvider;
    this.leftGutterProvider = leftGutterProvider;
    this.rightGutterProvider = rightGutterProvider;
    this.curveTradingManagerProvider = curveTradingManagerProvider;
  }

  @Override
  public OptionChainCurveView get() {
    // Builds a new view on every call. Each non-deferred provider is asked for a value at that
    // moment, so whether the view gets a shared or a fresh instance depends on how that type is
    // bound. The matrix view and both gutters stay unresolved.
    return newInstance(orderEntryControllerProvider.get(), curveControllerProvider.get(),
        curveTopIndicatorHelperProvider.get(), curveBottomIndicatorHelperProvider.get(),
        earningsModelAdapterProvider.get(), dividendsModelAdapterProvider.get(), matrixViewProvider,
        leftGutterProvider, rightGutterProvider, curveTradingManagerProvider.get());
  }

  /**
   * Static entry point used to build the factory; it is equivalent to calling the constructor.
   */
  public static OptionChainCurveView_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<CurveController> curveControllerProvider,
      Provider<DateIndicatorViewHelper.CurveTop> curveTopIndicatorHelperProvider,
      Provider<DateIndicatorViewHelper.CurveBottom> curveBottomIndicatorHelperProvider,
      Provider<DateIndicatorModelAdapter.Earnings> earningsModelAdapterProvider,
      Provider<DateIndicatorModelAdapter.Dividends> dividendsModelAdapterProvider, Provider<TickMatrixView> matrixViewProvider,
      Provider<LeftGutter> leftGutterProvider, Provider<RightGutter> rightGutterProvider,
      Provider<CurveTradingManager> curveTradingManagerProvider) {
    return new OptionChainCurveView_Factory(orderEntryControllerProvider, curveControllerProvider,
        curveTopIndicatorHelperProvider, curveBottomIndicatorHelperProvider,
        earningsModelAdapterProvider, dividendsModelAdapterProvider, matrixViewProvider,
        leftGutterProvider, rightGutterProvider, curveTradingManagerProvider);
  }

  /**
   * Builds a view from already-resolved values without going through providers, except for the
   * three Provider arguments, which the view constructor takes in that form.
   */
  public static OptionChainCurveView newInstance(OrderEntryController orderEntryController,
      CurveController curveController, DateIndicatorViewHelper.CurveTop curveTopIndicatorHelper,
      DateIndicatorViewHelper.CurveBottom curveBottomIndicatorHelper, DateIndicatorModelAdapter.Earnings earningsModelAdapter,
      DateIndicatorModelAdapter.Dividends dividendsModelAdapter, Provider<TickMatrixView> matrixViewProvider,
      Provider<LeftGutter> leftGutterProvider, Provider<RightGutter> rightGutterProvider,
      CurveTradingManager curveTradingManager) {
    return new OptionChainCurveView(orderEntryController, curveController, curveTopIndicatorHelper,
        curveBottomIndicatorHelper, earningsModelAdapter, dividendsModelAdapter, matrixViewProvider,
        leftGutterProvider, rightGutterProvider, curveTradingManager);
  }
}
