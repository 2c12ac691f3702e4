/*
 * Dagger factory for AccountComboBox. It stores providers for the trade session, the
 * selected-accounts manager and the list cells. Each get() resolves the first two and hands the
 * cell provider through unresolved to newInstance. The combo box needs the provider itself because
 * it calls it once for its button cell and again inside its cell factory for every list cell it
 * creates.
 */
package com.cylania.desktop.account.control;

import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountComboBox_Factory implements Factory<AccountComboBox> {
  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<AccountComboBoxListCell> accountComboBoxListCellProvider;

  public AccountComboBox_Factory(
      Provider<TradeSession> tradeSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<AccountComboBoxListCell> accountComboBoxListCellProvider) {
    this.tradeSessionProvider = tradeSessionProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.accountComboBoxListCellProvider = accountComboBoxListCellProvider;
  }

  @Override
  public AccountComboBox get() {
    // The session and the manager are resolved here, once for each combo box built.
    return newInstance(
        tradeSessionProvider.get(),
        selectedAccountsManagerProvider.get(),
        accountComboBoxListCellProvider);
  }

  /**
   * Stores the providers without calling any of them, the same as the public constructor.
   */
  public static AccountComboBox_Factory create(
      Provider<TradeSession> tradeSessionProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<AccountComboBoxListCell> accountComboBoxListCellProvider) {
    return new AccountComboBox_Factory(
        tradeSessionProvider,
        selectedAccountsManagerProvider,
        accountComboBoxListCellProvider);
  }

  public static AccountComboBox newInstance(TradeSession tradeSession, SelectedAccountsManager selectedAccountsManager, Provider<AccountComboBoxListCell> accountComboBoxListCellProvider) {
    return new AccountComboBox(tradeSession, selectedAccountsManager, accountComboBoxListCellProvider);
  }
}
