/*
 * Header cell whose text reads "ACCOUNTS" for a single-account session and "ACCOUNTS
 * (included/total)" otherwise. For example, it shows "ACCOUNTS (3/5)" when the
 * SelectedAccountsManager includes 3 of 5 accounts. The text is computed at construction and again
 * on every SelectedAccountsManager notification.
 */
package com.cylania.desktop.account.control;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.ArrayProxyMap;

import com.cylania.javafx.control.SimpleTableCell;

public class DisplayNameHeaderCell
    extends SimpleTableCell<MutableBouleableAccountStatistics> {
  private static final String CSS_CLASS = "account-summary-display-name-header-cell";
  private static final String ACCOUNTS = "ACCOUNTS";
  private final TradeSession tradeSession;
  private final SelectedAccountsManager selectedAccountsManager;

  public DisplayNameHeaderCell(
      TradeSession tradeSession, SelectedAccountsManager selectedAccountsManager) {
    this.tradeSession = tradeSession;
    this.selectedAccountsManager = selectedAccountsManager;

    getStyleClass().addAll("simple-table-header-cell", CSS_CLASS, "simple-table-cell-left");
    selectedAccountsManager.addObserver((e) -> updateFilteredCountText());

    updateFilteredCountText();
  }

  private void updateFilteredCountText() {
    final ArrayProxyMap<String, Account> accounts = tradeSession.getAccounts();
    // With no account map available, the text is left unchanged.
    if (null == accounts) {
      return;
    }

    final int totalCount = accounts.size();
    if (totalCount == 1) {
      setText(ACCOUNTS);
    } else {
      // The included count comes from the selection manager, while the total comes from the
      // session's account map.
      final int includedCount = selectedAccountsManager.getIncludedAccounts().size();

      setText(ACCOUNTS + " (" + includedCount + "/" + totalCount + ")");
    }
  }
}
