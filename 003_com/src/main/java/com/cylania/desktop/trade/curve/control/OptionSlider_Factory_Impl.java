/*
 * Adapts OptionSlider_Factory to the OptionSlider.Factory interface, so create(flow) simply
 * delegates to the factory's get.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveVirtualFlow;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class OptionSlider_Factory_Impl implements OptionSlider.Factory {
  private final OptionSlider_Factory delegateFactory;

  OptionSlider_Factory_Impl(OptionSlider_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OptionSlider create(CurveVirtualFlow curveVirtualFlow) {
    return delegateFactory.get(curveVirtualFlow);
  }

  /**
   * Wraps one adapter instance in a provider that hands back that same instance on every get.
   */
  public static Provider<OptionSlider.Factory> create(
      OptionSlider_Factory delegateFactory) {
    return InstanceFactory.create(new OptionSlider_Factory_Impl(delegateFactory));
  }
}
