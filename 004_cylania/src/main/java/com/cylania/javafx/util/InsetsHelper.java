package com.cylania.javafx.util;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Region;

/**
 * Immutable snapshot of a region's content box; it does not follow later resizes or inset changes.
 */
public class InsetsHelper {
    private final Insets insets;
    public final double contentX;
    public final double contentY;
    public final double contentWidth;
    public final double contentHeight;

    public static InsetsHelper create(Region region) {
        Insets insets = region.getInsets();

        double contentX = insets.getLeft();
        double contentY = insets.getTop();
        // Content size is the outer size minus both insets, e.g. width 100 with left 10 and right
        // 5 gives 85.
        double contentWidth = region.getWidth() - contentX - insets.getRight();
        double contentHeight = region.getHeight() - contentY - insets.getBottom();

        return new InsetsHelper(insets, contentX, contentY, contentWidth, contentHeight);
    }

    /**
     * For a skin that knows its content box already; the region is the one laid out.
     */
    public InsetsHelper(Region region, Insets insets, double contentX, double contentY, double contentWidth, double contentHeight) {
        this(insets, contentX, contentY, contentWidth, contentHeight);
    }

    public InsetsHelper(Insets insets, double contentX, double contentY, double contentWidth, double contentHeight) {
        this.insets = insets;
        this.contentX = contentX;
        this.contentY = contentY;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
    }

    public double getContentX() {
        return contentX;
    }

    public double getContentY() {
        return contentY;
    }

    public double getContentWidth() {
        return contentWidth;
    }

    public double getContentHeight() {
        return contentHeight;
    }

    public Insets getInsets() {
        return insets;
    }

    public double getTop() {
        return insets.getTop();
    }

    public double getRight() {
        return insets.getRight();
    }

    public double getBottom() {
        return insets.getBottom();
    }

    public double getLeft() {
        return insets.getLeft();
    }

    public double getRightToLeftStart() {
        return contentX + contentWidth;
    }

    public double getBottomToTopStart() {
        return contentY + contentHeight;
    }

    /**
     * Room left between a position and the far edge of the content box (or the near edge, for
     * the Left and Top forms); e.g. content from 10 to 110 leaves 70 right of x 40.
     */
    public double remainingWidthRight(double x) {
        return contentX + contentWidth - x;
    }

    public double remainingWidthLeft(double x) {
        return x - contentX;
    }

    public double remainingHeightBottom(double y) {
        return contentY + contentHeight - y;
    }

    public double remainingHeightTop(double y) {
        return y - contentY;
    }

    /**
     * Start that centres a span in the content box; e.g. height 20 in content 10 to 110 gives 50.
     */
    public double calcCenterX(double width) {
        return contentX + (contentWidth - width) / 2;
    }

    public double calcCenterY(double height) {
        return contentY + (contentHeight - height) / 2;
    }

    public double calcCenterY(Node node) {
        return calcCenterY(node.prefHeight(-1));
    }

    /**
     * Lays the node out starting at x and returns its right edge. A width left out is the node's
     * preferred width; y and height left out span the content height, and a height left out
     * below a given y reaches the content bottom.
     */
    public double leftToRight(Node node, double x) {
        return leftToRight(node, x, node.prefWidth(-1));
    }

    public double leftToRight(Node node, double x, double width) {
        return leftToRight(node, x, contentY, width, contentHeight);
    }

    public double leftToRight(Node node, double x, double y, double width) {
        return leftToRight(node, x, y, width, remainingHeightBottom(y));
    }

    public double leftToRight(Node node, double x, double y, double width, double height) {
        node.resizeRelocate(x, y, width, height);
        return x + width;
    }

    /**
     * Lays the node out ending at rightX and returns its left edge, with the same defaults as
     * leftToRight.
     */
    public double rightToLeft(Node node, double rightX) {
        return rightToLeft(node, rightX, node.prefWidth(-1));
    }

    public double rightToLeft(Node node, double rightX, double width) {
        return rightToLeft(node, rightX, contentY, width, contentHeight);
    }

    public double rightToLeft(Node node, double rightX, double y, double width) {
        return rightToLeft(node, rightX, y, width, remainingHeightBottom(y));
    }

    public double rightToLeft(Node node, double rightX, double y, double width, double height) {
        double x = rightX - width;
        node.resizeRelocate(x, y, width, height);
        return x;
    }

    /**
     * Lays the node out starting at y and returns its bottom edge. A height left out is the
     * node's preferred height for its width; x and width left out span the content width, and a
     * width left out right of a given x reaches the content's right edge.
     */
    public double topToBottom(Node node, double y) {
        return topToBottom(node, y, node.prefHeight(contentWidth));
    }

    public double topToBottom(Node node, double y, double height) {
        return topToBottom(node, contentX, y, contentWidth, height);
    }

    public double topToBottom(Node node, double x, double y, double height) {
        return topToBottom(node, x, y, remainingWidthRight(x), height);
    }

    public double topToBottom(Node node, double x, double y, double width, double height) {
        node.resizeRelocate(x, y, width, height);
        return y + height;
    }

    /**
     * Lays the node out ending at bottomY and returns its top edge, with the same defaults as
     * topToBottom.
     */
    public double bottomToTop(Node node, double bottomY) {
        return bottomToTop(node, bottomY, node.prefHeight(contentWidth));
    }

    public double bottomToTop(Node node, double bottomY, double height) {
        return bottomToTop(node, contentX, bottomY, contentWidth, height);
    }

    public double bottomToTop(Node node, double x, double bottomY, double height) {
        return bottomToTop(node, x, bottomY, remainingWidthRight(x), height);
    }

    public double bottomToTop(Node node, double x, double bottomY, double width, double height) {
        double y = bottomY - height;
        node.resizeRelocate(x, y, width, height);
        return y;
    }

    public void resizeRelocate(Node node) {
        node.resizeRelocate(contentX, contentY, contentWidth, contentHeight);
    }
}
