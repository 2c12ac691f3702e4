/*
 * Defines a message cell skin that adds a colored account marker to the base message cell layout.
 * A listener on the cell's account property creates the indicator when an account appears, updates
 * it on later changes and removes it when the account becomes null. Layout runs the base layout
 * first, then places any indicator just left of the time label. Disposal detaches the listener
 * before releasing the indicator.
 */
package com.cylania.desktop.messagecenter.control;

import com.cylania.desktop.account.control.ColoredAccountIndicator;
import com.cylania.trade.model.Account;

import javafx.beans.value.ChangeListener;

public class AccountMessageCellSkin extends MessageCellSkin<AccountMessageCell> {
	
	/**
	 * Null whenever the cell has no account; it is a child of the skin only while it is non-null.
	 */
	private ColoredAccountIndicator indicatorCell;
	
	/**
	 * Subclass field initializers run after super(control) returns, so this listener exists by the
	 * time the constructor registers and calls it.
	 */
	private final ChangeListener<Account> accountChangeListener = (observable, oldValue, newValue) -> {
		if (null == newValue) {
			if (null != indicatorCell) {
				indicatorCell.setAccount(null);
				getChildren().remove(indicatorCell);
				indicatorCell = null;
			}
		} else {
			if (null == indicatorCell) {
				indicatorCell = new ColoredAccountIndicator();
				indicatorCell.setAccount(newValue);
				getChildren().add(indicatorCell);
			} else {
				indicatorCell.setAccount(newValue);
			}
		}
	};

	protected AccountMessageCellSkin(final AccountMessageCell control) {
		super(control);
		// The listener follows later changes; an account already set before the skin is built
		// is applied once here.
		control.accountProperty().addListener(accountChangeListener);
		accountChangeListener.changed(control.accountProperty(), null, control.accountProperty().getValue());
	}
	
	@Override
	protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
		super.layoutChildren(contentX, contentY, contentWidth, contentHeight);
		
		if (null != indicatorCell) {
			// The indicator is not sized by the base layout, so it is sized to its preferred size
			// here before its width is read.
			indicatorCell.autosize();
			
			// Ends the indicator 10 pixels before the time label's left edge, e.g. a label at x
			// 300 and an indicator 40 wide give x 250.
			final double x = timeAtLabel.getLayoutX() - indicatorCell.getLayoutBounds().getWidth() - 10;
			indicatorCell.relocate(x, timeAtLabel.getLayoutY());
		}
	}
	
	@Override
	public void dispose() {
		// Removing the listener first keeps a later account change from creating a new indicator
		// on a skin that is being torn down.
		getSkinnable().accountProperty().removeListener(accountChangeListener);
		
		super.dispose();
		
		if (indicatorCell != null) {
			indicatorCell.setAccount(null);
			indicatorCell = null;
		}
	}
}
