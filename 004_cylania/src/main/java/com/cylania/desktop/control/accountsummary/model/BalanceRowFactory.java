/*
 * Static builders for the rows of the balance list. The header row has fixed text. Each item row
 * has three BouleLabels, for type, day change and current value, all bound to the row's item, so
 * filling in a balance updates every column.
 */
package com.cylania.desktop.control.accountsummary.model;

import com.cylania.desktop.boule.BalanceField;
import com.cylania.desktop.control.accountsummary.control.AccountSummaryBalanceChangeLabel;
import com.cylania.desktop.control.accountsummary.control.AccountSummaryBalanceRow;
import com.cylania.javafx.boule.control.BouleLabel;
import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.trade.model.NetLiqBalance;

import java.util.Arrays;
import java.util.List;

import javafx.scene.control.Label;

public final class BalanceRowFactory {
	// constructors
	private BalanceRowFactory() {}
	
	// functionality
	public static AccountSummaryBalanceRow headerRow() {
		// Plain labels, so the header text never depends on an item.
		AccountSummaryBalanceRow headerRow = new AccountSummaryBalanceRow(new Label("Current Balance"), new Label("Day Change"), new Label("Value"));
		headerRow.getStyleClass().add("account-summary-balance-row-header");
		
		return headerRow;
	}
	
	public static AccountSummaryBalanceRow itemRow(SimpleCollectionPane<NetLiqBalance, AccountSummaryBalanceRow> p) {
		BouleLabel titleLabel = new BouleLabel<>(BalanceField.TYPE);
		// This column also shows a direction icon that follows the balance's changeDirection.
		BouleLabel changeLabel = new AccountSummaryBalanceChangeLabel(BalanceField.CHANGE);
		BouleLabel valueLabel = new BouleLabel<>(BalanceField.CURRENT);
		
		changeLabel.getStyleClass().add("numeric-value");
		valueLabel.getStyleClass().add("numeric-value");
		
		// All three labels are listed so the row binds each of them to its item.
		List<BouleLabel> bouleLabels = Arrays.asList(titleLabel, changeLabel, valueLabel);
		
		return new AccountSummaryBalanceRow(titleLabel, changeLabel, valueLabel, bouleLabels);
	}
}
