/*
 * Supplies TickColumnCell instances for injection. It hands the TickColumn provider itself to the
 * constructor rather than a TickColumn, so each cell decides when to call get. newInstance and
 * create are static shortcuts that build a cell or the factory directly.
 */
package com.cylania.desktop.trade.curve.control;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TickColumnCell_Factory implements Factory<TickColumnCell> {
  private final Provider<TickColumn> tickColumnProvider;

  public TickColumnCell_Factory(Provider<TickColumn> tickColumnProvider) {
    this.tickColumnProvider = tickColumnProvider;
  }

  @Override
  public TickColumnCell get() {
    return newInstance(tickColumnProvider);
  }

  public static TickColumnCell_Factory create(Provider<TickColumn> tickColumnProvider) {
    return new TickColumnCell_Factory(tickColumnProvider);
  }

  public static TickColumnCell newInstance(Provider<TickColumn> tickColumnProvider) {
    return new TickColumnCell(tickColumnProvider);
  }
}
