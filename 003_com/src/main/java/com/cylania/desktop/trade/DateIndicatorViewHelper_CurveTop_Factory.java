/*
 * Supplies DateIndicatorViewHelper.CurveTop to Dagger. get() takes a CurveVisibleState from the
 * stored provider on each call and hands it to newInstance, which invokes the constructor; create
 * builds the factory from that provider.
 */
package com.cylania.desktop.trade;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.CurveVisibleState;

public final class DateIndicatorViewHelper_CurveTop_Factory implements Factory<DateIndicatorViewHelper.CurveTop> {
  private final Provider<CurveVisibleState> curveVisibleStateProvider;

  public DateIndicatorViewHelper_CurveTop_Factory(
      Provider<CurveVisibleState> curveVisibleStateProvider) {
    this.curveVisibleStateProvider = curveVisibleStateProvider;
  }

  @Override
  public DateIndicatorViewHelper.CurveTop get() {
    // Looks up CurveVisibleState again on each call; whether instances are shared depends on that
    // provider's scoping.
    return newInstance(curveVisibleStateProvider.get());
  }

  public static DateIndicatorViewHelper_CurveTop_Factory create(
      Provider<CurveVisibleState> curveVisibleStateProvider) {
    return new DateIndicatorViewHelper_CurveTop_Factory(curveVisibleStateProvider);
  }

  public static DateIndicatorViewHelper.CurveTop newInstance(CurveVisibleState curveVisibleState) {
    return new DateIndicatorViewHelper.CurveTop(curveVisibleState);
  }
}
