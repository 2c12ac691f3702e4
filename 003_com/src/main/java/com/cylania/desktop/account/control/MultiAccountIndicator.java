/*
 * Draws five fixed-colour circles (red, purple, orange, blue and yellow) laid out around the
 * centre of a 144-by-144 design square, then scales the whole region so that square fits its
 * current width. The scale is the width divided by BASE_DIMENSION and is used for both axes. The
 * translation comes from LayoutUtil.translateForScale for that scale and is likewise applied to
 * both x and y.
 */
package com.cylania.desktop.account.control;

import javafx.beans.binding.Bindings;
import javafx.scene.layout.Region;
import javafx.scene.shape.Circle;

import tasty.desktop.control.util.ColorUtil;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.account.BouleColor;

public class MultiAccountIndicator extends Region {
  // ************************************************************************************************
  // STATICS
  // ************************************************************************************************
  private static final double BASE_DIMENSION = 144.0;
  private static final double BASE_RADIUS = 24.5;
  public static final String CSS_CLASS = "account-indicator";

  // ************************************************************************************************
  // FIELDS
  // ************************************************************************************************
  private final Circle c0 =
      NodeUtil.addStyleClass(
          new Circle(72, 27.3, BASE_RADIUS), CSS_CLASS);
  private final Circle c1 =
      NodeUtil.addStyleClass(
          new Circle(119.1, 61.6, BASE_RADIUS), CSS_CLASS);
  private final Circle c2 =
      NodeUtil.addStyleClass(
          new Circle(101.3, 117.0, BASE_RADIUS), CSS_CLASS);
  private final Circle c3 =
      NodeUtil.addStyleClass(
          new Circle(42.9, 117.0, BASE_RADIUS), CSS_CLASS);
  private final Circle c4 =
      NodeUtil.addStyleClass(
          new Circle(24.9, 61.6, BASE_RADIUS), CSS_CLASS);

  // ************************************************************************************************
  // INIT
  // ************************************************************************************************
  public MultiAccountIndicator() {
    getStyleClass().add("multi-account-indicator");
    c0.setFill(ColorUtil.convertBouleColor(BouleColor.RED));
    c1.setFill(ColorUtil.convertBouleColor(BouleColor.PURPLE));
    c2.setFill(ColorUtil.convertBouleColor(BouleColor.ORANGE));
    c3.setFill(ColorUtil.convertBouleColor(BouleColor.BLUE));
    c4.setFill(ColorUtil.convertBouleColor(BouleColor.YELLOW));

    getChildren().addAll(c0, c1, c2, c3, c4);

    // Example: a width of 72 gives a scale of 0.5 on both axes; the height plays no part in the
    // scale.
    scaleXProperty().bind(Bindings.divide(widthProperty(), BASE_DIMENSION));
    scaleYProperty().bind(scaleXProperty());
    // Recomputed whenever the scale changes. The y translation then mirrors x, matching the
    // uniform scale.
    translateXProperty().bind(
        BindingUtil.createObjectBinding(
        scaleXProperty(),
        t -> this.calcTranslate(t)));
    translateYProperty().bind(translateXProperty());
    // A starting width of 10 gives an initial scale of 10 / 144, about 0.069. Once a parent
    // resizes the region, the bound scale follows the new width.
    this.setWidth(10);
  }

  private double calcTranslate(Number s) {
    return LayoutUtil.translateForScale(BASE_DIMENSION, s.doubleValue());
  }
}
