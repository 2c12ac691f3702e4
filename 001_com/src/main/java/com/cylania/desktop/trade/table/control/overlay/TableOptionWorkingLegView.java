/*
 * Draws a small "W" label with an arrow-shaped outline that marks a working option leg in a table
 * cell, and offers the order status context menu for that leg. The outline is a path bound to the
 * label's width and height, so it reshapes when the cell resizes. Each call to updateItem stores
 * the leg, flips the arrow by call or put, and points the menu at the leg's order status.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.trade.model.OrderStatusLeg;

import javafx.scene.control.Label;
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
    /**
     * Built once, with its path elements bound to this label's size, so no later resizing code is
     * needed.
     */
    private final Shape outline = new WorkingLegShape(this);
    private final OrderStatusActionsContextMenu contextMenu = OrderStatusActionsContextMenu.create();

    public TableOptionWorkingLegView() {
        getStyleClass().add("order-entry-table-option-working-leg");
        setPickOnBounds(true);
        setText("W");
        setShape(outline);
        setContextMenu(contextMenu);
        setOnContextMenuRequested(event -> {
            OrderStatusLeg item = getItem();
            // Right-clicks before the first updateItem find no leg, and no menu is shown.
            if (null != item) {
                contextMenu.setOrderStatus(this, item.getOrderStatus());
                contextMenu.show(this, event.getScreenX(), event.getScreenY());
            }
        });
    }

    public void setUpRenderer() {

    }

    @Override
    public OrderStatusLeg getItem() {
        return orderStatusLeg;
    }

    @Override
    public void updateItem(int i, OrderStatusLeg orderStatusLeg) {
        this.orderStatusLeg = orderStatusLeg;
        // A scale of -1 mirrors the label, so the arrow points right for calls and left otherwise.
        // The leg must be non-null here because isCall is called on it.
        setScaleX(this.orderStatusLeg.isCall() ? 1d : -1d);
        contextMenu.setOrderStatus(this, orderStatusLeg.getOrderStatus());
    }

    public void tearDownRenderer() {

    }

    /**
     * For a width of 40 and height of 20 the path runs (0,0) to (30,0) to (40,10) to (30,20) to
     * (0,20), then closes. The result is a right-pointing tip 10 pixels deep.
     */
    public static class WorkingLegShape extends Path {
        public WorkingLegShape(Region region) {
            MoveTo moveTo = new MoveTo(0, 0);

            HLineTo cutIn = new HLineTo();
            cutIn.xProperty().bind(region.widthProperty().subtract(10));

            LineTo pointTip1 = new LineTo();
            pointTip1.xProperty().bind(region.widthProperty());
            pointTip1.yProperty().bind(region.heightProperty().divide(2));

            LineTo pointTip2 = new LineTo();
            // Shares the cut-in x, so the bottom of the tip lines up with its top.
            pointTip2.xProperty().bind(cutIn.xProperty());
            pointTip2.yProperty().bind(region.heightProperty());

            HLineTo bottom = new HLineTo();
            bottom.setX(0);

            getElements().setAll(
                    moveTo,
                    cutIn,
                    pointTip1,
                    pointTip2,
                    bottom,
                    new ClosePath()
            );
        }
    }
}
