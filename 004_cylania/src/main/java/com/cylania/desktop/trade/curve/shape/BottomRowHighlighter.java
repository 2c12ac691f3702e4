/*
 * A row highlighter tinted translucent red whose rows start just below the container's vertical
 * middle.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager;
import com.cylania.javafx.util.ColorUtil;

import javafx.scene.layout.Region;
import javafx.scene.paint.Color;

public class BottomRowHighlighter extends RowHighlighter {
    public BottomRowHighlighter(Region containerView, CurveHoverHighlightManager manager) {
        super(containerView, manager);

        setFill(ColorUtil.withOpacity(Color.RED, 0.1));
    }

    @Override
    protected double calcLayoutY(int expirationIndex, double containerHeight) {
        // Rows begin 15px below the middle and step 30px per expiration. For example, a container
        // height of 400 and index 2 give 200 + 15 + 60 = 275.
        double maxY = containerHeight / 2 + 15;
        double offsetY = expirationIndex * 30.0;
        double y = maxY + offsetY;
        return y;
    }

    public String toString() {
        return "BottomRowHighlighter{}";
    }
}
