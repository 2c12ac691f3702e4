/*
 * Draws a position as a flag: a shape sized to the view, behind a text body of quantity and asset
 * type. Both texts are bound to a PositionEntryAdapter, which receives each rendered entry through
 * updateItem. A primary double-click toggles the selection helper, and the context menu is loaded
 * with the current entry before it shows. Option-like assets report the option flag type and their
 * days to expiration; other assets report the stock type and zero days.
 */
package com.cylania.desktop.trade.curve.control.flag;

import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.control.position.util.SelectedPositionNodeHelper;
import com.cylania.desktop.trade.curve.shape.PositionFlagShape;
import com.cylania.desktop.trade.model.PositionEntryAdapter;
import com.cylania.desktop.trade.model.SecurityEntryAdapter;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.trade.model.PositionEntry;

import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.shape.Shape;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public class PositionFlagView extends FlagView<PositionEntry> {
	private final Text quantityText = new PlainText();
	private final Text assetTypeText = new PlainText();
	private final TextFlow body = new TextFlow(quantityText, assetTypeText);

	/**
	 * The adapter is built with this view, and its properties drive both text nodes.
	 */
	private final PositionEntryAdapter adapter = new PositionEntryAdapter(this);
	private final PositionFlagShape bodyShape = new PositionFlagShape();
	private final PositionActionsContextMenu contextMenu = new PositionActionsContextMenu();
	private final SelectedPositionNodeHelper selectedHelper = new SelectedPositionNodeHelper(this);

	public PositionFlagView() {
		getStyleClass().add("order-entry-curve-flag-position");

		// Child order sets paint order: the shape is at the back, then the text body, then the
		// account indicator.
		getChildren().addAll(bodyShape.getPath(), body, accountIndicator);
		quantityText.textProperty().bind(adapter.quantityTextProperty());
		assetTypeText.textProperty().bind(adapter.assetTypeShortNameProperty());

		body.getStyleClass().add("order-entry-curve-flag-body");

		// The shape is bound to the view's own width and height, so it fills the flag at any size.
		bodyShape.widthProperty().bind(widthProperty());
		bodyShape.heightProperty().bind(heightProperty());

		addEventHandler(MouseEvent.MOUSE_CLICKED, (event) -> {
			handleMouseEvent(event);
		});
	}

	private void handleMouseEvent(MouseEvent event) {
		if (MouseUtil.isPrimaryDoubleClick(event)) {
			selectedHelper.toggle();
			// Consuming the event stops the double-click from reaching handlers on parent nodes.
			event.consume();
		}
	}

	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		// The body is sized to its preferred size first, so it can then be centred in the flag.
		body.autosize();
		LayoutUtil.center(this, body);
	}

	@Override
	public void updateItem(int index, PositionEntry item) {
		super.updateItem(index, item);
		// The helper gets the same entry, so a toggle acts on the position being shown.
		selectedHelper.setPositionEntry(item);
	}

	@Override
	public FlagType getFlagType() {
		return adapter.getAssetType().isOptionLike() ? FlagType.OPTION_POSITION : FlagType.STOCK_POSITION;
	}

	@Override
	public Shape getBodyShape() {
		return bodyShape.getPath();
	}

	@Override
	public int getDaysToExpiration() {
		return adapter.getAssetType().isOptionLike() ? adapter.getSecurity().getDaysToExpiration() : 0;
	}

	@Override
	public double getViewWidth() {
		// The width is a fixed 58 px, whatever the text.
		return 58;
	}

	@Override
	public SecurityEntryAdapter<PositionEntry> getAdapter() {
		return adapter;
	}

	@Override
	protected void showContextMenu(ContextMenuEvent event) {
		contextMenu.setPositionEntry(getAdapter().getEntry());
		contextMenu.show(this, event.getScreenX(), event.getScreenY());
	}
}
