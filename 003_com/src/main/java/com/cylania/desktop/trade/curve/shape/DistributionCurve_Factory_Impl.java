/*
 * Implements DistributionCurve.Factory by forwarding each create call to
 * DistributionCurve_Factory.
 */
package com.cylania.desktop.trade.curve.shape;

import dagger.internal.InstanceFactory;

import javafx.scene.layout.Region;

import javax.inject.Provider;

public final class DistributionCurve_Factory_Impl implements DistributionCurve.Factory {
  private final DistributionCurve_Factory delegateFactory;

  DistributionCurve_Factory_Impl(DistributionCurve_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DistributionCurve create(Region containerView) {
    return delegateFactory.get(containerView);
  }

  public static Provider<DistributionCurve.Factory> create(DistributionCurve_Factory delegateFactory) {
    // InstanceFactory wraps this single adapter, so the returned provider gives out the same
    // factory object on every get.
    return InstanceFactory.create(new DistributionCurve_Factory_Impl(delegateFactory));
  }
}
