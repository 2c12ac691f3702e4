/*
 * Draws five styled circles whose centres and radius are given on a 144-unit square, then scales
 * and shifts the region so the drawing fits its current width. Each circle gets its own indicator
 * pseudo-class from AccountIndicatorHelper, so stylesheets can style each one separately. Height
 * plays no part, because both axes use the width-derived scale.
 */
package com.cylania.desktop.account.control;

import com.cylania.desktop.manager.AccountIndicatorHelper;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

import javafx.beans.binding.Bindings;
import javafx.scene.layout.Region;
import javafx.scene.shape.Circle;

public class MultiAccountIndicator extends Region {
  /**
   * The side of the design square. The scale is width divided by this value, so a width of 72
   * gives a scale of 0.5.
   */
  private static final double BASE_DIMENSION = 144.0;
  /**
   * All five circles share this radius in design units, and the region's scale resizes them.
   */
  private static final double BASE_RADIUS = 24.5;

  private final Circle indicator0 = NodeUtil.addStyleClass(
      new Circle(72.0, 27.3, BASE_RADIUS), "account-indicator");
  private final Circle indicator1 = NodeUtil.addStyleClass(
      new Circle(119.1, 61.6, BASE_RADIUS), "account-indicator");
  private final Circle indicator2 = NodeUtil.addStyleClass(
      new Circle(101.3, 117.0, BASE_RADIUS), "account-indicator");
  private final Circle indicator3 = NodeUtil.addStyleClass(
      new Circle(42.9, 117.0, BASE_RADIUS), "account-indicator");
  private final Circle indicator4 = NodeUtil.addStyleClass(
      new Circle(24.9, 61.6, BASE_RADIUS), "account-indicator");

  public MultiAccountIndicator() {
    getStyleClass().add("multi-account-indicator");
    indicator0.pseudoClassStateChanged(AccountIndicatorHelper.INDICATOR_CLASS_0, true);
    indicator1.pseudoClassStateChanged(AccountIndicatorHelper.INDICATOR_CLASS_1, true);
    indicator2.pseudoClassStateChanged(AccountIndicatorHelper.INDICATOR_CLASS_2, true);
    indicator3.pseudoClassStateChanged(AccountIndicatorHelper.INDICATOR_CLASS_3, true);
    indicator4.pseudoClassStateChanged(AccountIndicatorHelper.INDICATOR_CLASS_4, true);
    getChildren().addAll(indicator0, indicator1, indicator2, indicator3, indicator4);

    // scale according to width property
    scaleXProperty().bind(Bindings.divide(widthProperty(), BASE_DIMENSION));
    // Tying the Y scale to the X scale keeps the circles round whatever the height is.
    scaleYProperty().bind(scaleXProperty());

    // translate to center bounds (view)
    translateXProperty()
        .bind(BindingUtil.createObjectBinding(scaleXProperty(), this::calcTranslate));
    // The drawing is square, so the same shift applies on both axes.
    translateYProperty().bind(translateXProperty());
  }

  /**
   * Recomputed through the object binding whenever scaleX changes, using LayoutUtil's shift for a
   * BASE_DIMENSION-sized node at that scale.
   */
  private double calcTranslate(Number scale) {
    return LayoutUtil.translateForScale(BASE_DIMENSION, scale.doubleValue());
  }
}
