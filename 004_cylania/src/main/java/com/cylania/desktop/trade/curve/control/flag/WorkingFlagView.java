/*
 * Draws a working order leg as an arrow-ended flag whose text reads "W: ", quantity, asset type, "
 * @ ", price and fill. Each text part is bound to an OrderStatusLegAdapter. The shape widens with
 * the text body plus an arrow head on each side. The body sits just after the left arrow head and
 * is centred vertically. The context menu acts on the order status that owns the shown leg.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.desktop.trade.curve.shape.WorkingFlagShape;
import com.cylania.desktop.trade.model.OrderStatusLegAdapter;
import com.cylania.desktop.trade.model.SecurityEntryAdapter;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.trade.model.OrderStatusLeg;

import javafx.scene.input.ContextMenuEvent;
import javafx.scene.shape.Shape;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class WorkingFlagView extends FlagView<OrderStatusLeg> {
	public static final String WORKING_PREFIX = "W: ";

	private final Text fullQuantityText = new PlainText();
	private final Text fullAssetTypeText = new PlainText();
	private final Text atText = new PlainText(" @ ");
	private final Text priceText = new PlainText();
	private final Text fillText = new PlainText();

	private final OrderStatusLegAdapter adapter = new OrderStatusLegAdapter(this);
	private final WorkingFlagShape bodyShape = new WorkingFlagShape();
	private final TextFlow fullBody = new TextFlow(new PlainText(WORKING_PREFIX), fullQuantityText, fullAssetTypeText, atText, priceText, fillText);
	private final OrderStatusActionsContextMenu contextMenu = new OrderStatusActionsContextMenu();

	public WorkingFlagView() {
		getStyleClass().add("order-entry-curve-flag-working");

		getChildren().addAll(bodyShape.getPath(), fullBody, accountIndicator);
		fullQuantityText.textProperty().bind(adapter.quantityTextProperty());
		fullAssetTypeText.textProperty().bind(adapter.assetTypeShortNameProperty());
		priceText.textProperty().bind(adapter.priceTextProperty());
		fillText.textProperty().bind(adapter.fillTextProperty());

		fullBody.getStyleClass().add("order-entry-curve-flag-body");

		// The shape width is the body width plus two arrow heads: a 100 px body with 6 px heads
		// gives 112.
		bodyShape.widthProperty().bind(fullBody.widthProperty().add(bodyShape.getArrowHeadWidth() * 2));
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();

		fullBody.autosize();
		// Offsetting by one arrow head keeps the text clear of the left head.
		fullBody.setLayoutX(bodyShape.getArrowHeadWidth());
		LayoutUtil.verticalCenter(this, fullBody);
	}

	@Override
	public FlagType getFlagType() {
		// Option-like asset types choose the option working type; all others choose the stock one.
		return adapter.getAssetType().isOptionLike() ? FlagType.OPTION_WORKING : FlagType.STOCK_WORKING;
	}

	@Override
	public Shape getBodyShape() {
		return bodyShape.getPath();
	}

	@Override
	public double getViewWidth() {
		// The width is the preferred body width plus two arrow heads, with a floor of 60. A 40 px
		// body with 6 px heads gives 52, so the view reports 60.
		return Math.max(60, fullBody.prefWidth(-1) + bodyShape.getArrowHeadWidth() * 2);
	}

	@Override
	public SecurityEntryAdapter<OrderStatusLeg> getAdapter() {
		return adapter;
	}

	@Override
	protected void showContextMenu(ContextMenuEvent event) {
		// The menu receives the leg's parent order status, not the leg itself.
		contextMenu.setOrderStatus((getAdapter().getEntry().getOrderStatus()));
		contextMenu.show(this, event.getScreenX(), event.getScreenY());
	}
}
