/*
 * Dagger factory for CustomOrderStatusView. It holds the account shape and market-or-fill price
 * view providers and passes them, unresolved, to the view's constructor, so the view decides when
 * to obtain those subviews. create() builds the factory, and newInstance() is the shared
 * construction point.
 */
package com.cylania.desktop.control.order;

import com.cylania.desktop.account.control.AccountShapeView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplexOrderStatusNode_CustomOrderStatusView_Factory implements Factory<ComplexOrderStatusNode.CustomOrderStatusView> {
  private final Provider<AccountShapeView> accountShapeViewProvider;

  private final Provider<MarketOrFillPriceView> marketOrFillPriceViewProvider;

  public ComplexOrderStatusNode_CustomOrderStatusView_Factory(
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<MarketOrFillPriceView> marketOrFillPriceViewProvider) {
    this.accountShapeViewProvider = accountShapeViewProvider;
    this.marketOrFillPriceViewProvider = marketOrFillPriceViewProvider;
  }

  /**
   * Each call constructs a new view; this factory caches nothing.
   */
  @Override
  public ComplexOrderStatusNode.CustomOrderStatusView get() {
    return newInstance(accountShapeViewProvider, marketOrFillPriceViewProvider);
  }

  public static ComplexOrderStatusNode_CustomOrderStatusView_Factory create(
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<MarketOrFillPriceView> marketOrFillPriceViewProvider) {
    return new ComplexOrderStatusNode_CustomOrderStatusView_Factory(accountShapeViewProvider, marketOrFillPriceViewProvider);
  }

  public static ComplexOrderStatusNode.CustomOrderStatusView newInstance(
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<MarketOrFillPriceView> marketOrFillPriceViewProvider) {
    return new ComplexOrderStatusNode.CustomOrderStatusView(accountShapeViewProvider, marketOrFillPriceViewProvider);
  }
}
