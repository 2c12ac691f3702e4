/*
 * Gives every strike price cell a fixed size of 60 by 30, ignoring insets and content. Minimum,
 * preferred and maximum sizes are equal, so parent layouts can neither shrink nor stretch the
 * cell.
 */
package com.cylania.desktop.trade.curve.control;

import javafx.scene.control.skin.CellSkinBase;


public class OptionStrikePriceRendererCellSkin extends CellSkinBase<OptionStrikePriceRendererCell> {
	public OptionStrikePriceRendererCellSkin(OptionStrikePriceRendererCell optionStrikePriceRendererCell) {
		super(optionStrikePriceRendererCell);
	}

	@Override
	protected double computeMinWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
		return 60;
	}

	@Override
	protected double computeMinHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
		return 30;
	}

	@Override
	protected double computePrefWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
		return 60;
	}

	@Override
	protected double computePrefHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
		return 30;
	}

	@Override
	protected double computeMaxWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
		// Capping the maximum at the preferred width keeps wide columns from stretching the cell
		// past 60.
		return 60;
	}

	@Override
	protected double computeMaxHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
		return 30;
	}
}
