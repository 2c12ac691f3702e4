package com.cylania.javafx.util;

import java.util.EnumSet;

import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.scene.layout.Region;
import javafx.scene.shape.HLineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.PathElement;
import javafx.scene.shape.QuadCurveTo;
import javafx.scene.shape.Rectangle;
import javafx.scene.shape.Shape;
import javafx.scene.shape.VLineTo;

public final class ShapeUtil {

  private ShapeUtil() {
    // No implementation required
  }

  /**
   * Setup a {@link Rectangle} to adjust with a {@link Region} as its clip.
   *
   * @param target the target node
   * @return the rectangle clip
   */
  public static Rectangle setupClipRectangle(Region target) {
    // The clip size is bound to the region, so it keeps matching as the region resizes; layout
    // stays at the origin.
    Rectangle clip = new Rectangle();
    clip.setLayoutX(0);
    clip.setLayoutY(0);
    clip.widthProperty().bind(target.widthProperty());
    clip.heightProperty().bind(target.heightProperty());
    target.setClip(clip);
    return clip;
  }

  /**
   * Compute the scale required to fit the shape to a specific width.
   *
   * @param shape the shape to fit to a specified width
   * @param targetWidth the target width
   * @return the scale factor
   */
  public static double computeScaleToFitWidth(Shape shape, double targetWidth) {
    Bounds bounds = shape.getLayoutBounds();
    // Zero-width bounds give an infinite scale, or NaN when the target is also zero.
    double scale = targetWidth / bounds.getWidth();
    return scale;
  }

  /**
   * Fit the shape to a specific width.
   *
   * @param shape the shape to fit to a specified width
   * @param targetWidth the target width
   */
  public static void scaleToFitWidth(Shape shape, double targetWidth) {
    double scale = computeScaleToFitWidth(shape, targetWidth);
    // The same factor is applied to both axes to keep the aspect ratio.
    shape.setScaleX(scale);
    shape.setScaleY(scale);
  }

  /**
   * Create a rectangle with rounded corners.
   *
   * @param width the width of the rectangle
   * @param height the height of the rectangle
   * @param cornerRadius the radius of each corner
   * @param cornerPositionSet the corner positions to round
   * @return the created path
   */
  public static Path createRoundedRectangle(
      double width, double height, double cornerRadius, EnumSet<CornerPosition> cornerPositionSet) {

    // Straight segments are created first and then shortened for each rounded corner, so each
    // segment ends where the next curve begins.
    MoveTo start = new MoveTo(0, 0);
    HLineTo top = new HLineTo(width);
    VLineTo right = new VLineTo(height);
    HLineTo bottom = new HLineTo(0);
    VLineTo left = new VLineTo(0);

    // The start point is passed to the constructor and added again, so the path holds it twice.
    Path path = new Path(start);
    ObservableList<PathElement> elements = path.getElements();
    elements.add(start);

    if (cornerPositionSet.contains(CornerPosition.TOP_LEFT)) {
      // A rounded top-left corner moves the start down by the radius, and the closing left line
      // stops at the same point.
      start.setY(cornerRadius);
      left.setY(cornerRadius);
      // Each corner is a quadratic curve with the square corner as control point, giving an
      // approximate arc.
      QuadCurveTo topLeft = new QuadCurveTo(0, 0, cornerRadius, 0);
      elements.add(topLeft);
    }

    elements.add(top);

    if (cornerPositionSet.contains(CornerPosition.TOP_RIGHT)) {
      top.setX(width - cornerRadius);
      QuadCurveTo topRight = new QuadCurveTo(width, 0, width, cornerRadius);
      elements.add(topRight);
    }

    elements.add(right);

    if (cornerPositionSet.contains(CornerPosition.BOTTOM_RIGHT)) {
      right.setY(height - cornerRadius);
      QuadCurveTo bottomRight = new QuadCurveTo(width, height, width - cornerRadius, height);
      elements.add(bottomRight);
    }

    elements.add(bottom);

    if (cornerPositionSet.contains(CornerPosition.BOTTOM_LEFT)) {
      bottom.setX(cornerRadius);
      QuadCurveTo bottomLeft = new QuadCurveTo(0, height, 0, height - cornerRadius);
      elements.add(bottomLeft);
    }

    elements.add(left);

    return path;
  }
}
