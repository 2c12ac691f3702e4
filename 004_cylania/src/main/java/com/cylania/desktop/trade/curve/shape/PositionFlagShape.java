/*
 * Builds a JavaFX Path shaped as a rectangle with its top-right corner cut off diagonally, and
 * keeps the outline in step with width and height properties through bindings. The constructor
 * binds the path elements to the properties once, so later calls to setWidth or setHeight reshape
 * the same Path in place without rebuilding it.
 */
package com.cylania.desktop.trade.curve.shape;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.DoubleBinding;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.shape.HLineTo;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.PathElement;
import javafx.scene.shape.VLineTo;

public class PositionFlagShape {

    public static final double NOTCH_WIDTH = 10d;

    private final Path path;
    private final DoubleProperty width = new SimpleDoubleProperty(this, "width", 60d);
    private final DoubleProperty height = new SimpleDoubleProperty(this, "height", 30d);

    public PositionFlagShape() {
        this(NOTCH_WIDTH);
    }

    public PositionFlagShape(double notchWidth) {
        MoveTo topLeft = new MoveTo(0, 0);
        // The top edge stops notchWidth short of the right edge: with the default width 60 and
        // notch 10 it ends at x 50, then the diagonal runs to (60, 10).
        DoubleBinding maxTopX = Bindings.subtract(width, notchWidth);
        HLineTo top = new HLineTo();
        top.xProperty().bind(maxTopX);
        LineTo notch = new LineTo();
        notch.xProperty().bind(width);
        notch.setY(notchWidth);
        VLineTo right = new VLineTo();
        right.yProperty().bind(height);
        // The bottom and left edges use fixed coordinates, so only the right edge depends on
        // height.
        HLineTo bottom = new HLineTo(0);
        VLineTo left = new VLineTo(0);
        path = new Path(new PathElement[] {topLeft, top, notch, right, bottom, left});
        path.getStyleClass().addAll("order-entry-curve-flag-shape", "order-entry-curve-flag-position-shape");
    }

    public Path getPath() {
        return path;
    }

    public double getWidth() {
        return width.get();
    }

    public DoubleProperty widthProperty() {
        return width;
    }

    public void setWidth(double width) {
        this.width.set(width);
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
}
