/*
 * Skins an account message cell on top of MessageCellSkin, so layout, sizing and the label and
 * body handling all come from the base skin. The only addition is a listener on the cell's account
 * property, registered in the constructor and removed in dispose.
 */
package com.cylania.desktop.messagecenter.control;

import com.cylania.trade.model.Account;

import javafx.beans.value.ChangeListener;

@Deprecated
public class AccountMessageCellSkin extends MessageCellSkin<AccountMessageCell>{
	
	private final ChangeListener<Account> accountChangeListener;
	
	
	protected AccountMessageCellSkin(AccountMessageCell control) {
		super(control);
		
		accountChangeListener = ((observable, oldValue, newValue) -> {
			
		});
		control.accountProperty().addListener(accountChangeListener);
	}
	
	
	@Override
	protected void layoutChildren(double contentX,
	                              double contentY,
	                              double contentWidth,
	                              double contentHeight) {
		super.layoutChildren(contentX, contentY, contentWidth, contentHeight);
	}
	
	@Override
	public void dispose() {
		// The listener is held in a field so this exact instance can be removed here; otherwise
		// the control would keep a reference to the disposed skin.
		getSkinnable().accountProperty().removeListener(accountChangeListener);
		super.dispose();
	}
	
}
