/*
 * Owns one balances popup and the account it shows. The account property is bound into the view,
 * so setting it updates the popup's content. show toggles: a new account is set and the popup
 * opened below the owner; the account already shown clears the property and hides the popup.
 */
package com.cylania.desktop.control.accountsummary.control;

import com.cylania.desktop.control.accountsummary.AccountNetLiqBalancesView;
import com.cylania.javafx.control.AutoHidePopup;
import com.cylania.javafx.util.PopupUtil;
import com.cylania.trade.model.Account;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Pos;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

public class BalancesViewManager {
	// fields
	private final AccountNetLiqBalancesView balancesView = new AccountNetLiqBalancesView();
	private final AutoHidePopup popup = new AutoHidePopup(balancesView);
	
	private final ObjectProperty<Account> account = new SimpleObjectProperty<>(this, "account");
	
	// constructors
	public BalancesViewManager() {
		// The view follows every change to the account property, including resets to null.
		balancesView.accountProperty().bind(account);
	}
	
	// functionality
	public Account getAccount() {
		return account.get();
	}

	public ObjectProperty<Account> accountProperty() {
		return account;
	}

	public void setAccount(Account account) {
		this.account.set(account);
	}

	public void show(Region owner, MouseEvent event, Account account) {
		// A null account only hides the popup and leaves the account property as it is.
		if (null == account) {
			popup.hide();
			return;
		}

		if (account == getAccount()) {
			popup.hide();
			// Clearing the account lets cells bound to it switch their chevron back down.
			setAccount(null);
		} else {
			// Set before showing, so the view already holds the new account when it appears.
			setAccount(account);
			PopupUtil.showRelative(popup, owner, Pos.BOTTOM_LEFT);
		}
	}
}
