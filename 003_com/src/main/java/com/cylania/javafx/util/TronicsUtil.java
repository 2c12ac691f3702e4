/*
 * Adds shared CSS style-class names to JavaFX nodes: the tronics class on one node, or on every
 * node of a list with first and last marker classes on the list's two ends. The remaining
 * constants are class names exposed for callers to apply themselves.
 */
package com.cylania.javafx.util;

import java.util.List;

import javafx.scene.Node;

import com.cylania.util.ListUtil;

public enum TronicsUtil {
    /**
     * The single constant makes this enum a holder for static members that cannot be instantiated
     * any further.
     */
    $;

    public static final String HEADER_TEXT = "header-text";
    public static final String TRONICS = "tronics";
    public static final String TRONICS_CONTROL_GROUP = "tronics-control-group";
    public static final String TRONICS_CONTROL_GROUP_TITLE = "tronics-control-group-title";
    public static final String TRONICS_FIRST = "tronics-first";
    public static final String TRONICS_LAST = "tronics-last";

    /**
     * Returns the same node so the call can wrap an expression; style classes form a list, so
     * calling this twice adds the class twice.
     */
    public static <T extends Node> T enableTronicsStyle(final T node) {
        node.getStyleClass().add(TRONICS);
        return node;
    }

    public static void enableTronicsStyle(final List<Node> controls) {
        for (final Node control : controls) {
            control.getStyleClass().add(TRONICS);
        }
        // An empty list throws here, after the loop has done nothing; a one-element list gets both
        // the first and the last class on the same node.
        controls.get(0).getStyleClass().add(TRONICS_FIRST);
        ListUtil.getLast(controls).getStyleClass().add(TRONICS_LAST);
    }
}
