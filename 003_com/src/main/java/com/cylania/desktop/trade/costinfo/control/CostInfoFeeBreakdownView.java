/*
 * Shows one fee's name and amount as a cost row. An info icon sits beside the name, and its
 * tooltip carries the fee's display text.
 */
package com.cylania.desktop.trade.costinfo.control;

import com.cylania.orderEntry.model.FeeBreakdown;

import javafx.scene.control.Tooltip;

import tasty.desktop.control.util.TooltipUtil;
import tasty.icon.TastyworksIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;

public class CostInfoFeeBreakdownView extends CostInfoView {
	
	private final IconButton infoButton;
	
	public CostInfoFeeBreakdownView(FeeBreakdown feeBreakdown) {
		super(feeBreakdown.getName(), feeBreakdown.getFee());
		this.infoButton = setupTooltip(feeBreakdown);
		getChildren().add(infoButton);
	}
	
	private IconButton setupTooltip(FeeBreakdown feeBreakdown) {
		IconButton info = IconButton.with(TastyworksIcon.INFO);
		Tooltip feeDescription = TooltipUtil.createTooltip(feeBreakdown.getDisplayText());
		Tooltip.install(info, feeDescription);
		return info;
	}
	
	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		InsetsHelper helper = InsetsHelper.create(this);
		// Moves the name label 10 px right of its default spot, then has the helper place the icon
		// at the name's preferred width plus 10 px, so it follows the name.
		left.setLayoutX(left.getLayoutX() + 10);
		helper.leftToRight(infoButton, left.prefWidth(-1.0) + 10);
	}
}
