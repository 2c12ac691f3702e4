/*
 * Dagger factory for AccountShapeView: get() fetches a TradeSession from its provider on every
 * call and builds a new view with it. The static create and newInstance methods offer the same
 * construction without needing an instance.
 */
package com.cylania.desktop.account.control;

import com.cylania.trade.model.TradeSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountShapeView_Factory implements Factory<AccountShapeView> {
  private final Provider<TradeSession> tradeSessionProvider;

  public AccountShapeView_Factory(Provider<TradeSession> tradeSessionProvider) {
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public AccountShapeView get() {
    return newInstance(tradeSessionProvider.get());
  }

  public static AccountShapeView_Factory create(Provider<TradeSession> tradeSessionProvider) {
    return new AccountShapeView_Factory(tradeSessionProvider);
  }

  public static AccountShapeView newInstance(TradeSession tradeSession) {
    return new AccountShapeView(tradeSession);
  }
}
