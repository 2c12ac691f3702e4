/*
 * Dagger factory for description cells: get builds a new cell on each call, handing over the
 * account-shape provider itself while resolving the trade session at once. create wraps the two
 * providers, and newInstance builds a cell directly.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DescriptionCell_Factory implements Factory<DescriptionCell> {
  private final Provider<AccountShapeView> accountShapeViewProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  public DescriptionCell_Factory(Provider<AccountShapeView> accountShapeViewProvider,
      Provider<TradeSession> tradeSessionProvider) {
    this.accountShapeViewProvider = accountShapeViewProvider;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public DescriptionCell get() {
    // The provider is passed through, not resolved, because the cell constructor calls get on it.
    return newInstance(accountShapeViewProvider, tradeSessionProvider.get());
  }

  public static DescriptionCell_Factory create(
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<TradeSession> tradeSessionProvider) {
    return new DescriptionCell_Factory(accountShapeViewProvider, tradeSessionProvider);
  }

  public static DescriptionCell newInstance(Provider<AccountShapeView> accountShapeViewProvider,
      TradeSession tradeSession) {
    return new DescriptionCell(accountShapeViewProvider, tradeSession);
  }
}
