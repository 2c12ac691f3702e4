/*
 * Implements TickMatrixViewSkin.Factory by forwarding each create call to a
 * TickMatrixViewSkin_Factory, and exposes that implementation as a Provider.
 */
package com.cylania.desktop.trade.curve;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TickMatrixViewSkin_Factory_Impl implements TickMatrixViewSkin.Factory {
  private final TickMatrixViewSkin_Factory delegateFactory;

  TickMatrixViewSkin_Factory_Impl(TickMatrixViewSkin_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TickMatrixViewSkin create(TickMatrixView matrixView) {
    return delegateFactory.get(matrixView);
  }

  /**
   * InstanceFactory wraps this one implementation, so every get on the returned Provider yields
   * the same factory object.
   */
  public static Provider<TickMatrixViewSkin.Factory> create(
      TickMatrixViewSkin_Factory delegateFactory) {
    return InstanceFactory.create(new TickMatrixViewSkin_Factory_Impl(delegateFactory));
  }
}
