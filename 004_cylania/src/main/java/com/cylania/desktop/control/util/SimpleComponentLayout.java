/*
 * Stacks a header above a body inside a region's insets. The header gets the full inner width and
 * a fixed height of 30, and the body starts padding below it and takes the rest of the height.
 */
package com.cylania.desktop.control.util;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Region;

public final class SimpleComponentLayout {

  private SimpleComponentLayout() {
  }

  public static void layout(Region parent, Node header, Node body) {
    layout(parent, header, body, 5);
  }

  public static void layout(Region parent, Node header, Node body, double padding) {
    Insets insets = parent.getInsets();
    double x = insets.getLeft();
    double width = parent.getWidth() - x - insets.getRight();
    double y = insets.getTop();
    double headerHeight = 30;
    header.resizeRelocate(x, y, width, headerHeight);
    y += headerHeight + padding;
    // With a height of 200, zero insets and the default padding of 5, the body starts at y 35 and
    // is 165 high. A parent shorter than 35 gives a negative height.
    double bodyHeight = parent.getHeight() - y - insets.getBottom();
    body.resizeRelocate(x, y, width, bodyHeight);
  }

}
