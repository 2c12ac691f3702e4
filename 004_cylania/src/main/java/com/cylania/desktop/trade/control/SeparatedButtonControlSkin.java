/*
 * Places the control's first two button nodes side by side, each half the width inside the insets,
 * with a vertical line between them running from 5 pixels below the top to 5 pixels above the
 * bottom.
 */
package com.cylania.desktop.trade.control;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.SkinBase;
import javafx.scene.shape.Line;

public class SeparatedButtonControlSkin extends SkinBase<SeparatedButtonControl> {
	
	private final Node leftButton;
	private final Line separator;
	private final Node rightButton;
	
	protected SeparatedButtonControlSkin(SeparatedButtonControl control) {
		super(control);
		
		// The list must hold at least two nodes when the skin is created, or get throws; nodes are
		// read only once here, so later list changes are not picked up.
		leftButton = control.getButtons().get(0);
		rightButton = control.getButtons().get(1);
		
		separator = new Line(0,5,0,5);
		separator.getStyleClass().add("separated-button-control-separator");
		
		getChildren().setAll(
			leftButton,
			rightButton,
			separator
		);
	}

	@Override
	protected void layoutChildren(double x, double y, double w, double h) {
		Insets insets = getSkinnable().getInsets();
		double innerWidth = w - insets.getLeft() - insets.getRight();
		double innerHalfWidth = innerWidth / 2;
		
		leftButton.resizeRelocate(0, 0, snapSpace(innerHalfWidth), h);
		rightButton.resizeRelocate(snapSpace(innerHalfWidth), 0, snapSpace(innerHalfWidth), h);
		
		// Example: width 100, no insets and stroke width 1 give halves of 50 and a separator at x
		// 49.
		double separatorX = snapSpace(innerHalfWidth - separator.getStrokeWidth());
		
		separator.setStartX(separatorX);
		separator.setEndX(separatorX);
		separator.setEndY(h-5);
	}

}
