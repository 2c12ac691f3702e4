/*
 * A translucent cyan rectangle, 60px wide and as tall as its container, that follows the hover
 * manager. Its visibility tracks highlightingProperty, and its x is recomputed whenever the strike
 * index changes. It is mouse-transparent, so it does not take mouse events from the nodes beneath
 * it.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager;
import com.cylania.javafx.util.ColorUtil;

import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

/**
 * A rectangle used to highlight the currently hovered column in the
 * curve grid.
 */
public class ColumnHighlighter extends Rectangle {
    protected final CurveHoverHighlightManager manager;
    protected final Region containerView;

    public ColumnHighlighter(Region containerView, CurveHoverHighlightManager manager) {
        this.manager = manager;
        this.containerView = containerView;

        setFill(ColorUtil.withOpacity(Color.CYAN, 0.1));
        setLayoutY(0);
        setWidth(60);

        setVisible(false);
        setMouseTransparent(true);

        heightProperty().bind(containerView.heightProperty());

        manager.highlightingProperty().addListener((observable, oldValue, newValue) -> setVisible(newValue));
        // Only strike index changes reposition it. A change to the offset index or the offset x
        // alone takes effect at the next strike change.
        manager.strikeIndexProperty().addListener((observable, oldValue, newValue) -> updatePosition());
    }

    protected void updatePosition() {
        int strikeIndex = manager.getStrikeIndex();
        int offsetIndex = manager.getStrikeOffsetIndex();

        int diff;
        // Columns are 60px wide and counted from the offset column. For example, strike 7, offset
        // 3 and offset x 12 give (7 - 3) * 60 + 12 = 252. When the strike is below the offset,
        // diff becomes the offset itself.
        if (strikeIndex < offsetIndex) {
            diff = offsetIndex;
        } else {
            diff = strikeIndex - offsetIndex;
        }

        double x = diff * 60.0 + manager.getStrikeOffsetLayoutX();

        setLayoutX(x);
    }

    public String toString() {
        return "ColumnHighlighter{}";
    }
}
