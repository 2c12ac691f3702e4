/*
 * Table row that turns on the SELECTED pseudo-class while its account is in
 * SelectedAccountsManager's focused set. It rechecks after every change to the focused accounts
 * array and after every item update. Both paths go through handleFocusedChange, which ignores the
 * event and simply asks the manager about the row's current account.
 */
package com.cylania.desktop.account.control;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.ui.manager.SelectedAccountsManager;

import com.cylania.javafx.control.PaginatedTableRow;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.util.PseudoUtil;

public class AccountSelectableTableRow extends PaginatedTableRow<MutableBouleableAccountStatistics> {
  private final SelectedAccountsManager selectedAccountsManager;

  private final Observer<ArrayEvent<Account>> handleFocusedChange = event -> {
    handleFocusedChange(event);
  };
  /**
   * Only this wrapper is registered with the manager; the field above keeps the observer it wraps
   * referenced for as long as the row exists.
   */
  private final WeakObserver<ArrayEvent<Account>> weakFocusChanged = new WeakObserver<>(handleFocusedChange);

  public AccountSelectableTableRow(
      PaginatedTableView<MutableBouleableAccountStatistics> tableView,
      SelectedAccountsManager selectedAccountsManager
  ) {
    super(tableView);
    this.selectedAccountsManager = selectedAccountsManager;
    selectedAccountsManager.getFocusedAccounts().addArrayObserver(weakFocusChanged);
  }

  private void handleFocusedChange(ArrayEvent<Account> event) {
    Account account = getAccount();
    // An empty row passes a null account here, so whether it shows as selected depends on what
    // isFocused returns for null.
    pseudoClassStateChanged(PseudoUtil.SELECTED, selectedAccountsManager.isFocused(account));
  }

  private Account getAccount() {
    MutableBouleableAccountStatistics item = getItem();
    if (null == item) { return null; }
    return item.getAccount();
  }

  @Override protected void updateItem(MutableBouleableAccountStatistics item, boolean empty) {
    super.updateItem(item, empty);
    handleFocusedChange(null);
  }
}
