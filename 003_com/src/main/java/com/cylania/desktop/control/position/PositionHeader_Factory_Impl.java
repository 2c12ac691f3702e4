/*
 * Exposes PositionHeader.Factory by forwarding each create call, with its PositionTableView, to
 * PositionHeader_Factory.get. The static create wraps one instance so the graph can inject the
 * interface.
 */
package com.cylania.desktop.control.position;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class PositionHeader_Factory_Impl implements PositionHeader.Factory {
  private final PositionHeader_Factory delegateFactory;

  PositionHeader_Factory_Impl(PositionHeader_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PositionHeader create(PositionTableView positionTableView) {
    return delegateFactory.get(positionTableView);
  }

  public static Provider<PositionHeader.Factory> create(PositionHeader_Factory delegateFactory) {
    // InstanceFactory returns this same Impl object on every get.
    return InstanceFactory.create(new PositionHeader_Factory_Impl(delegateFactory));
  }
}
