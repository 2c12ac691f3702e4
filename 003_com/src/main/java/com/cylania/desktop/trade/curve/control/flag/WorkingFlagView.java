/*
 * Renders a full-size flag for one working order leg. It draws an arrow-shaped outline whose width
 * follows the description label, placing the label after the arrow head and centring it
 * vertically. The context menu offers actions on the leg's order.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.trade.curve.shape.WorkingFlagShape;
import com.cylania.desktop.trade.model.OrderStatusLegAdapter;
import com.cylania.desktop.trade.model.SecurityEntryAdapter;
import com.cylania.trade.model.OrderStatusLeg;

import javafx.scene.control.Label;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.shape.Shape;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.util.LayoutUtil;
import tasty.ui.boule.UiOrderStatusLeg;

public class WorkingFlagView extends FlagView<OrderStatusLeg> {
	private final OrderStatusLegAdapter adapter = new OrderStatusLegAdapter(this);
	private final WorkingFlagShape bodyShape = new WorkingFlagShape();

	private final Label body = new Label();
	private final FxBouleAdapter<OrderStatusLeg, Label> bodyAdapter = FxBoule.label(body, UiOrderStatusLeg.CURVE_MODE_FLAG_DESCRIPTION);

	private final OrderStatusActionsContextMenu contextMenu = OrderStatusActionsContextMenu.create();

	public WorkingFlagView() {
		getStyleClass().add("order-entry-curve-flag-working");
		getChildren().addAll(this.bodyShape.getPath(), this.body, this.accountIndicator);
		this.bodyAdapter.sourceProperty().bind(this.adapter.entryProperty());
		this.body.getStyleClass().add("order-entry-curve-flag-body");
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		// The outline takes the computed width, not getViewWidth, so it can be narrower than the
		// 60-pixel minimum.
		this.bodyShape.setWidth(calcWidth());
		this.body.autosize();
		this.body.setLayoutX(this.bodyShape.getArrowHeadWidth());
		LayoutUtil.verticalCenter(this, this.body);
	}

	@Override
	public FlagType getFlagType() {
		return this.adapter.getAssetType().isOptionLike() ? FlagType.OPTION_WORKING : FlagType.STOCK_WORKING;
	}

	@Override
	public Shape getBodyShape() {
		return this.bodyShape.getPath();
	}

	@Override
	public double getViewWidth() {
		// A label 40 wide with 8-pixel arrow heads gives 56, which is raised to 60; a label 50
		// wide gives 66.
		return Math.max(60, calcWidth());
	}

	private double calcWidth() {
		// Leaves room for the label plus one arrow head on each side.
		return this.body.prefWidth(-1) + this.bodyShape.getArrowHeadWidth() * 2;
	}

	@Override
	public SecurityEntryAdapter<OrderStatusLeg> getAdapter() {
		return this.adapter;
	}

	@Override
	protected void showContextMenu(ContextMenuEvent event) {
		// One menu per flag, created with the view; each show first points it at this leg's order.
		this.contextMenu.setOrderStatus(this, getAdapter().getEntry().getOrderStatus());
		this.contextMenu.show(this, event.getScreenX(), event.getScreenY());
	}
}
