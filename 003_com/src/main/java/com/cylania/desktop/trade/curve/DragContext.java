/*
 * Remembers where a drag began, as scene mouse coordinates and the node's layout position, so that
 * later mouse events can yield a horizontal position on the curve; start must run before
 * calcOffsetX.
 */
package com.cylania.desktop.trade.curve;

import javafx.scene.Node;
import javafx.scene.input.MouseEvent;

public class DragContext<T extends Node & CurvePricePositionable> {

    protected final CurveVirtualFlow curveVirtualFlow;
    protected final T node;
    protected double mouseAnchorX;
    protected double mouseAnchorY;

    protected double initialLayoutX;
    protected double initialLayoutY;

    public DragContext(CurveVirtualFlow curveVirtualFlow, T node) {
        this.curveVirtualFlow = curveVirtualFlow;
        this.node = node;
    }

    public void start(MouseEvent mouseEvent) {
        mouseAnchorX = mouseEvent.getSceneX();
        mouseAnchorY = mouseEvent.getSceneY();

        initialLayoutX = node.getLayoutX() - 30;
        initialLayoutY = node.getLayoutY();
    }

    /**
     * Adds the mouse movement and the current scroll offset to the stored start, giving a virtual
     * X that doesn't depend on scrolling: stored 100, mouse moved 20 and offset 600 give 720.
     */
    public double calcOffsetX(MouseEvent event) {
        final double positionOffsetLength = curveVirtualFlow.getPositionOffsetLength();
        return initialLayoutX + event.getSceneX() - mouseAnchorX + positionOffsetLength;
    }

}
