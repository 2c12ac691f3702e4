/*
 * Draws the background as a closed path over the inherited width and height, with its bottom-left
 * corner rounded by a fixed 5. The PositionHelper decides the top-left corner: without a position
 * it is rounded the same way; with one, the curve is dropped and the corner is cut diagonally to
 * positionIndicatorWidth. A listener switches between the two forms, and the constructor applies
 * the current state once.
 */
package com.cylania.desktop.control.securitypill.shape;

import com.cylania.desktop.control.quote.model.PositionHelper;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.collections.ObservableList;
import javafx.scene.shape.ClosePath;
import javafx.scene.shape.HLineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.PathElement;
import javafx.scene.shape.QuadCurveTo;
import javafx.scene.shape.VLineTo;

public class QuotePillLeftBackground extends ExplicitPath {

  private final DoubleProperty positionIndicatorWidth = new SimpleDoubleProperty(this, "positionIndicatorWidth");
  /**
   * Where the top edge starts and the left edge ends; 5 matches the rounded corner, and while a
   * position exists it follows positionIndicatorWidth.
   */
  private final DoubleProperty cornerOffset = new SimpleDoubleProperty(this, "cornerOffset", 5);

  private final QuadCurveTo topLeftCorner;
  public QuotePillLeftBackground(PositionHelper positionHelper) {
    getStyleClass().add("quote-pill-left-background");

    MoveTo paneStart = new MoveTo(0, 0);
    paneStart.xProperty().bind(cornerOffset);

    HLineTo paneTopHline = new HLineTo();
    paneTopHline.xProperty().bind(width);

    VLineTo paneRightLine = new VLineTo();
    paneRightLine.yProperty().bind(height);

    HLineTo bottomHline = new HLineTo(5);

    QuadCurveTo bottomLeftCorner = new QuadCurveTo();
    bottomLeftCorner.setControlX(0);
    bottomLeftCorner.controlYProperty().bind(height);
    bottomLeftCorner.setX(0);
    bottomLeftCorner.yProperty().bind(height.subtract(5));

    VLineTo leftVLine = new VLineTo();
    leftVLine.yProperty().bind(cornerOffset);

    topLeftCorner = new QuadCurveTo(0, 0, 5, 0);

    getElements().setAll(
        paneStart,
        paneTopHline,
        paneRightLine,
        bottomHline,
        bottomLeftCorner,
        leftVLine,
        topLeftCorner,
        new ClosePath()
    );

    positionHelper.hasPositionProperty().addListener((observable, oldValue, newValue) -> this.handleHasPosition(newValue));
    handleHasPosition(positionHelper.hasPosition());
  }

  private void handleHasPosition(boolean newHasPosition) {
    ObservableList<PathElement> backgroundElements = this.getElements();

    if (newHasPosition) {
      backgroundElements.remove(topLeftCorner);
      // With positionIndicatorWidth 12, the path starts at (12, 0), the left edge rises to y 12,
      // and ClosePath draws the diagonal from (0, 12) to (12, 0).
      cornerOffset.bind(positionIndicatorWidth);
    } else if (!backgroundElements.contains(topLeftCorner)) {
      // Unbinding comes first because setting a bound property throws; the curve then goes back
      // just before the ClosePath.
      cornerOffset.unbind();
      cornerOffset.set(5);

      int lastIndex = backgroundElements.size() - 1;
      backgroundElements.add(lastIndex, topLeftCorner);
    }
  }

  public double getPositionIndicatorWidth() {
    return positionIndicatorWidth.get();
  }

  public DoubleProperty positionIndicatorWidthProperty() {
    return positionIndicatorWidth;
  }

  public void setPositionIndicatorWidth(double positionIndicatorWidth) {
    this.positionIndicatorWidth.set(positionIndicatorWidth);
  }
}
