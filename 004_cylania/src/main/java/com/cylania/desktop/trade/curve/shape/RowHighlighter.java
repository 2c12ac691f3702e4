/*
 * Abstract full-width highlight band, 30 units tall, that shows and hides with a hover manager's
 * highlighting flag and moves to the row for the manager's current expiration index; subclasses
 * supply the vertical position for an index.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.manager.CurveHoverHighlightManager;

import javafx.scene.layout.Region;
import javafx.scene.shape.Rectangle;

public abstract class RowHighlighter extends Rectangle {

    protected final CurveHoverHighlightManager manager;

    protected final Region containerView;

    public RowHighlighter(Region containerView, CurveHoverHighlightManager manager) {
        this.containerView = containerView;
        this.manager = manager;
        setLayoutX(0);
        setHeight(30);
        setVisible(false);
        // Mouse transparency keeps the band from taking hover events from the nodes beneath it.
        setMouseTransparent(true);
        widthProperty().bind(containerView.widthProperty());
        manager.highlightingProperty().addListener((w,o,n) -> setVisible(n));
        manager.expirationIndexProperty().addListener((w,o,n) -> updatePosition());
    }

    protected void updatePosition() {
        double y = calcLayoutY(manager.getExpirationIndex(), containerView.getHeight());
        setLayoutY(y);
    }

    protected abstract double calcLayoutY(int expirationIndex, double containerHeight);
}
