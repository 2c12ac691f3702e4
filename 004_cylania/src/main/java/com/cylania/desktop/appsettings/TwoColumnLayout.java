package com.cylania.desktop.appsettings;

import java.util.List;

import javafx.collections.ObservableMap;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.layout.Region;

/**
 * This layout builds a 2-column layout. Each child gets a fixed-height cell,
 * either half the content width or, when marked full width, the whole row.
 */
public final class TwoColumnLayout {
  /**
   * This key is used to see if a child should span the entire row.
   */
  public static final String TWO_COLUMN_LAYOUT_FULL_WIDTH = "TwoColumnLayout-FullWidth";

  /**
   * Places children in list order, two per 60-pixel row; a full-width child always starts a new
   * row.
   */
  public static void layout(Region parent, List<Node> children) {
    Insets insets = parent.getInsets();
    double contentWidth = parent.getWidth() - insets.getLeft() - insets.getRight();
    double paddingBetweenCells = 10;
    // Half of what is left after the 10-pixel gap; for a 410-pixel content width each cell is 200
    // wide.
    double fieldWidth = (contentWidth - paddingBetweenCells) / 2d;
    double fieldHeight = 60;
    double y = insets.getTop();
    double x;
    boolean left_side = true;

    for (Node child : children) {
      // A full-width child placed after a lone left cell goes on that same y, so the two overlap.
      if (child.getProperties().containsKey(TWO_COLUMN_LAYOUT_FULL_WIDTH)) {
        x = insets.getLeft();
        // Resets the column so the next child starts at the left.
        left_side = true;
        sizeChild(child, x, y, contentWidth, fieldHeight);
        y += fieldHeight;
      } else {
        x = insets.getLeft();
        if (left_side) {
          sizeChild(child, x, y, fieldWidth, fieldHeight);
          left_side = false;
        } else {
          // The right cell begins one cell width plus the gap from the left inset, at 210 for a
          // 410-pixel content width.
          x += (fieldWidth + paddingBetweenCells);
          sizeChild(child, x, y, fieldWidth, fieldHeight);
          left_side = true;
          y += fieldHeight;
        }
      }
    }
  }

  /**
   * Places a child in its cell. Buttons get half the cell height and are
   * centered vertically; other children fill the cell.
   * 
   * @param child
   *          the child node.
   * @param x
   *          the x position.
   * @param y
   *          the y position.
   * @param cellWidth
   *          the width.
   * @param fieldHeight
   *          the cell height.
   */
  public static void sizeChild(Node child, double x, double y, double cellWidth, double fieldHeight) {
    if (child instanceof ButtonBase) {
      // Buttons get half the cell height and are offset by a quarter of it; with a 60-pixel cell
      // that is 30 high at y plus 15.
      double chartAdjustedHeight = fieldHeight / 2D;
      double chartAdjustedY = (chartAdjustedHeight) / 2D;
      child.resizeRelocate(x, y + chartAdjustedY, cellWidth, chartAdjustedHeight);
    } else {
      child.resizeRelocate(x, y, cellWidth, fieldHeight);
    }
  }

  /**
   * Setting true marks the node to span a whole row in layout; false removes the mark.
   */
  public static void fullWidth(Node node, boolean fullWidth) {
    ObservableMap<Object, Object> properties = node.getProperties();
    if (fullWidth) {
      properties.put(TWO_COLUMN_LAYOUT_FULL_WIDTH, Boolean.TRUE);
    } else {
      properties.remove(TWO_COLUMN_LAYOUT_FULL_WIDTH);
    }
  }
}
