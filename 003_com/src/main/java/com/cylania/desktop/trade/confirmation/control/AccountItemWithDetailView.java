/*
 * A list row that joins an AccountItemView with a stock buying power label and an option buying
 * power label, all driven by one account property. Column widths come from the width of a separate
 * reference region, so rows line up with it. That width is split into four equal cells: the
 * account item takes the first, the second stays empty, the stock label takes the third and the
 * option label takes the fourth. The fourth is trimmed by however much the reference is wider than
 * this row's content.
 */
package com.cylania.desktop.trade.confirmation.control;

import com.cylania.trade.model.Account;
import com.cylania.trade.position.MutableBouleableAccountStatistics;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.ui.boule.UiAccount;

public class AccountItemWithDetailView extends Region {

	/**
	 * The region whose width sets the column widths. AccountSelectorPopup passes its ListView
	 * here.
	 */
	private final Region sourceDim;
	private final AccountItemView accountItemView;

	private final FxBouleAdapter<MutableBouleableAccountStatistics, Label> stockBuyingPowerLabel =
			FxBoule.labelNumeric(new Label(), UiAccount.STOCK_BUYING_POWER);
	private final FxBouleAdapter<MutableBouleableAccountStatistics, Label> optionBuyingPowerLabel =
			FxBoule.labelNumeric(new Label(), UiAccount.OPTION_BUYING_POWER);
	private final ObjectProperty<Account> account = new SimpleObjectProperty<>(this, "account");

	public AccountItemWithDetailView(
			Region sourceDim,
			Provider<AccountItemView> accountItemViewProvider) {
		this.sourceDim = sourceDim;
		// Each row gets its own AccountItemView from the provider.
		this.accountItemView = accountItemViewProvider.get();
		// The inner view follows this row's account through the binding. Setting that view's
		// account directly would fail while the binding is in place.
		this.accountItemView.accountProperty().bind(account);

		/*
		 * Component setup
		 */
		stockBuyingPowerLabel.sourceProperty().bind(account);
		optionBuyingPowerLabel.sourceProperty().bind(account);

		/*
		 * Add children
		 */
		getChildren().addAll(
				accountItemView,
				stockBuyingPowerLabel.getNode(), optionBuyingPowerLabel.getNode());
	}

	/*
	 * Layout
	 */
	@Override
	protected void layoutChildren() {
		Insets insets = getInsets();
		double contentX = insets.getLeft();
		double contentY = insets.getTop();
		double contentWidth= getWidth() - contentX - insets.getRight();
		double contentHeight = getHeight() - contentY - insets.getBottom();

		double x = contentX;
		double y = contentY;

		// Example: a reference width of 400 gives cells of 100, so the account item covers 0-100,
		// the stock label starts at 200 and the option label starts at 300, each measured from
		// contentX.
		final double cellWidth = sourceDim.getWidth() / 4;
		
		// Account item
		accountItemView.resizeRelocate(x, y, cellWidth, contentHeight);
		// Moves by two cells, which leaves the second column empty.
		x += cellWidth + cellWidth;
		
		// Stock buying power
		stockBuyingPowerLabel.getNode().resizeRelocate(x, y, cellWidth, contentHeight);
		x += cellWidth;

		// Option buying power
		final double diff = sourceDim.getWidth() - contentWidth;
		optionBuyingPowerLabel.getNode().resizeRelocate(x, y, cellWidth-diff, contentHeight);
	}

	/*
	 * JavaFX JavaBean properties
	 */
	public Account getAccount() { return account.get(); }
	public ObjectProperty<Account> accountProperty() { return account; }
	public void setAccount(Account account) { this.account.set(account); }

}
