/*
 * Draws a working order leg as a "W" label clipped to an arrow outline, mirrored horizontally for
 * puts, with a right-click menu for the leg's order status. updateItem points the menu at the new
 * leg's order status, and an event filter repeats that just before the menu opens.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.trade.model.OrderStatusLeg;

import javafx.scene.control.Label;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.layout.Region;
import javafx.scene.shape.ClosePath;
import javafx.scene.shape.HLineTo;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.Shape;

import com.cylania.javafx.control.CellRenderer;

public class TableOptionWorkingLegView extends Label implements CellRenderer<OrderStatusLeg> {

    private OrderStatusLeg orderStatusLeg;

    private final Shape outline;
    private final OrderStatusActionsContextMenu contextMenu;

    public TableOptionWorkingLegView() {
        this.outline = new WorkingLegShape(this);
        this.contextMenu = OrderStatusActionsContextMenu.create();

        getStyleClass().add("order-entry-table-option-working-leg");
        // Bounds picking lets clicks anywhere in the rectangle reach the label, not only inside
        // the arrow shape.
        setPickOnBounds(true);
        setText("W");
        setShape(outline);

        setContextMenu(contextMenu);
        // The filter runs before the menu is handled, so the menu is retargeted to the current
        // item before it shows; a null item leaves the previous target in place.
        addEventFilter(ContextMenuEvent.CONTEXT_MENU_REQUESTED, event -> {
            final OrderStatusLeg item = getItem();

            if (null != item) {
                contextMenu.setOrderStatus(this, item.getOrderStatus());
            }
        });
    }

    @Override
    public void setUpRenderer() {
    }

    @Override
    public OrderStatusLeg getItem() {
        return orderStatusLeg;
    }

    @Override
    public void updateItem(int index, OrderStatusLeg item) {
        // Expects a non-null item, since isCall and getOrderStatus are read without a check.
        orderStatusLeg = item;

        // A scale of -1 mirrors the label around its centre, so a put's arrow points the opposite
        // way from a call's.
        setScaleX(orderStatusLeg.isCall() ? 1 : -1);
        contextMenu.setOrderStatus(this, item.getOrderStatus());
    }

    @Override
    public void tearDownRenderer() {
    }

    /**
     * Example at 30 by 30: points (0,0), (20,0), (30,15), (20,30), (0,30), then closed. The arrow
     * head is always 10 pixels wide, and the bindings redraw the path when the parent resizes.
     */
    public static class WorkingLegShape extends Path {
        public WorkingLegShape(final Region parent) {
            final MoveTo origin = new MoveTo(0, 0);

            final HLineTo top = new HLineTo();
            top.xProperty().bind(parent.widthProperty().subtract(10));

            final LineTo arrowTipTop = new LineTo();
            arrowTipTop.xProperty().bind(parent.widthProperty());
            arrowTipTop.yProperty().bind(parent.heightProperty().divide(2));

            final LineTo arrowTipBottom = new LineTo();
            arrowTipBottom.xProperty().bind(top.xProperty());
            arrowTipBottom.yProperty().bind(parent.heightProperty());

            final HLineTo bottom = new HLineTo();
            bottom.setX(0);

            getElements().setAll(origin, top, arrowTipTop, arrowTipBottom, bottom, new ClosePath());
        }
    }
}
