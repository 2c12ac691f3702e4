/*
 * Implements the AccountDescriptionIndicatorCell.Factory interface by forwarding each create call,
 * with its editIconColor flag, to a wrapped AccountDescriptionIndicatorCell_Factory; the static
 * create exposes one such wrapper as a Provider.
 */
package com.cylania.desktop.account.control;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Dagger assisted Factory.
 */
@DaggerGenerated
public final class AccountDescriptionIndicatorCell_Factory_Impl implements AccountDescriptionIndicatorCell.Factory {
  private final AccountDescriptionIndicatorCell_Factory delegateFactory;

  AccountDescriptionIndicatorCell_Factory_Impl(AccountDescriptionIndicatorCell_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AccountDescriptionIndicatorCell create(boolean editIconColor) {
    return delegateFactory.get(editIconColor);
  }

  public static Provider<AccountDescriptionIndicatorCell.Factory> create(AccountDescriptionIndicatorCell_Factory delegateFactory) {
    // InstanceFactory hands back this same wrapper on every get, so all callers share one factory
    // object.
    return InstanceFactory.create(new AccountDescriptionIndicatorCell_Factory_Impl(delegateFactory));
  }
}
