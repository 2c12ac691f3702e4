/*
 * Combo box that lists the accounts SelectedAccountsManager currently includes and keeps its value
 * in two-way sync with the TradeSession's current account. The list adapter mirrors the manager's
 * included-accounts array as the items. A property adapter pushes session changes into the value,
 * and the action handler writes a user's pick back to the session. One cell from the provider
 * becomes the button cell, and the cell factory asks the provider for a fresh cell for each list
 * cell.
 */
package com.cylania.desktop.account.control;

import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedAccountsManager;

import javafx.beans.property.ReadOnlyProperty;
import javafx.scene.control.ComboBox;

import javax.inject.Inject;
import javax.inject.Provider;

public class AccountComboBox extends ComboBox<Account> {
  public static final String CSS_CLASS = "accounts-selector-combo-box";
  public static final String VALUE_CELL_CLASS = "accounts-selector-combo-box-value-cell";

  private final ObservableListAdapter<Account> accountsAdapter = new ObservableListAdapter<>();
  private final ReadOnlyPropertyAdapter<TradeSession, Account> currentAccountAdapter = new ReadOnlyPropertyAdapter<>(
      this, "currentAccount", TradeSession.Property.currentAccount, TradeSession::getCurrentAccount);

  @Inject
  public AccountComboBox(
      TradeSession tradeSession,
      SelectedAccountsManager selectedAccountsManager,
      Provider<AccountComboBoxListCell> accountComboBoxListCellProvider
  ) {
    getStyleClass().add(CSS_CLASS);

    accountsAdapter.setBouleArray(selectedAccountsManager.getIncludedAccounts());
    setItems(accountsAdapter.getObservableList());

    currentAccountAdapter.setTargetBoule(tradeSession);
    currentAccountAdapter.addListener((observable, oldValue, newValue) -> {
      setValue(newValue);
    });

    setOnAction(event -> {
      Account newAccount = getValue();
      // Skipping null and unchanged values stops a value set by the current-account listener from
      // being written straight back to the session.
      if (null != newAccount && newAccount != tradeSession.getCurrentAccount()) {
        tradeSession.setCurrentAccount(newAccount);
      }
    });
    setValue(tradeSession.getCurrentAccount());

    AccountComboBoxListCell buttonCell = accountComboBoxListCellProvider.get();
    buttonCell.getStyleClass().add(VALUE_CELL_CLASS);
    setButtonCell(buttonCell);

    setCellFactory(listView -> accountComboBoxListCellProvider.get());
  }

  public ReadOnlyProperty<Account> accountProperty() { return currentAccountAdapter; }
}
