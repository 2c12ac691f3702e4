package com.cylania.javafx.util;

import javafx.geometry.Point2D;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.layout.Pane;

public final class PosUtil {

  private PosUtil() {
    // No implementation required
  }

  /**
   * Calculate the offset that will position two nodes relative to each other according to the
   * anchor positions.
   *
   * @param parent the parent pane whose left inset bounds a bottom-center result
   * @param fixedNode the node remaining fixed for the final position
   * @param fixedAnchor the fixed node anchor
   * @param relativeNode the relative node whose position will ultimately be used
   * @param relativeAnchor the relative node anchor to apply to the fixed node anchor
   * @return a layout point
   */
  public static Point2D calcOffset(
      Pane parent,
      Node fixedNode,
      Pos fixedAnchor,
      Node relativeNode,
      Pos relativeAnchor) {

    // The result places the relative node so its anchor point meets the fixed node's anchor point.
    // For example, fixed at (10, 20) with width 100 and BOTTOM_CENTER, relative prefWidth 40 and
    // TOP_CENTER gives x = 10 + 50 - 20 = 40.
    double x;
    double y;

    // Calculate position (relative to parent)
    x = fixedNode.getLayoutX();
    y = fixedNode.getLayoutY();

    // The fixed node uses its current layout bounds, while the relative node uses its preferred
    // size because it may not be laid out yet.
    double fixedWidth = fixedNode.getLayoutBounds().getWidth();
    switch (fixedAnchor.getHpos()) {
      case RIGHT:
        x += fixedWidth;
        break;
      case CENTER:
        x += fixedWidth / 2.0;
        break;
    }

    double fixedHeight = fixedNode.getLayoutBounds().getHeight();
    switch (fixedAnchor.getVpos()) {
      case CENTER:
        y += fixedHeight / 2.0;
        break;
      case BASELINE:
        y += fixedNode.getBaselineOffset();
        break;
      case BOTTOM:
        y += fixedHeight;
        break;
    }

    double relativeWidth = relativeNode.prefWidth(-1);
    switch (relativeAnchor.getHpos()) {
      case RIGHT:
        x -= relativeWidth;
        break;
      case CENTER:
        x -= relativeWidth / 2.0;
        break;
    }

    double relativeHeight = relativeNode.prefHeight(-1);
    switch (relativeAnchor.getVpos()) {
      case CENTER:
        y -= relativeHeight / 2.0;
        break;
      case BASELINE:
        y -= relativeNode.getBaselineOffset();
        break;
      case BOTTOM:
        y -= relativeHeight;
        break;
    }

    // Only a bottom-centred anchor is clamped, keeping the result from starting left of the
    // parent's left inset.
    if (fixedAnchor == Pos.BOTTOM_CENTER) {
      x = Math.max(parent.getInsets().getLeft(), x);
    }

    return new Point2D(x, y);
  }
}
