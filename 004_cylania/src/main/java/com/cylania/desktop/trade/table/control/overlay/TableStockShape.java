/*
 * Path for the stock marker outline, with a pointed tip on the left and a rounded right end. Width
 * and height are held in properties so that a label can bind them.
 */
package com.cylania.desktop.trade.table.control.overlay;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.shape.ArcTo;
import javafx.scene.shape.ClosePath;
import javafx.scene.shape.HLineTo;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;

public class TableStockShape extends Path {
	private final DoubleProperty widthProperty;
	private final DoubleProperty heightProperty;

	public TableStockShape() {
		this.widthProperty = new SimpleDoubleProperty(this, "width");
		// Height defaults to 15 while width starts at 0, so the outline is only the tip until
		// width is bound or set.
		this.heightProperty = new SimpleDoubleProperty(this, "height", 15);

		// Horizontal depth of the tip, from the left point to where the straight edges begin.
		final double leftTipWidth = 10;
		final double rightRadius = 3;

		// Traces (0,h/2), (10,0), (w,0), a clockwise arc of radius 3 to (w,h), (10,h), then
		// closes. Example: width 40 and height 15 give (0,7.5), (10,0), (40,0), arc to (40,15),
		// then (10,15).
		final MoveTo origin = new MoveTo();
		origin.setX(0);
		origin.yProperty().bind(this.heightProperty.divide(2));

		final LineTo topTip = new LineTo(leftTipWidth, 0);

		final HLineTo topLine = new HLineTo();
		topLine.xProperty().bind(this.widthProperty);

		final ArcTo rightArcTo = new ArcTo();
		rightArcTo.setRadiusX(rightRadius);
		rightArcTo.setRadiusY(rightRadius);
		rightArcTo.setSweepFlag(true);
		rightArcTo.xProperty().bind(this.widthProperty);
		rightArcTo.yProperty().bind(this.heightProperty);

		final HLineTo bottomLine = new HLineTo();
		bottomLine.setX(leftTipWidth);

		this.getElements().addAll(origin,
				topTip,
				topLine,
				rightArcTo,
				bottomLine,
				new ClosePath());
	}

	public double getWidthProperty() {
		return this.widthProperty.get();
	}

	public DoubleProperty widthPropertyProperty() {
		return this.widthProperty;
	}

	public void setWidthProperty(final double widthProperty) {
		this.widthProperty.set(widthProperty);
	}

	public double getHeightProperty() {
		return this.heightProperty.get();
	}

	public DoubleProperty heightPropertyProperty() {
		return this.heightProperty;
	}

	public void setHeightProperty(final double heightProperty) {
		this.heightProperty.set(heightProperty);
	}
}
