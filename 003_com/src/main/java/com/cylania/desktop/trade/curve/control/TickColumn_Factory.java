package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for TickColumn; each get() pulls a fresh CurveController from the provider and
 * builds a new TickColumn, so nothing is cached here.
 */
public final class TickColumn_Factory implements Factory<TickColumn> {
  private final Provider<CurveController> curveControllerProvider;

  public TickColumn_Factory(Provider<CurveController> curveControllerProvider) {
    this.curveControllerProvider = curveControllerProvider;
  }

  @Override
  public TickColumn get() {
    return newInstance(curveControllerProvider.get());
  }

  public static TickColumn_Factory create(Provider<CurveController> curveControllerProvider) {
    return new TickColumn_Factory(curveControllerProvider);
  }

  public static TickColumn newInstance(CurveController curveController) {
    return new TickColumn(curveController);
  }
}
