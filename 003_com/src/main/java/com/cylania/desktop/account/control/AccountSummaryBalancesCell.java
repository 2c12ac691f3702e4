/*
 * Table cell with the text "Bal" that is visible only while its item has an account. On click it
 * hands that account to the shared BalancesViewManager, which shows, switches or hides the
 * balances popup.
 */
package com.cylania.desktop.account.control;

import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableBouleableAccountStatistics;

import javafx.scene.input.MouseEvent;

import com.cylania.javafx.control.SimpleTableCell;

public class AccountSummaryBalancesCell
    extends SimpleTableCell<MutableBouleableAccountStatistics> {
  // ************************************************************************************************
  // STATICS
  // ************************************************************************************************
  public static final String CSS_CLASS = "account-summary-balances-cell";
  private static final String BUTTON_TEXT = "Bal";

  public AccountSummaryBalancesCell(final BalancesViewManager balancesViewManager) {
    super();
    getStyleClass().add(CSS_CLASS);

    setText(BUTTON_TEXT);
    // Visibility follows the item, so a null item or an item without an account hides the cell.
    itemProperty()
        .addListener(
            (p, o, n) -> setVisible(null != n && null != n.getAccount()));

    addEventHandler(
        MouseEvent.MOUSE_CLICKED,
        e -> {
          final MutableBouleableAccountStatistics item = getItem();
          if (null == item) {
            return;
          }
          final Account account = item.getAccount();
          balancesViewManager.show(this, e, account);
          // Consumed so that parent handlers do not also react to the click.
          e.consume();
        });
  }
}
