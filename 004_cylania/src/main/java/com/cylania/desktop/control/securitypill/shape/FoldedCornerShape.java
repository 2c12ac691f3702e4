/*
 * Builds an unmanaged, zero-stroke path for a right triangle in the bottom right of a square of
 * side length, with its right-angle corner rounded. Bindings set length to half the parent height,
 * so the shape resizes when setParentHeight is called. The path starts at (0,length), runs right
 * along the bottom, curves around (length,length) up the right side, climbs to (length,0) and cuts
 * back diagonally to the start.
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
import javafx.scene.shape.QuadCurveTo;
import javafx.scene.shape.VLineTo;

/**
 * Right triangle filling the corner (0,length), (length,length), (length,0),
 * with its bottom right corner rounded; sized from the parent height.
 */
public class FoldedCornerShape {

	/**
	 * Share of the parent height used as the triangle's side; the background shape reuses it so
	 * its fold lines up with this corner.
	 */
	public static final double FOLD_RATIO = 0.5;
	/**
	 * Divisor that turns length into the corner radius: parent height 30 gives length 15, radius 5
	 * and lengthWithoutCurve 10.
	 */
	public static final double RADIUS_RATIO = 3.0;

	private final DoubleProperty length = new SimpleDoubleProperty(this, "length", 0);

	/**
	 * Point where the straight bottom edge stops and the curve begins, and also where the curve
	 * meets the right edge.
	 */
	private final DoubleProperty lengthWithoutCurve = new SimpleDoubleProperty(this, "lengthWithoutCurve", 0);

	private final DoubleProperty parentHeight = new SimpleDoubleProperty(this, "parentHeight", 30);
	public double getParentHeight() { return parentHeight.get(); }
	public DoubleProperty parentHeightProperty() { return parentHeight; }
	public void setParentHeight(double value) { parentHeight.set(value); }

	private final Path path;
	public Path getPath() { return path; }

	public FoldedCornerShape() {
		MoveTo moveTo_LeftBottom = new MoveTo(0, 0);
		moveTo_LeftBottom.yProperty().bind(length);

		HLineTo hLineTo_Right = new HLineTo(0);
		hLineTo_Right.xProperty().bind(lengthWithoutCurve);

		QuadCurveTo quadCurveTo_BottomRightCurve = new QuadCurveTo(0, 0, 0, 0);
		quadCurveTo_BottomRightCurve.controlXProperty().bind(length);
		quadCurveTo_BottomRightCurve.controlYProperty().bind(length);
		quadCurveTo_BottomRightCurve.xProperty().bind(length);
		quadCurveTo_BottomRightCurve.yProperty().bind(lengthWithoutCurve);

		VLineTo vLineTo_TopRight = new VLineTo(0);

		LineTo lineTo_Fold = new LineTo(0, 0);
		lineTo_Fold.yProperty().bind(length);

		path = NodeUtil.unmanage(new Path(moveTo_LeftBottom, hLineTo_Right, quadCurveTo_BottomRightCurve,
				vLineTo_TopRight, lineTo_Fold));
		path.setStrokeWidth(0);
		path.getStyleClass().addAll("quote-pill-folded-corner");

		DoubleBinding lengthBinding = Bindings.multiply(parentHeight, FOLD_RATIO);
		length.bind(lengthBinding);
		DoubleBinding radiusBinding = Bindings.divide(length, RADIUS_RATIO);
		lengthWithoutCurve.bind(Bindings.subtract(lengthBinding, radiusBinding));
	}
}
