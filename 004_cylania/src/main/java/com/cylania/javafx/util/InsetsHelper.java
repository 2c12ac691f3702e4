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

    public void resizeRelocate(Node node) {
        node.resizeRelocate(contentX, contentY, contentWidth, contentHeight);
    }
}
