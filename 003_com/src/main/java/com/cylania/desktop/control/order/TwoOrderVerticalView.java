/*
 * Lays out exactly two order nodes stacked vertically with a 10 px gap, to the right of a 30 px
 * column that holds two arrow curves. Both curves start at one point on the vertical center and
 * bend up and down to the middle of each node. With any node count other than two, the preferred
 * width is 30, the preferred height is 0, and layout places nothing. Subclasses can move the curve
 * column through getLayoutOffsetX and place extra nodes in doLayoutSupplemental, which runs after
 * the two nodes are placed.
 */
package com.cylania.desktop.control.order;

import com.cylania.boule.BouleObject;
import com.cylania.desktop.control.ArrowQuadCurve;
import com.cylania.trade.model.Order;

import java.util.List;
import java.util.function.Supplier;

import javafx.geometry.Insets;

import com.cylania.javafx.util.InsetsHelper;

public class TwoOrderVerticalView<O extends BouleObject & Order> extends ComplexOrderView<O> {

    protected final ArrowQuadCurve topLine;
    protected final ArrowQuadCurve bottomLine;

    /*package*/ TwoOrderVerticalView(
        List<O> orders, Supplier<ComplexOrderNode<O>> nodeSupplier,
        Supplier<ArrowQuadCurve> lineSupplier) {
        super(orders, nodeSupplier);

        topLine = lineSupplier.get();
        bottomLine = lineSupplier.get();
        // The curves go under the order nodes the adapter has already added.
        getChildren().addAll(0, List.of(topLine, bottomLine));
        
    }

    @Override
    protected double computePrefWidth(double height) {

        List<ComplexOrderNode<O> > nodes = getComplexOrderNodes();

        if (2 != nodes.size()) return 30;

        ComplexOrderNode<O> node1 = nodes.get(0);
        ComplexOrderNode<O> node2 = nodes.get(1);

        Insets insets = getInsets();
        // Insets plus the 30 px curve column plus the wider node; with 5 px insets on each side
        // and nodes of 100 and 120, that is 160.
        return insets.getRight() + insets.getLeft() + 30 +
            Math.max(node1.prefWidth(height), node2.prefWidth(height));
    }

    @Override
    protected double computePrefHeight(double width) {

        List<ComplexOrderNode<O> > nodes = getComplexOrderNodes();

        if (2 != nodes.size()) return 0;

        ComplexOrderNode<O> node1 = nodes.get(0);
        ComplexOrderNode<O> node2 = nodes.get(1);

        Insets insets = getInsets();
        // Both node heights plus the 10 px gap; nodes of 20 and 30 with no insets give 60.
        return insets.getTop() + insets.getBottom() +
            node1.prefHeight(width) + 10 + node2.prefHeight(width);
    }

    @Override
    protected void layoutChildren() {

        InsetsHelper helper = InsetsHelper.create(this);

        List<ComplexOrderNode<O> > nodes = getComplexOrderNodes();

        if (2 != nodes.size()) return;

        ComplexOrderNode<O> node1 = nodes.get(0);
        double node1PrefHeight = node1.prefHeight(helper.contentWidth);
        ComplexOrderNode<O> node2 = nodes.get(1);
        double node2PrefHeight = node2.prefHeight(helper.contentWidth);

        double centerY = helper.calcCenterY(0);
        // Centers the pair as a block: with a content height of 100 and nodes of 20 and 30, node1Y
        // is contentY + 20 and node2Y is contentY + 50.
        double node1Y = helper.contentY + (helper.contentHeight - node1PrefHeight -
            node2PrefHeight - 10) / 2;
        double node2Y = node1Y + node1PrefHeight + 10;

        double layoutOffsetX = getLayoutOffsetX(helper);
        double curveEndX = layoutOffsetX + 30;

        // Both curves leave from the same point, with a control point 10 px above or below it, and
        // end at the middle of their node at the start of the node column.
        topLine.setPoints(
            layoutOffsetX, centerY,
            layoutOffsetX, centerY - 10,
            curveEndX, node1Y + node1PrefHeight / 2);
        bottomLine.setPoints(
            layoutOffsetX, centerY,
            layoutOffsetX, centerY + 10,
            curveEndX, node2Y + node2PrefHeight / 2);

        // Each node gets its preferred width for its preferred height, not the content width, so
        // nodes can differ in width.
        node1.resizeRelocate(curveEndX, node1Y, node1.prefWidth(node1PrefHeight),
            node1PrefHeight);
        node2.resizeRelocate(curveEndX, node2Y, node2.prefWidth(node2PrefHeight),
            node2PrefHeight);

        doLayoutSupplemental(layoutOffsetX, helper);
    }

    protected void doLayoutSupplemental(double layoutOffsetX, InsetsHelper helper) {}


    /**
     * By default the curves start at the left edge of the content area.
     */
    protected double getLayoutOffsetX(InsetsHelper helper) {
        return helper.contentX;
    }
}
