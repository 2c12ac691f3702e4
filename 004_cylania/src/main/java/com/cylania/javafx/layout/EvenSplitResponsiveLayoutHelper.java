/*
 * Places two nodes either side by side or stacked, depending on the available width, with a
 * 5-pixel gap between them.
 */
package com.cylania.javafx.layout;

import javafx.geometry.Dimension2D;
import javafx.scene.Node;

public class EvenSplitResponsiveLayoutHelper {
    private final Node node1;
    private final Node node2;
    private final double breakWidth;

    public EvenSplitResponsiveLayoutHelper(Node node1, Node node2, double breakWidth) {
        this.node1 = node1;
        this.node2 = node2;
        this.breakWidth = breakWidth;
    }

    public Dimension2D layout(double x, double y, double width) {
        // Both nodes get the taller of their preferred heights, so they line up.
        double height = calcNodeHeight(width);

        // For example, with a break width of 600, a width of 500 stacks the nodes at y and y+h+5
        // for a total height of 2h+5, while 800 places two 400-wide nodes at x and x+405.
        if(width < breakWidth) {
            node1.resizeRelocate(x, y, width, height);
            node2.resizeRelocate(x, y + height + 5, width, height);
            return new Dimension2D(width, height * 2 + 5);
        } else {
            final double halfWidth = width / 2.0;
            node1.resizeRelocate(x, y, halfWidth, height);
            node2.resizeRelocate(x + halfWidth + 5, y, halfWidth, height);
            return new Dimension2D(width, height);
        }
    }

    private double calcNodeHeight(double width) {
        final double node1Height = node1.prefHeight(width);
        final double node2Height = node2.prefHeight(width);
        return node1Height > node2Height ? node1Height : node2Height;
    }

    /**
     * Returns the same height that layout would report for this width, without moving any node.
     */
    public double computeHeight(double width) {
        final double node2Height = calcNodeHeight(width);

        if(width < breakWidth) {
            return node2Height * 2 + 5;
        } else {
            return node2Height;
        }
    }
}
