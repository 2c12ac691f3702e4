/*
 * Draws a right triangle with its right angle at the top-left: along the top to the full width,
 * diagonally down to the bottom-left, then back up, with the top and diagonal edges bound to width
 * and height.
 */
package com.cylania.desktop.control.securitypill.shape;

import javafx.scene.shape.HLineTo;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.VLineTo;

public class WorkingIndicator extends ExplicitPath {

  public WorkingIndicator() {
    MoveTo startPoint = new MoveTo(0, 0);
    HLineTo topHLineTo = new HLineTo();
    topHLineTo.xProperty().bind(width);
    LineTo rightLineTo = new LineTo();
    rightLineTo.yProperty().bind(height);
    VLineTo leftVLineTo = new VLineTo(0);

    getStyleClass().addAll("quote-pill-working-indicator");
    getElements().setAll(startPoint,
        topHLineTo,
        rightLineTo,
        leftVLineTo);
  }
}
