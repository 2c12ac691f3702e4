/*
 * Positions and sizes child nodes inside regions during layout: centring on one or both axes,
 * translation for scaling, and pinning a region's size. Most of the centring methods measure the
 * child by its preferred size. The resizing ones return the far edge on the axis they advance
 * along, so calls can be chained along a row or a column. Overloads that take a parent add its
 * snapped inset, while the others measure from the parent's origin and ignore insets.
 */
package com.cylania.javafx.util;

import com.cylania.javafx.control.CenterStackPane;

import javafx.scene.Node;
import javafx.scene.layout.Region;

public final class LayoutUtil {
    private LayoutUtil() {
    }

    public static void center(Region node, Node child) {
        final double childHeight = child.prefHeight(-1);
        final double childWidth = child.prefWidth(-1);
        final double parentHeight = node.getHeight();
        final double parentWidth = node.getWidth();

        // For example, a 200x100 parent and a 50x20 child give (75, 40). A child larger than the
        // parent gets a negative offset.
        final double x = (parentWidth - childWidth) / 2d;
        final double y = (parentHeight - childHeight) / 2d;
        child.relocate(x, y);
    }

    /**
     * Only layoutY is set; the child's x and size stay as they were.
     */
    public static void verticalCenter(Region node, Node child) {
        final double childHeight = child.prefHeight(-1);
        final double parentHeight = node.getHeight();
        final double y = (parentHeight - childHeight) / 2d;

        child.setLayoutY(y);
    }

    public static void verticalCenter(InsetsHelper insetsHelper, Node child) {
        final double childHeight = child.prefHeight(-1);
        final double parentHeight = insetsHelper.contentHeight;
        // Adding contentY centres the child within the content box, not the whole region.
        final double y = insetsHelper.contentY + (parentHeight - childHeight) / 2d;

        child.setLayoutY(y);
    }

    public static double verticalCenter(double contentHeight, Node target, double x, double width) {
        double height = target.prefHeight(-1);
        return verticalCenter(contentHeight, target, x, width, height);
    }

    public static double verticalCenter(double contentHeight, Node target, double x, double width, double height) {
        // For example, contentHeight 30 and height 20 give offsetY 5. The returned x + width is
        // where the next node in the row can start.
        double offsetY = (contentHeight - height) / 2d;
        target.resizeRelocate(x, offsetY, width, height);

        return x + width;
    }

    public static double horizontalCenter(double contentWidth, Node target, double y, double height) {
        double width = target.prefWidth(-1);
        return horizontalCenter(contentWidth, target, y, width, height);
    }

    public static double horizontalCenter(double contentWidth, Node target, double y, double width, double height) {
        double offsetX = (contentWidth - width) / 2d;
        target.resizeRelocate(offsetX, y, width, height);

        // Returns the bottom edge, y + height, so the next node in the column can start there.
        return y + height;
    }

    /**
     * For example, size 100 at scale 1.5 gives 100 * 0.5 / 2 = 25, and at scale 0.5 gives -100 *
     * 0.5 / 2 = -25.
     */
    public static double translateForScale(double originalSize, double scale) {
        if (scale < 1d) {
            return -originalSize * scale / 2d;
        }

        return originalSize * (scale - 1) / 2d;
    }

    /**
     * Uses layout bounds, the child's current size, unlike center, which uses the preferred size.
     */
    public static double calcCenterY(Region parent, Node child) {
        final double parentHeight = parent.getHeight();
        final double childHeight = child.getLayoutBounds().getHeight();
        return (parentHeight - childHeight) / 2d;
    }

    public static double calcCenterX(CenterStackPane parent, Node child) {
        final double parentWidth = parent.getWidth();
        final double childWidth = child.getLayoutBounds().getWidth();
        return (parentWidth - childWidth) / 2d;
    }

    public static double calcRightX(Region parent, Node child) {
        final double parentWidth = parent.getWidth();
        final double childWidth = child.getLayoutBounds().getWidth();
        return parentWidth - childWidth;
    }

    /**
     * Setting min, pref and max to the same value keeps layout panes from stretching or shrinking
     * the region on this axis.
     */
    public static void setFixedHeight(Region region, double height) {
        region.setMinHeight(height);
        region.setPrefHeight(height);
        region.setMaxHeight(height);
    }

    public static void setFixedWidth(Region region, double width) {
        region.setMinWidth(width);
        region.setPrefWidth(width);
        region.setMaxWidth(width);
    }

    /**
     * Like the overload without the parent, with the child also moved down by the parent's top
     * inset, so y is measured inside the parent's content box; returns the right edge.
     */
    public static double verticalCenter(Region parent, double contentHeight, Node target, double x, double width) {
        return verticalCenter(parent, contentHeight, target, x, width, target.prefHeight(-1));
    }

    public static double verticalCenter(Region parent, double contentHeight, Node target, double x, double width, double height) {
        // For example, a top inset of 4, contentHeight 30 and height 20 give 4 + 5 = 9.
        double offsetY = parent.snappedTopInset() + (contentHeight - height) / 2d;
        target.resizeRelocate(x, offsetY, width, height);
        return x + width;
    }

    /**
     * Like the overload without the parent, with the child also moved right by the parent's left
     * inset; returns the bottom edge.
     */
    public static double horizontalCenter(Region parent, double contentWidth, Node target, double y, double height) {
        return horizontalCenter(parent, contentWidth, target, y, target.prefWidth(-1), height);
    }

    public static double horizontalCenter(Region parent, double contentWidth, Node target, double y, double width, double height) {
        double offsetX = parent.snappedLeftInset() + (contentWidth - width) / 2d;
        target.resizeRelocate(offsetX, y, width, height);
        return y + height;
    }
}
