/*
 * Dagger factory for PositionPillCell: each get builds a new cell and passes it the stored
 * QuotePillView provider, from which the cell pulls its own quote pill.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.control.securitypill.QuotePillView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PositionPillCell_Factory implements Factory<PositionPillCell> {
  private final Provider<QuotePillView> quotePillViewProvider;

  public PositionPillCell_Factory(Provider<QuotePillView> quotePillViewProvider) {
    this.quotePillViewProvider = quotePillViewProvider;
  }

  @Override
  public PositionPillCell get() {
    return newInstance(quotePillViewProvider);
  }

  public static PositionPillCell_Factory create(Provider<QuotePillView> quotePillViewProvider) {
    return new PositionPillCell_Factory(quotePillViewProvider);
  }

  /**
   * Static path for building a cell without a factory instance; get delegates to it.
   */
  public static PositionPillCell newInstance(Provider<QuotePillView> quotePillViewProvider) {
    return new PositionPillCell(quotePillViewProvider);
  }
}
