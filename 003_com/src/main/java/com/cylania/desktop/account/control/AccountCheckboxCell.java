/*
 * Table cell whose checkbox includes an account in, or excludes it from, the
 * SelectedAccountsManager's included set. A schedule-once updater reruns the refresh whenever the
 * cell's item or the included accounts change. That refresh hides the cell for non-Account items
 * and otherwise sets the checkbox from isIncluded. A listener on the checkbox writes user toggles
 * back to the manager, and the two directions would loop but for a comparison with the manager's
 * current state.
 */
package com.cylania.desktop.account.control;

import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.ui.manager.SelectedAccountsManager;

import javafx.scene.control.CheckBox;
import javafx.scene.control.ContentDisplay;

import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.util.LayoutUtil;

public class AccountCheckboxCell extends SimpleTableCell<MutableBouleableAccountStatistics> {
  private final CheckBox checkBox = new CheckBox();
  private final JavaFxLoopUpdater updater = JavaFxLoopUpdater.createScheduleOnce();

  public AccountCheckboxCell(SelectedAccountsManager selectedAccountsManager) {
    setGraphic(checkBox);
    setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
    LayoutUtil.setFixedWidth(checkBox, 15d);
    updater.on(itemProperty())
        .on(selectedAccountsManager.getIncludedAccounts())
        .thenRun(() -> {
          // A non-Account item, including the null item of an empty cell, gets no visible
          // checkbox.
          if (!(getItem() instanceof Account)) {
            setVisible(false); return;
          }
          Account account = (Account) getItem();
          setVisible(true);
          checkBox.selectedProperty().set(selectedAccountsManager.isIncluded(account));
        });

    // The last included account cannot be excluded; the checkbox is re-selected instead.
    checkBox.selectedProperty().addListener((observable, oldValue, newValue) -> {
      if (!(getItem() instanceof Account)) { return; }
      Account account = (Account) getItem();
      // This guard absorbs the echo when the updater sets the checkbox from manager state, so only
      // real user changes reach include or exclude.
      if (newValue == selectedAccountsManager.isIncluded(account)) { return; }
      if (newValue) {
        selectedAccountsManager.include(account);
      } else if (selectedAccountsManager.getIncludedAccounts().size() > 1) {
        selectedAccountsManager.exclude(account);
      } else {
        // Re-selecting here fires this listener again with newValue true, which returns early
        // because the account is still included.
        checkBox.selectedProperty().set(true);
      }
    });
  }

}
