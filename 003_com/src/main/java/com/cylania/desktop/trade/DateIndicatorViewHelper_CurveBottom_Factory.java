/*
 * Supplies DateIndicatorViewHelper.CurveBottom to Dagger. get() takes a CurveVisibleState from the
 * stored provider on each call and passes it to newInstance, which invokes the constructor; create
 * is the static way to build the factory itself.
 */
package com.cylania.desktop.trade;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.orderentry.curve.CurveVisibleState;

public final class DateIndicatorViewHelper_CurveBottom_Factory implements Factory<DateIndicatorViewHelper.CurveBottom> {
  private final Provider<CurveVisibleState> curveVisibleStateProvider;

  public DateIndicatorViewHelper_CurveBottom_Factory(
      Provider<CurveVisibleState> curveVisibleStateProvider) {
    this.curveVisibleStateProvider = curveVisibleStateProvider;
  }

  @Override
  public DateIndicatorViewHelper.CurveBottom get() {
    // Looks up CurveVisibleState again on each call; whether instances are shared depends on how
    // that provider is scoped.
    return newInstance(curveVisibleStateProvider.get());
  }

  public static DateIndicatorViewHelper_CurveBottom_Factory create(
      Provider<CurveVisibleState> curveVisibleStateProvider) {
    return new DateIndicatorViewHelper_CurveBottom_Factory(curveVisibleStateProvider);
  }

  public static DateIndicatorViewHelper.CurveBottom newInstance(
      CurveVisibleState curveVisibleState) {
    return new DateIndicatorViewHelper.CurveBottom(curveVisibleState);
  }
}
