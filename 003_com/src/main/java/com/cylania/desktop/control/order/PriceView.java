/*
 * Shows a title label followed, 3 pixels later, by a cost text flow that takes all remaining
 * width. The size and layout logic sits in static helpers that take the parent region and both
 * children. That lets other regions with the same pair of children share it, and the instance
 * overrides here just delegate to those helpers.
 */
package com.cylania.desktop.control.order;

import com.cylania.desktop.control.CostTextFlow;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class PriceView extends Region {
	public static final String CSS_CLASS = "price-view";
	
	protected final Label title = NodeUtil.addStyleClass(new Label(), "price-view-title"); 
	protected final CostTextFlow priceLabel = new CostTextFlow();
	
	public PriceView(String titleText) {
		getStyleClass().add(CSS_CLASS);
		
		title.setText(titleText);
		getChildren().setAll(title, priceLabel);
	}
	
	/**
	 * Sums insets, title width, the 3-pixel gap and price width. For example, zero insets, a
	 * 40-pixel title and a 50-pixel price give 93.
	 */
	public static double doComputePrefWidth(double height, Insets insets,
			Label title, CostTextFlow priceLabel) {
		return insets.getLeft() + insets.getRight()
				+ title.prefWidth(height) + 3
				+ priceLabel.prefWidth(height);
	}
	
	public static void doPriceLayout(Region parent, Label title, CostTextFlow priceLabel) {
		InsetsHelper helper = InsetsHelper.create(parent);
		
		double x = helper.leftToRight(title, helper.contentX, helper.contentY,
				title.prefWidth(helper.contentHeight), helper.contentHeight);
		x += 3;
		// The price fills from the gap to the right content edge. For example, contentX 4 and a
		// 40-pixel title give x 47.
		double remainingWidth = helper.remainingWidthRight(x);
		priceLabel.resizeRelocate(x, helper.contentY, remainingWidth, helper.contentHeight);
	}
	
	@Override
	protected double computePrefWidth(double height) {
		return doComputePrefWidth(height, getInsets(), title, priceLabel);
	}
	
	@Override
	protected void layoutChildren() {
		doPriceLayout(this, title, priceLabel);
	}
	
}
