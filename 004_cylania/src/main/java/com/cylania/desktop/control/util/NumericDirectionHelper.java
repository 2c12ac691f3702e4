/*
 * Marks a node with an UP, DOWN or SAME pseudo-class so CSS can style a numeric value by its sign.
 * Each overload ends in the NumericDirection one, which clears the node's previous direction and
 * sets the new one through a shared EnumPseudoClassHelper. A null number and a null direction both
 * become SAME.
 */
package com.cylania.desktop.control.util;

import static com.cylania.trade.model.NumericDirection.DOWN;
import static com.cylania.trade.model.NumericDirection.SAME;
import static com.cylania.trade.model.NumericDirection.UP;

import com.cylania.javafx.util.EnumPseudoClassHelper;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.util.CostFormatUtil.Field;

import javafx.scene.Node;

public final class NumericDirectionHelper {

  public static final String CSS_CLASS = "numeric-value";
  public static final String CSS_DIRECTION = "direction-text";
  public static final String CSS_CLICKABLE = "numeric-clickable";

  private NumericDirectionHelper() {
  }

  private static final EnumPseudoClassHelper<NumericDirection> helper = new EnumPseudoClassHelper<>(NumericDirection.class,
          NumericDirection.values()
  );

  public static void updateDirection(Node node, Cost cost, Field field) {
    updateDirection(node, field.direction(cost));
  }

  /**
   * Only the sign counts. For example, -0.01 gives DOWN, 3 gives UP, and 0 gives SAME. NaN fails
   * both comparisons, so it also falls to SAME.
   */
  public static void updateDirection(Node node, Number value) {
    if (null == value) {
      updateDirection(node, SAME);
      return;
    }
    double doubleValue = value.doubleValue();
    if (doubleValue < 0) {
      updateDirection(node, DOWN);
    } else if (doubleValue > 0) {
      updateDirection(node, UP);
    } else {
      updateDirection(node, SAME);
    }
  }

  public static void updateDirection(Node node, NumericDirection direction) {
    if (null == direction) {
      helper.clearAndSet(node, SAME);
    } else {
      helper.clearAndSet(node, direction);
    }
  }

  /**
   * Removes every direction pseudo-class instead of setting SAME, leaving the node with no
   * direction state.
   */
  public static void clear(Node node) {
    helper.clearAll(node);
  }
}
