/*
 * A table cell that shows a "Balances" button with a chevron for one row's account statistics. A
 * click passes the row's account to the shared BalancesViewManager, which opens or closes the
 * balances popup. The chevron points up only while the manager holds this row's account.
 */
package com.cylania.desktop.control.accountsummary.control;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import tasty.icon.FontIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableBouleableAccountStatistics;

import javafx.beans.binding.Bindings;
import javafx.beans.value.ChangeListener;
import javafx.scene.input.MouseEvent;

public class AccountSummaryBalancesCell extends SimpleTableCell<MutableBouleableAccountStatistics> {
	public static final String CSS_CLASS = "account-summary-balances-cell";
	
	private static final String BUTTON_TEXT = "Balances";
	
	// fields
	private final IconView iconView = new IconView(GlyphHalflingIcon.CHEVRON_DOWN);
	private final BalancesViewManager balancesViewManager;
	
	// constructors
	public AccountSummaryBalancesCell(BalancesViewManager balancesViewManager) {
		this.balancesViewManager = balancesViewManager;
		
		getStyleClass().add(CSS_CLASS);
		
		setText(BUTTON_TEXT);
		setGraphic(iconView);
		
		// Recomputed whenever the manager's account or this cell's item changes, so every cell's
		// chevron updates when another row opens the popup.
		iconView.iconProperty().bind(Bindings.createObjectBinding(this::calcIcon, balancesViewManager.accountProperty(), itemProperty()));
		
		// The button is hidden for empty rows and for statistics that have no account.
		itemProperty().addListener((ChangeListener<MutableBouleableAccountStatistics>) (observable, oldValue, newValue) -> setVisible(null != newValue && null != newValue.getAccount()));
		
		addEventHandler(MouseEvent.MOUSE_CLICKED, event -> {
			MutableBouleableAccountStatistics item = getItem();
			// Clicks on an empty cell do nothing.
			if (null == item) {
				return;
			}

			final Account account = item.getAccount();
			
			balancesViewManager.show(this, event, account);
			
			// Consumed so the click is not handled further up the scene graph.
			event.consume();
		});
	}
	
	private FontIcon calcIcon() {
		MutableBouleableAccountStatistics item = getItem();
		
		// Compares accounts by reference, not with equals.
		if (null != item && item.getAccount() == balancesViewManager.getAccount()) {
			return GlyphHalflingIcon.CHEVRON_UP;
		} else {
			return GlyphHalflingIcon.CHEVRON_DOWN;
		}
	}
}
