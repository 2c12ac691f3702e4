/*
 * Draws a right triangle: from the bottom-left along the bottom edge, around the bottom-right
 * corner with a quadratic curve, up the right edge, then diagonally back to the start, which
 * closes the shape without a ClosePath. Every coordinate binds to the inherited width and height,
 * so the shape follows resizing.
 */
package com.cylania.desktop.control.securitypill.shape;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.shape.HLineTo;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.QuadCurveTo;
import javafx.scene.shape.VLineTo;

public class PositionIndicator extends ExplicitPath {

  /**
   * How far the rounding reaches along both edges: with width 20, height 10 and radius 5, the
   * bottom edge stops at x 15 and the curve ends at (20, 5).
   */
  private final DoubleProperty curveRadius = new SimpleDoubleProperty(this, "curveRadius", 5);

  public PositionIndicator() {
    getStyleClass().addAll("quote-pill-position-indicator");

    MoveTo startPoint = new MoveTo();
    startPoint.yProperty().bind(height);

    HLineTo bottomHline = new HLineTo();
    bottomHline.xProperty().bind(width.subtract(curveRadius));

    QuadCurveTo quadCurve = new QuadCurveTo();
    quadCurve.controlXProperty().bind(width);
    quadCurve.controlYProperty().bind(height);
    quadCurve.xProperty().bind(width);
    quadCurve.yProperty().bind(height.subtract(curveRadius));

    VLineTo vLineTo = new VLineTo(0);

    LineTo leftLineTo = new LineTo(0, 0);
    leftLineTo.yProperty().bind(height);

    getElements().setAll(
        startPoint,
        bottomHline,
        quadCurve,
        vLineTo,
        leftLineTo
    );
  }

  public double getCurveRadius() {
    return curveRadius.get();
  }

  public DoubleProperty curveRadiusProperty() {
    return curveRadius;
  }

  public void setCurveRadius(double curveRadius) {
    this.curveRadius.set(curveRadius);
  }
}
