/*
 * Dagger factory that pulls an AccountController from its provider on each get() and passes it to
 * a new CurrentAccountIndicator, which takes its TradeSession from that controller. The static
 * create and newInstance methods expose the same steps without holding an instance.
 */
package com.cylania.desktop.account.control;

import com.cylania.desktop.account.AccountController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentAccountIndicator_Factory implements Factory<CurrentAccountIndicator> {
  private final Provider<AccountController> accountControllerProvider;

  public CurrentAccountIndicator_Factory(Provider<AccountController> accountControllerProvider) {
    this.accountControllerProvider = accountControllerProvider;
  }

  @Override
  public CurrentAccountIndicator get() {
    return newInstance(accountControllerProvider.get());
  }

  public static CurrentAccountIndicator_Factory create(
      Provider<AccountController> accountControllerProvider) {
    return new CurrentAccountIndicator_Factory(accountControllerProvider);
  }

  public static CurrentAccountIndicator newInstance(AccountController accountController) {
    return new CurrentAccountIndicator(accountController);
  }
}
