/*
 * Draws the quote pill background as two unmanaged, zero-stroke paths that meet at 45% of the
 * width. Every coordinate is bound to the width and height properties, so the outline follows
 * setWidth and setHeight. By default the left path has a rounded top left corner. Setting
 * hasPosition swaps that curve for a diagonal fold line and moves the start point down, and the
 * two listeners keep these changes in step. The right path rounds its top right and bottom right
 * corners.
 */
package com.cylania.desktop.control.securitypill.shape;

import com.cylania.javafx.util.NodeUtil;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.shape.HLineTo;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.QuadCurveTo;
import javafx.scene.shape.VLineTo;

/*
 * Background of the quote pill, split at 45% of the width into a left and a
 * right path, each with rounded outer corners (radius 5). When a position is
 * shown, the top left corner of the left path is cut by a fold instead.
 */
public class QuotePillBackgroundShape {

	/**
	 * Fraction of the width given to the left path; a width of 200 puts the seam at x 90.
	 */
	private static final double LEFT_SIDE_RATIO = 0.45;

	private final DoubleProperty height = new SimpleDoubleProperty(this, "height", 0);
	private final DoubleProperty width = new SimpleDoubleProperty(this, "width", 0);
	
	/**
	 * These elements are kept in fields so the listeners can swap the corner element and move the
	 * start point after construction.
	 */
	private MoveTo leftSideStart;
	private QuadCurveTo topLeftCurve;
	private LineTo topLeftFold;
	private final Path leftPath;
	public Path getLeftPath() { return leftPath; }
	private final Path rightPath;
	public Path getRightPath() { return rightPath; }

	private final BooleanProperty hasPosition = new SimpleBooleanProperty(this, "hasPosition", false);
	public BooleanProperty hasPositionProperty() { return hasPosition; }

	public QuotePillBackgroundShape() {
		this.leftPath = NodeUtil.unmanage(createLeftPath());
		this.leftPath.setStrokeWidth(0);
		this.leftPath.getStyleClass().addAll("quote-pill-left-background");
		this.rightPath = NodeUtil.unmanage(createRightPath());
		this.rightPath.setStrokeWidth(0);
		this.rightPath.getStyleClass().addAll("quote-pill-right-background");

		// Listeners fire only on change, so the initial false state relies on createLeftPath
		// already holding the curve.
		hasPosition.addListener((ChangeListener<Boolean>) this::hasPositionChanged);
		// The start point's y is set directly rather than bound, so every height change must
		// recompute it.
		height.addListener((ChangeListener<Number>) this::heightChanged);
	}

	private Path createLeftPath() {
		DoubleBinding width45 = Bindings.multiply(width, LEFT_SIDE_RATIO);
		DoubleBinding heightMinus5 = Bindings.subtract(height, 5.0);
		// End of the fold on the top edge, matching the folded corner triangle's side; a height of
		// 30 gives x 15.
		DoubleBinding fold45 = Bindings.multiply(height, FoldedCornerShape.FOLD_RATIO);

		// Starts 5 below the top to leave room for the rounded corner; updateLeftSideStart
		// rewrites y when a fold is shown.
		leftSideStart = new MoveTo(0, 5);
		topLeftCurve = new QuadCurveTo(0, 0, 5, 0);
		topLeftFold = new LineTo(fold45.get(), 0);
		topLeftFold.xProperty().bind(fold45);
		HLineTo topHLine = new HLineTo(width45.get());
		topHLine.xProperty().bind(width45);
		VLineTo rightVLine = new VLineTo(height.get());
		rightVLine.yProperty().bind(height);
		// The bottom edge stops at x 5 so bottomLeftCurve can round the corner up to (0,
		// height-5); leftVLine then climbs to y 5.
		HLineTo endLine = new HLineTo(5);
		QuadCurveTo bottomLeftCurve = new QuadCurveTo(0, height.get(), 0, heightMinus5.get());
		bottomLeftCurve.controlYProperty().bind(height);
		bottomLeftCurve.yProperty().bind(heightMinus5);
		VLineTo leftVLine = new VLineTo(5);

		Path leftPath = new Path(leftSideStart, topLeftCurve, topHLine, rightVLine, endLine, bottomLeftCurve,
				leftVLine);
		return leftPath;
	}

	private Path createRightPath() {
		DoubleBinding width45 = Bindings.multiply(width, LEFT_SIDE_RATIO);
		DoubleBinding widthMinus5 = Bindings.subtract(width, 5.0);
		DoubleBinding heightMinus5 = Bindings.subtract(height, 5.0);

		// Starts on the seam at the top and runs clockwise, ending with a vertical line back up
		// the seam to the top.
		MoveTo topStart = new MoveTo(width45.get(), 0);
		topStart.xProperty().bind(width45);
		HLineTo topHLine = new HLineTo(widthMinus5.get());
		topHLine.xProperty().bind(widthMinus5);
		QuadCurveTo topRightCurve = new QuadCurveTo(width.get(), 0, width.get(), 5);
		topRightCurve.controlXProperty().bind(width);
		topRightCurve.xProperty().bind(width);
		VLineTo rightVLine = new VLineTo(heightMinus5.get());
		rightVLine.yProperty().bind(heightMinus5);
		QuadCurveTo bottomRightCurve = new QuadCurveTo(width.get(), height.get(), widthMinus5.get(), height.get());
		bottomRightCurve.controlXProperty().bind(width);
		bottomRightCurve.controlYProperty().bind(height);
		bottomRightCurve.xProperty().bind(widthMinus5);
		bottomRightCurve.yProperty().bind(height);
		HLineTo bottomHLine = new HLineTo(width45.get());
		bottomHLine.xProperty().bind(width45);
		VLineTo endLine = new VLineTo(0);

		return new Path(topStart, topHLine, topRightCurve, rightVLine, bottomRightCurve, bottomHLine, endLine);
	}

	/**
	 * Index 1 is the slot right after the start point, so the fold or the curve becomes the first
	 * edge drawn. With height 30, the fold runs from (0,15) to (15,0).
	 */
	private void hasPositionChanged(ObservableValue<? extends Boolean> prop, Boolean oldValue, Boolean newValue) {
		if (newValue) {
			leftPath.getElements().remove(topLeftCurve);
			leftPath.getElements().add(1, topLeftFold);
		} else {
			leftPath.getElements().remove(topLeftFold);
			leftPath.getElements().add(1, topLeftCurve);
		}
		updateLeftSideStart();
	}

	private void updateLeftSideStart() {
		if (hasPosition.get()) {
			leftSideStart.setY(height.get() * FoldedCornerShape.FOLD_RATIO);
		} else {
			leftSideStart.setY(5);
		}
	}

	private void heightChanged(ObservableValue<? extends Number> prop, Number oldValue, Number newValue) {
		updateLeftSideStart();
	}

	public double getHeight() { return height.get(); }
	public DoubleProperty heightProperty() { return height; }
	public void setHeight(double value) { height.set(value); }

	public double getWidth() { return width.get(); }
	public DoubleProperty widthProperty() { return width; }
	public void setWidth(double value) { width.set(value); }
}
