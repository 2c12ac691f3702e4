/*
 * A path that takes its size from its parent's layout the way a region does. resize stores the
 * given box in the width and height properties, which subclasses bind their path elements to. The
 * preferred size reports whatever was last stored. The minimum is zero and the maximum unbounded,
 * so a layout pane may stretch or shrink the shape freely.
 */
package com.cylania.desktop.control.securitypill.shape;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.scene.shape.Path;

/**
 * A path that a parent can size like a region: resize sets its width and height, which
 * subclasses bind their path elements to, so the shape redraws to fill the box it is given.
 */
public class ExplicitPath extends Path {

    /**
     * Zero until the first resize, so the preferred size is 0 by 0 before layout. Subclasses may
     * also set these values directly through the protected fields.
     */
    protected final DoubleProperty width = new SimpleDoubleProperty(this, "width");
    protected final DoubleProperty height = new SimpleDoubleProperty(this, "height");

    @Override
    public boolean isResizable() {
        return true;
    }

    @Override
    public void resize(final double width, final double height) {
        // Negative sizes are clamped to zero, so bound path coordinates never go negative; for
        // example, resize(-3, 10) stores 0 and 10.
        this.width.set(Math.max(0, width));
        this.height.set(Math.max(0, height));
    }

    @Override
    public double prefWidth(final double height) {
        // Returns the last size set rather than a size computed from the path elements, so an
        // unconstrained parent keeps the shape at its current size.
        return width.get();
    }

    @Override
    public double prefHeight(final double width) {
        return height.get();
    }

    @Override
    public double minWidth(final double height) {
        return 0;
    }

    @Override
    public double minHeight(final double width) {
        return 0;
    }

    @Override
    public double maxWidth(final double height) {
        return Double.MAX_VALUE;
    }

    @Override
    public double maxHeight(final double width) {
        return Double.MAX_VALUE;
    }

    public double getWidth() {
        return width.get();
    }

    /**
     * Only a read-only view is exposed, so code outside subclasses can change the size only
     * through resize.
     */
    public ReadOnlyDoubleProperty widthProperty() {
        return width;
    }

    public double getHeight() {
        return height.get();
    }

    public ReadOnlyDoubleProperty heightProperty() {
        return height;
    }
}
