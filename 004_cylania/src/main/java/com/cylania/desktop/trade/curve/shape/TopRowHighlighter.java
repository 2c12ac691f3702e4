package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager;
import com.cylania.javafx.util.ColorUtil;

import javafx.scene.layout.Region;
import javafx.scene.paint.Color;

public class TopRowHighlighter extends RowHighlighter {

    /**
     * One 30-pixel row sits centred in the container and index 0 is the row directly above it,
     * e.g. height 300 gives 135 - 30 = 105.
     */
    @Override
    protected double calcLayoutY(int expirationIndex, double containerHeight) {
        // Y grows downward: start from the row centred in the container and move up one row height
        // for each expiration index.
        double minY = (containerHeight / 2d) - (30d/2);
        // The index is offset by one so the centre row itself is never highlighted by this class.
        double offsetY = (expirationIndex + 1) * 30d;
        double y = minY - offsetY;
        return y;
    }

    public TopRowHighlighter(Region containerView, CurveHoverHighlightManager manager) {
        super(containerView, manager);
        setFill(ColorUtil.withOpacity(Color.GREEN, 0.1));
    }

    @Override
    public String toString() {
        return "TopRowHighlighter{}";
    }
}
