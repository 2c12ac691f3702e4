/*
 * Builds a JavaFX Path, fixed at 30 units tall, shaped as a right-pointing arrow flag whose
 * horizontal extent follows a width property. The x coordinates of the arrow edges are bound to
 * that property at construction, so setWidth reshapes the same Path. The arrow head width is fixed
 * for each instance.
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

public class WorkingFlagShape {

    public static final double ARROW_HEAD_WIDTH = 10d;

    private final Path path;
    /**
     * No initial value is given, so the width starts at 0. Until a width is set, the arrow points
     * sit at negative x, for example -10 with the default head width.
     */
    private final DoubleProperty width = new SimpleDoubleProperty(this, "width");
    private final double arrowHeadWidth;

    public WorkingFlagShape() {
        this(ARROW_HEAD_WIDTH);
    }

    public WorkingFlagShape(double arrowHeadWidth) {
        this.arrowHeadWidth = arrowHeadWidth;

        // Shape
        //
        //  (0,0)----------------------(width - arrowHeadWidth,0)
        //  |                                                 \
        //  |                                                  (width,15)
        //  |                                                 /
        //  (0,30)---------------------(width - arrowHeadWidth,30)
        //
        MoveTo startingPoint = new MoveTo(0, 0);
        // One binding feeds both the top edge and the lower arrow edge, so the base of the head
        // stays vertical at width minus arrowHeadWidth. With width 60 that is x 50, and the tip is
        // at (60, 15).
        DoubleBinding arrowHeadStartX = Bindings.subtract(width, arrowHeadWidth);
        HLineTo top = new HLineTo();
        top.xProperty().bind(arrowHeadStartX);
        LineTo far = new LineTo();
        far.xProperty().bind(width);
        far.setY(15);
        LineTo bottomArrowHead = new LineTo();
        bottomArrowHead.xProperty().bind(arrowHeadStartX);
        bottomArrowHead.setY(30);
        HLineTo bottom = new HLineTo(0);
        VLineTo leftSide = new VLineTo(0);

        path = new Path(new PathElement[] {startingPoint, top, far, bottomArrowHead, bottom, leftSide});
        path.getStyleClass().addAll("order-entry-curve-flag-shape", "order-entry-curve-flag-working-shape");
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

    public double getArrowHeadWidth() {
        return arrowHeadWidth;
    }
}
