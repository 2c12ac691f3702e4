/*
 * Shows a translucent cyan column, 60 px wide and as tall as the container. The manager's
 * highlighting flag shows and hides it, and changes to the manager's strike index move it.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager;

import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

import com.cylania.javafx.util.ColorUtil;

/**
 * The cyan rectangle indicating the column for the currently hovered cell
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

        // Bound rather than set, so the column keeps spanning the container as its height changes.
        heightProperty().bind(containerView.heightProperty());

        manager.highlightingProperty().addListener((observable, oldValue, newValue) -> setVisible(newValue));
        // Only strike index changes reposition the column; a change to the offset index or offset
        // layout X alone does not move it.
        manager.strikeIndexProperty().addListener((observable, oldValue, newValue) -> updatePosition());
    }

    protected void updatePosition() {
        final int strikeIndex = manager.getStrikeIndex();
        final int offsetIndex = manager.getStrikeOffsetIndex();
        // Columns are 60 px, matching the curves' width per ruler step. For example, strike index
        // 7 with offset index 3 gives 4 columns, so x = 240 plus the manager's offset layout X.
        // When the strike index is below the offset index, the offset index itself is used.
        final int diff = (strikeIndex < offsetIndex) ? offsetIndex : strikeIndex - offsetIndex;
        final double x = diff * 60 + manager.getStrikeOffsetLayoutX();
        setLayoutX(x);
    }

    @Override
    public String toString() {
        return "ColumnHighlighter{}";
    }
}
