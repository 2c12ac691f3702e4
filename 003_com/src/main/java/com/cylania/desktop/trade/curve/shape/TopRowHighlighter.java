/*
 * Highlights a row above the container's vertical centre with a faint green fill.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager;

import javafx.scene.layout.Region;
import javafx.scene.paint.Color;

import com.cylania.javafx.util.ColorUtil;

public class TopRowHighlighter extends RowHighlighter {

    public TopRowHighlighter(Region containerView, CurveHoverHighlightManager manager) {
        super(containerView, manager);

        setFill(ColorUtil.withOpacity(Color.GREEN, 0.1));
    }

    @Override
    protected double calcLayoutY(int expirationIndex, double containerHeight) {
        // FIXME: Pull this from view style
        // FIXME: Remove duplicate calculation?

        double minY = (containerHeight - 30.0) / 2;

        // Rows are 30 pixels tall and stack upward from the central row; for example, container
        // height 400 gives minY 185, so index 0 lands at 155 and index 2 at 95.
        double offsetY = (expirationIndex + 1) * 30.0;

        double y = minY - offsetY;

        return y;
    }

    @Override
    public String toString() {
        return "TopRowHighlighter{}";
    }
}
