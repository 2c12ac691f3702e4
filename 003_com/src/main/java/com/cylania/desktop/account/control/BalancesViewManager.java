/*
 * Owns a single popup containing an AccountNetLiqBalancesView whose account is bound to this
 * manager's account property, so changing the property changes the balances shown. show works as a
 * toggle: passing the account already shown hides the popup and clears the account. A different
 * account replaces it and reopens the popup next to the given owner.
 */
package com.cylania.desktop.account.control;

import com.cylania.desktop.account.AccountNetLiqBalancesView;
import com.cylania.trade.model.Account;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Pos;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

import com.cylania.javafx.control.AutoHidePopup;
import com.cylania.javafx.util.PopupUtil;

public class BalancesViewManager {
  // ************************************************************************************************
  // FIELDS
  // ************************************************************************************************
  private final AccountNetLiqBalancesView balancesView = new AccountNetLiqBalancesView();
  private final AutoHidePopup popup = new AutoHidePopup(balancesView);
  private final ObjectProperty<Account> account = new SimpleObjectProperty<>(this, "account");

  // ************************************************************************************************
  // INIT
  // ************************************************************************************************
  public BalancesViewManager() {
    // Bound once here, so the shown account has to be changed through this manager; a bound JavaFX
    // property refuses direct sets.
    balancesView.accountProperty().bind(account);
  }

  // ************************************************************************************************
  // METHODS
  // ************************************************************************************************
  // *********************************************************
  // PROPERTIES
  public Account getAccount() {
    return account.get();
  }

  public ObjectProperty<Account> accountProperty() {
    return account;
  }

  public void setAccount(final Account account) {
    this.account.set(account);
  }

  // *********************************************************
  // SHOW/HIDE
  public void show(Region owner, MouseEvent e, Account item) {
    // Example: clicking account X shows the popup, and clicking X again hides it and resets the
    // account to null. Clicking Y while X is open switches to Y and repositions the popup at Y's
    // owner. "Same account" is decided by identity (==), not equals.
    if (null == item) {
      popup.hide();
      return;
    }
    if (item == getAccount()) {
      popup.hide();
      setAccount(null);
      return;
    }

    setAccount(item);
    PopupUtil.showRelative(popup, owner, Pos.BOTTOM_LEFT);
  }
}
