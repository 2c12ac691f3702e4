/*
 * Builds an unmanaged, zero-stroke triangle in the top left corner with two equal sides of length.
 * Length is bound to 30% of the parent height, so the triangle resizes when setParentHeight is
 * called. The path runs from the origin right along the top, diagonally down to (0,length) and
 * back up the left edge.
 */
package com.cylania.desktop.control.securitypill.shape;

import com.cylania.javafx.util.NodeUtil;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.shape.HLineTo;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.VLineTo;

/**
 * Right triangle with corners (0,0), (length,0) and (0,length), sized from
 * the parent height.
 */
public class WorkingTriangleShape {

	/**
	 * The default parent height of 30 gives sides of 9.
	 */
	public static final double WORKING_TRIANGLE_RATIO = 0.3;

	private final DoubleProperty length = new SimpleDoubleProperty(this, "length", 0);

	private final DoubleProperty parentHeight = new SimpleDoubleProperty(this, "parentHeight", 30);
	public double getParentHeight() { return parentHeight.get(); }
	public DoubleProperty parentHeightProperty() { return parentHeight; }
	public void setParentHeight(double value) { parentHeight.set(value); }

	private final Path path;
	public Path getPath() { return path; }

	public WorkingTriangleShape() {
		MoveTo moveTo_LeftBottom = new MoveTo(0, 0);
		HLineTo hLineTo_Right = new HLineTo(0);
		hLineTo_Right.xProperty().bind(length);
		LineTo lineTo_Hypotenuse = new LineTo(0, 0);
		// Only y is bound and x stays 0, so this edge is the hypotenuse.
		lineTo_Hypotenuse.yProperty().bind(length);
		VLineTo vLineTo_Left = new VLineTo(0);

		path = NodeUtil.unmanage(new Path(moveTo_LeftBottom, hLineTo_Right, lineTo_Hypotenuse, vLineTo_Left));
		path.setStrokeWidth(0);
		path.getStyleClass().addAll("quote-pill-working-triangle");

		DoubleBinding lengthBinding = Bindings.multiply(parentHeight, WORKING_TRIANGLE_RATIO);
		length.bind(lengthBinding);
	}
}
