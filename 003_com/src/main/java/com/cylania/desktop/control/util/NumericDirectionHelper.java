/*
 * Marks a node with one NumericDirection pseudo-class so CSS can style a value as up, down or
 * unchanged. The direction can come from comparing a Cost field, from the sign of a number, or be
 * given directly. Each path ends in the NumericDirection overload, which hands off to clearAndSet
 * on one shared helper; clear hands off to clearAll.
 */
package com.cylania.desktop.control.util;

import com.cylania.trade.model.Cost;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.util.CostFormatUtil;

import javafx.scene.Node;

import com.cylania.javafx.util.EnumPseudoClassHelper;

public final class NumericDirectionHelper {

    public static final String CSS_CLASS = "numeric-value";
    /**
     * Holds the same string as CSS_CLASS under a second name; the same holds for
     * NUMERIC_DIRECTION_STYLE and CSS_DIRECTION.
     */
    public static final String NUMERIC_VALUE_STYLE = CSS_CLASS;

    public static final String CSS_DIRECTION = "direction-text";
    public static final String NUMERIC_DIRECTION_STYLE = CSS_DIRECTION;

    public static final String CSS_CLICKABLE = "numeric-clickable";

    private NumericDirectionHelper() {
    }

    /**
     * Built over every NumericDirection value and shared by all nodes, since it holds no per-node
     * state.
     */
    private static final EnumPseudoClassHelper<NumericDirection> helper = new EnumPseudoClassHelper<>(NumericDirection.class, NumericDirection.values());

    public static void updateDirection(Node node, Cost compareTo, CostFormatUtil.Field field) {
        updateDirection(node, field.direction(compareTo));
    }
    
    /**
     * Only the sign counts. For example, -0.25 gives DOWN, 3 gives UP, and 0.0 gives SAME. A null
     * number also gives SAME, and so does NaN, because both comparisons are false for it.
     */
    public static void updateDirection(Node node, Number number) {
    	
    	if(null == number) {
    		updateDirection(node, NumericDirection.SAME);
    		return;
    	}
    	
        final double diff = number.doubleValue();
        
        if (diff < 0) {
            updateDirection(node, NumericDirection.DOWN);
        } else if (diff > 0) {
            updateDirection(node, NumericDirection.UP);
        } else {
            updateDirection(node, NumericDirection.SAME);
        }
    }

    /**
     * A null direction is replaced by SAME, so a node updated here always ends up with a direction
     * pseudo-class set.
     */
    public static void updateDirection(Node node, NumericDirection direction) {
        if (null == direction) {
            helper.clearAndSet(node, NumericDirection.SAME);
        } else {
            helper.clearAndSet(node, direction);
        }
    }

    public static void clear(Node node) {
        helper.clearAll(node);
    }

}
