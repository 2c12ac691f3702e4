/*
 * Lays out an account row for the selector list in four equal columns: an AccountItemView in the
 * first, an empty second, then the stock and option buying power labels. One account property
 * feeds all three children through bindings. Column widths come from the sourceDim region passed
 * in, not from this node's own width, so every row in the same list lines up on one grid.
 */
package com.cylania.desktop.trade.confirmation.control;

import com.cylania.desktop.boule.AccountField;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.javafx.boule.control.BouleLabel;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.position.MutableBouleableAccountStatistics;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.layout.Region;

public class AccountItemWithDetailView extends Region {
	private final Region sourceDim;
	private final AccountItemView accountItemView;
	private final BouleLabel<MutableBouleableAccountStatistics> stockBuyingPowerLabel = NodeUtil.addStyleClass(new BouleLabel(AccountField.STOCK_BUYING_POWER), "numeric-value");
	private final BouleLabel<MutableBouleableAccountStatistics> optionBuyingPowerLabel = NodeUtil.addStyleClass(new BouleLabel(AccountField.OPTION_BUYING_POWER), "numeric-value");
	private final ObjectProperty<Account> account = new SimpleObjectProperty<>(this, "account");

	
	public AccountItemWithDetailView(Region sourceDim, final TradeSession tradeSession, UnifiedAccountsManager unifiedAccountsManager) {
		this.sourceDim = sourceDim;
		accountItemView = new AccountItemView(tradeSession, unifiedAccountsManager);
		accountItemView.accountProperty().bind(account);
		stockBuyingPowerLabel.sourceProperty().bind(account);
		optionBuyingPowerLabel.sourceProperty().bind(account);
		getChildren().addAll(accountItemView, stockBuyingPowerLabel, optionBuyingPowerLabel);
	}

	@Override protected void layoutChildren() {
		final Insets insets = getInsets();
		final double contentX = insets.getLeft();
		final double contentY = insets.getTop();
		final double contentWidth = getWidth() - contentX - insets.getRight();
		final double contentHeight = getHeight() - contentY - insets.getBottom();

		// Each column is a quarter of sourceDim's width; this row's own width plays no part here.
		double editWidth = sourceDim.getWidth() / 4.0;

		double x = contentX;
		double y = contentY;

		accountItemView.resizeRelocate(x, y, editWidth, contentHeight);
		// Skips a whole column, leaving the second quarter empty.
		x += editWidth + editWidth;
		stockBuyingPowerLabel.resizeRelocate(x, y, editWidth, contentHeight);
		x += editWidth;
		// diff is how much narrower this row's content is than sourceDim, and the last column
		// shrinks by it so the row ends at its own edge: sourceDim 400 and content 380 give
		// columns of 100, with the option label at 300 and 80 wide, ending at 380.
		double diff = sourceDim.getWidth() - contentWidth;
				
		optionBuyingPowerLabel.resizeRelocate(x, y, editWidth - diff, contentHeight);
	}
	
	
	public Account getAccount() {
		return account.get();
	}

	public ObjectProperty<Account> accountProperty() {
		return account;
	}

	public void setAccount(Account account) {
		this.account.set(account);
	}
	
	
}
