/*
 * The base one-line cost row: a title label on the left and the formatted currency amount on the
 * right. Both labels get the shared dropdown style class, and the row is fixed at 30 px high.
 */
package com.cylania.desktop.trade.costinfo.control;

import com.cylania.trade.model.Cost;
import com.cylania.trade.util.CostFormatUtil;

import javafx.scene.control.Label;

import tasty.javafx.control.NodeLeftNodeRightLabel;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

public class CostInfoView extends NodeLeftNodeRightLabel {
	
	private static final String CSS_CLASS = "cost-info-breakdown-dropdown";
	
	public CostInfoView(String title, Cost cost) {
		// The cost's debit flag is passed to the formatter along with the cost itself.
		super(new Label(title), new Label(CostFormatUtil.currency(cost, cost.isDebit())));
		NodeUtil.addStyleClass(left, CSS_CLASS);
		NodeUtil.addStyleClass(right, CSS_CLASS, CSS_CLASS + "-cost");
		LayoutUtil.setFixedHeight(this, 30.0);
	}
	
	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		// Pulls the amount 30 px left of where the parent placed it. This matches the 30 px toggle
		// that CostInfoHeaderView pins at the right edge.
		right.setLayoutX(right.getLayoutX() - 30);
	}
	
}
