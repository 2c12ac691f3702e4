/*
 * Skin for the quote cell that fixes its size at 60 by 30 for minimum, preferred and maximum
 * alike. It also tags every skin child with the owning cell under RENDERER_CELL, so the cell can
 * be reached from those nodes.
 */
package com.cylania.desktop.trade.curve.control;

import javafx.scene.Node;
import javafx.scene.control.skin.CellSkinBase;

public class OptionStrikeQuoteRendererCellSkin extends CellSkinBase<OptionStrikeQuoteRendererCell> {

	public OptionStrikeQuoteRendererCellSkin(OptionStrikeQuoteRendererCell optionStrikePriceRendererCell) {
		super(optionStrikePriceRendererCell);
		Node parent = getNode();
		// Only children present at construction are tagged; nodes added later do not carry the
		// key.
		getChildren().forEach(node -> node.getProperties().put(OptionStrikeQuoteRendererCell.RENDERER_CELL, parent));
	}

	/**
	 * Because min, pref and max are equal in both directions, layout can neither stretch nor
	 * shrink the cell. Text wider than 60 px is clipped, in line with the cell's CLIP overrun.
	 */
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
		return 60;
	}

	@Override
	protected double computeMaxHeight(double width, double topInset, double rightInset, double bottomInset, double leftInset) {
		return 30;
	}
}
