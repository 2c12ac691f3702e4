/*
 * Turns a horizontal mouse drag on a curve node into a price: start records the scene mouse anchor
 * and the node's layout position, and must precede calcPrice, which measures against them.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.ui.orderEntry.curve.StrikeRulerRange;

import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public class DragContext<T extends Node & CurvePricePositionable> {
	protected final CurveVirtualFlow curveVirtualFlow;
	protected final T node;

	protected double mouseAnchorX;
	protected double mouseAnchorY;

	protected double initialLayoutX;
	protected double initialLayoutY;

	public DragContext(CurveVirtualFlow curveVirtualFlow, T node) {
		this.curveVirtualFlow = curveVirtualFlow;
		this.node = node;
	}

	public void start(MouseEvent mouseEvent) {
		mouseAnchorX = mouseEvent.getSceneX();
		mouseAnchorY = mouseEvent.getSceneY();

		initialLayoutX = node.getLayoutX() - 30;
		initialLayoutY = node.getLayoutY();

	}

	public double calcPrice(MouseEvent mouseEvent, StrikeRulerRange rulerRange) {
		final double positionOffsetLength = curveVirtualFlow.getPositionOffsetLength();
		// Example: layout X 130 gives initial 100; moving the mouse from 200 to 250 with a flow
		// offset of 400 yields 550.
		final double offset = initialLayoutX + mouseEvent.getSceneX() - mouseAnchorX + positionOffsetLength;
		final double price = rulerRange.pixelOffsetToPriceByCell(offset, 60);
		return price;
	}
}
