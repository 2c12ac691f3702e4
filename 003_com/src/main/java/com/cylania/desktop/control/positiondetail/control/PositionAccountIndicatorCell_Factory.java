/*
 * Dagger factory that builds PositionAccountIndicatorCell instances. It hands the stored
 * AccountShapeView provider to each new cell, which then obtains its own view from that provider.
 */
package com.cylania.desktop.control.positiondetail.control;

import com.cylania.desktop.account.control.AccountShapeView;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.position.model.BasePositionRowEntry;

public final class PositionAccountIndicatorCell_Factory<T extends BasePositionRowEntry> implements Factory<PositionAccountIndicatorCell<T>> {
  private final Provider<AccountShapeView> accountShapeViewProvider;

  public PositionAccountIndicatorCell_Factory(Provider<AccountShapeView> accountShapeViewProvider) {
    this.accountShapeViewProvider = accountShapeViewProvider;
  }

  @Override
  public PositionAccountIndicatorCell<T> get() {
    // The provider itself, not a resolved view, is passed along, because the cell constructor
    // calls get() on it.
    return newInstance(accountShapeViewProvider);
  }

  /**
   * Type parameter T is fixed at the call site, so each factory instance produces cells for one
   * row type.
   */
  public static <T extends BasePositionRowEntry> PositionAccountIndicatorCell_Factory<T> create(Provider<AccountShapeView> accountShapeViewProvider) {
    return new PositionAccountIndicatorCell_Factory<T>(accountShapeViewProvider);
  }

  public static <T extends BasePositionRowEntry> PositionAccountIndicatorCell<T> newInstance(Provider<AccountShapeView> accountShapeViewProvider) {
    return new PositionAccountIndicatorCell<T>(accountShapeViewProvider);
  }
}
