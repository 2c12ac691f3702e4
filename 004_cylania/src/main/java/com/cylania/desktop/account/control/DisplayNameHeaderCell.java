/*
 * Keeps the account column's header text in step with the account count, recounting whenever the
 * selected-accounts manager notifies its observers.
 */
package com.cylania.desktop.account.control;

import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.ArrayProxyMap;

/**
 * A header cell that displays the number of visible accounts like "ACCOUNTS (1/2)".
 */
public class DisplayNameHeaderCell extends SimpleTableCell<String> {
  private static final String CSS_CLASS = "account-summary-display-name-header-cell";
  private static final String ACCOUNTS = "ACCOUNTS";

  private final TradeSession tradeSession;
  private final SelectedAccountsManager selectedAccountsManager;

  public DisplayNameHeaderCell(TradeSession tradeSession,
      SelectedAccountsManager selectedAccountsManager) {
    this.tradeSession = tradeSession;
    this.selectedAccountsManager = selectedAccountsManager;
    getStyleClass().addAll("simple-table-header-cell", CSS_CLASS);

    // Registers for later changes, then fills the text once so the header is not blank before the
    // first notification.
    selectedAccountsManager.addObserver(event -> updateFilteredCountText());
    updateFilteredCountText();
  }

  /**
   * Null accounts leave the current text unchanged. With 3 accounts and 2 included, the text
   * becomes "ACCOUNTS (2/3)".
   */
  private void updateFilteredCountText() {
    ArrayProxyMap<String, Account> accounts = tradeSession.getAccounts();
    if (null == accounts) return;

    int totalCount = accounts.size();
    if (totalCount == 1) {

      // don't show "1/1".  just show "ACCOUNTS" without paren
      setText(ACCOUNTS);

    } else {
      // The included count comes from the manager, while the total comes from the session.
      int includedCount = selectedAccountsManager.getIncludedAccounts().size();
      setText(ACCOUNTS + " (" + includedCount + "/" + totalCount + ")");
    }
  }
}
