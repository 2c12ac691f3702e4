/*
 * Dagger factory for AccountComboBoxListCell. For each cell, get() resolves the AppSession
 * provider but forwards the AccountShapeView provider unresolved, so the cell's constructor
 * fetches its own shape view. create and the constructor only store both providers, and
 * newInstance builds a cell from an already-resolved session.
 */
package com.cylania.desktop.account.control;

import com.cylania.net.AppSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountComboBoxListCell_Factory implements Factory<AccountComboBoxListCell> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<AccountShapeView> accountShapeViewProvider;

  public AccountComboBoxListCell_Factory(
      Provider<AppSession> appSessionProvider,
      Provider<AccountShapeView> accountShapeViewProvider) {
    this.appSessionProvider = appSessionProvider;
    this.accountShapeViewProvider = accountShapeViewProvider;
  }

  @Override
  public AccountComboBoxListCell get() {
    // newInstance always calls new, so each call yields a separate cell; AccountComboBox relies on
    // that for its button cell and every list cell.
    return newInstance(
        appSessionProvider.get(),
        accountShapeViewProvider);
  }

  public static AccountComboBoxListCell_Factory create(
      Provider<AppSession> appSessionProvider,
      Provider<AccountShapeView> accountShapeViewProvider) {
    return new AccountComboBoxListCell_Factory(
        appSessionProvider,
        accountShapeViewProvider);
  }

  public static AccountComboBoxListCell newInstance(AppSession appSession, Provider<AccountShapeView> accountShapeViewProvider) {
    return new AccountComboBoxListCell(appSession, accountShapeViewProvider);
  }
}
