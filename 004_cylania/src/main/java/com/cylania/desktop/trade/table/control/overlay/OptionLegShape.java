/*
 * Builds a closed path for an option leg: a rectangle ending in an arrow, 60 px wide with a 10 px
 * arrow part. The path elements are bound to height and two x-offset properties. With buy, the
 * edge is at 50 and the tip at 60, so the arrow points out; with sell the two swap, so it notches
 * in. setCall mirrors the shape horizontally for puts.
 */
package com.cylania.desktop.trade.table.control.overlay;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.shape.ClosePath;
import javafx.scene.shape.HLineTo;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;

public class OptionLegShape {
	public static final double ARROW_SIZE = 10;
	public static final double FULL_WIDTH = ARROW_SIZE * 6;
	public static final double ARROW_INSET_WIDTH = FULL_WIDTH - ARROW_SIZE;

	private final Path path;
	private final DoubleProperty height = new SimpleDoubleProperty(this, "height");
	private final DoubleProperty arrowTipOffsetX = new SimpleDoubleProperty(this, "arrowTipOffsetX");
	private final DoubleProperty arrowEdgeOffsetX = new SimpleDoubleProperty(this, "arrowEdgeOffsetX");

	public OptionLegShape() {
		MoveTo start = new MoveTo(0, 0);
		HLineTo top = new HLineTo();
		top.xProperty().bind(arrowEdgeOffsetX);
		LineTo arrowTop = new LineTo();
		// The arrow point sits at half the height, so setting the height alone keeps it centred.
		arrowTop.yProperty().bind(height.divide(2d));
		arrowTop.xProperty().bind(arrowTipOffsetX);
		LineTo arrowBottom = new LineTo();
		arrowBottom.xProperty().bind(arrowEdgeOffsetX);
		arrowBottom.yProperty().bind(height);
		HLineTo bottom = new HLineTo(0);
		path = new Path(start, top, arrowTop, arrowBottom, bottom, new ClosePath());
		path.getStyleClass().add("order-entry-table-option-leg-shape");
	}

	public Path getPath() {
		return path;
	}

	public double getHeight() {
		return height.get();
	}

	public DoubleProperty heightProperty() {
		return height;
	}

	public void setHeight(double height) {
		this.height.set(height);
	}

	public void setBuy(boolean buy) {
		if (buy) {
			arrowEdgeOffsetX.set(ARROW_INSET_WIDTH);
			arrowTipOffsetX.set(FULL_WIDTH);
		} else {
			arrowEdgeOffsetX.set(FULL_WIDTH);
			arrowTipOffsetX.set(ARROW_INSET_WIDTH);
		}
	}

	public void setCall(boolean call) {
		if (call) {
			path.setScaleX(1);
		} else {
			// A scale of -1 flips the path about its own centre, so the arrow faces left.
			path.setScaleX(-1);
		}
	}
}
