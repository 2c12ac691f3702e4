/*
 * Overrides RowHighlighter's row position to place a translucent red highlight below the
 * container's vertical middle, one 30 px row per expiration index.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager;

import javafx.scene.layout.Region;
import javafx.scene.paint.Color;

import com.cylania.javafx.util.ColorUtil;

/**
 * The red rectangle indicating the row at the bottom for the currently hovered cell
 */
public class BottomRowHighlighter extends RowHighlighter {
    public BottomRowHighlighter(Region containerView, CurveHoverHighlightManager manager) {
        super(containerView, manager);

        setFill(ColorUtil.withOpacity(Color.RED, 0.1));
    }

    @Override
    protected double calcLayoutY(int expirationIndex, double containerHeight) {
        // Rows start 15 px below the middle, just under the curve area that ends 15 px above it;
        // e.g. height 400 and index 2 give 215 + 60 = 275.
        final double maxY = containerHeight / 2 + 15;
        final double offsetY = expirationIndex * 30;
        final double y = maxY + offsetY;
        return y;
    }

    @Override
    public String toString() {
        return "BottomRowHighlighter{}";
    }
}
