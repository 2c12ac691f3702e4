/*
 * Implements PositionHeader.Factory by passing the table view to PositionHeader_Factory.get. The
 * static create wraps the one factory object as a Provider for injection.
 */
package com.cylania.desktop.control.position;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PositionHeader_Factory_Impl implements PositionHeader.Factory {
  private final PositionHeader_Factory delegateFactory;

  PositionHeader_Factory_Impl(PositionHeader_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PositionHeader create(PositionTableView positionTableView) {
    return delegateFactory.get(positionTableView);
  }

  public static Provider<PositionHeader.Factory> create(
      PositionHeader_Factory delegateFactory) {
    return InstanceFactory.create(new PositionHeader_Factory_Impl(delegateFactory));
  }
}
