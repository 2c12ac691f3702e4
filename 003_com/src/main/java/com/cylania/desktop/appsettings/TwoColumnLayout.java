/*
 * Lays out a region's nodes in rows of fixed height 60, placing ordinary nodes two per row in
 * equal columns separated by a 10-pixel gap. A node whose properties hold the full-width key, set
 * through fullWidth, takes a row to itself. Only the region's width and insets are read; rows
 * simply stack downward from the top inset. sizeChild does the final placement for each node, and
 * it gives buttons a shorter, vertically centred box.
 */
package com.cylania.desktop.appsettings;

import java.util.List;

import javafx.collections.ObservableMap;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.layout.Region;

public final class TwoColumnLayout {

    /**
     * Each column is (fullWidth - 10) / 2 wide, so with zero insets and width 410 the columns are
     * 200 wide and the right column starts at x = 210. prevWasSecondOfRow starts true, so the
     * first half-width node goes into a new row on the left.
     */
    public static void layout(Region region, List<Node> children) {
        Insets borderInsets = region.getInsets();
        double xBorderOffset = borderInsets.getLeft() + borderInsets.getRight();
        double fullWidth = region.getWidth() - xBorderOffset;
        double columnWidth = (fullWidth - COLUMN_GAP) / 2;
        double height = FIELD_HEIGHT;
        double y = borderInsets.getTop();
        boolean prevWasSecondOfRow = true;
        for (Node child : children) {
            if (child.getProperties().containsKey(TWO_COLUMN_LAYOUT_FULL_WIDTH)) {
                // A full-width node after a lone left-column node first closes that row. For
                // example, half-width A lands at y = 0, then full-width B moves to y = 60, is
                // placed there, and leaves y at 120.
                if (!prevWasSecondOfRow) {
                    y += height;
                }
                double x = borderInsets.getLeft();
                prevWasSecondOfRow = true;
                sizeChild(child, x, y, fullWidth, height);
                y += height;
            } else {
                double x = borderInsets.getLeft();
                if (prevWasSecondOfRow) {
                    sizeChild(child, x, y, columnWidth, height);
                    prevWasSecondOfRow = false;
                } else {
                    x += (columnWidth + COLUMN_GAP);
                    sizeChild(child, x, y, columnWidth, height);
                    prevWasSecondOfRow = true;
                    y += height;
                }
            }
        }
    }

    /**
     * A button with field height 60 gets height 30 and is moved down by 15, which leaves 15 pixels
     * above and below it.
     */
    public static void sizeChild(Node child, double x, double y, double width, double height) {
        if (child instanceof ButtonBase) {
            // buttons take half the field height, centered vertically
            double buttonHeight = height / 2;
            double buttonPadding = buttonHeight / 2;
            child.resizeRelocate(x, y + buttonPadding, width, buttonHeight);
        } else {
            // everything else
            child.resizeRelocate(x, y, width, height);
        }
    }

    /**
     * Property key used as a marker: layout checks only whether the key is present, never its
     * value.
     */
    public static final String TWO_COLUMN_LAYOUT_FULL_WIDTH = "TwoColumnLayout-FullWidth";

    /**
     * Passing false removes the key rather than storing FALSE, since layout would still treat a
     * stored FALSE as full width.
     */
    public static void fullWidth(Node node, boolean fullWidth) {
        ObservableMap<Object, Object> props = node.getProperties();
        if (fullWidth) {
            props.put(TWO_COLUMN_LAYOUT_FULL_WIDTH, Boolean.TRUE);
        } else {
            props.remove(TWO_COLUMN_LAYOUT_FULL_WIDTH);
        }
    }

    static final double COLUMN_GAP = 10;
    static final double FIELD_HEIGHT = 60;

}
