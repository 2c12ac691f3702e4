/*
 * Renders one working option order leg as a small label marked "W", clipped to an arrow outline.
 * The arrow points right for calls and, mirrored with a negative X scale, left for puts. A shared
 * order-status menu is attached once and pointed at the current leg's order status on each
 * request.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.trade.model.OrderStatusLeg;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.shape.ClosePath;
import javafx.scene.shape.HLineTo;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.Shape;

public class TableOptionWorkingLegView
		extends Label
		implements CellRenderer<OrderStatusLeg> {
	private OrderStatusLeg orderStatusLeg;
	private final Shape outline;
	private final OrderStatusActionsContextMenu contextMenu;

	public TableOptionWorkingLegView() {
		this.outline = new WorkingLegShape(this);
		this.contextMenu = new OrderStatusActionsContextMenu();

		this.getStyleClass().add("order-entry-table-option-working-leg");
		// Picking uses the whole rectangle, so clicks in the corners cut away by the arrow still
		// reach the label.
		this.setPickOnBounds(true);
		this.setText("W");
		this.setShape(this.outline);
		this.setContextMenu(this.contextMenu);
		this.setOnContextMenuRequested(event -> {
		    final OrderStatusLeg item = getItem();
		    // With no item, the menu keeps whatever order status it was last given.
		    if (null != item) {
                this.contextMenu.setOrderStatus(item.getOrderStatus());
            }
        });
	}

	@Override
	public void setUpRenderer() {
		// Ignore
	}

	@Override
	public OrderStatusLeg getItem() {
		return this.orderStatusLeg;
	}

	@Override
	public void updateItem(final int index, final OrderStatusLeg item) {
		this.orderStatusLeg = item;
		// Expects a non-null leg, since isCall is read straight away.
		this.setScaleX(this.orderStatusLeg.isCall() ? 1 : -1);
	}

	@Override
	public void tearDownRenderer() {
		// Ignore
	}

	/**
	 * Outline whose points track the parent's size through bindings: (0,0), (width-10,0), tip at
	 * (width,height/2), (width-10,height), (0,height). Example: a 30x30 label gives (0,0), (20,0),
	 * (30,15), (20,30), (0,30).
	 */
	public static class WorkingLegShape
			extends Path {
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

            this.getElements().setAll(origin,
                                top,
                                arrowTipTop,
                                arrowTipBottom,
                                bottom,
                                new ClosePath()
            );
        }
	}
}
