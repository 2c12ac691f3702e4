/*
 * Dagger factory for TickColumn: get() asks each of its two providers for a CurveController and a
 * CurveAnalysisColumnHelper and passes them to the TickColumn constructor through newInstance.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisColumnHelper;

public final class TickColumn_Factory implements Factory<TickColumn> {
  private final Provider<CurveController> curveControllerProvider;

  private final Provider<CurveAnalysisColumnHelper> columnHelperProvider;

  public TickColumn_Factory(Provider<CurveController> curveControllerProvider,
      Provider<CurveAnalysisColumnHelper> columnHelperProvider) {
    this.curveControllerProvider = curveControllerProvider;
    this.columnHelperProvider = columnHelperProvider;
  }

  @Override
  public TickColumn get() {
    // Both providers are queried on every call and nothing is cached here, so each call builds a
    // new TickColumn.
    return newInstance(curveControllerProvider.get(), columnHelperProvider.get());
  }

  public static TickColumn_Factory create(Provider<CurveController> curveControllerProvider,
      Provider<CurveAnalysisColumnHelper> columnHelperProvider) {
    return new TickColumn_Factory(curveControllerProvider, columnHelperProvider);
  }

  /**
   * Builds the column straight from dependencies the caller already holds, skipping the providers.
   */
  public static TickColumn newInstance(CurveController curveController,
      CurveAnalysisColumnHelper columnHelper) {
    return new TickColumn(curveController, columnHelper);
  }
}
