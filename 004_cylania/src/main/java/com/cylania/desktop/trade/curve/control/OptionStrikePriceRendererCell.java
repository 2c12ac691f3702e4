/*
 * A collection cell for one curve tick whose only graphic is an OptionStrikePriceRenderer. It
 * passes the tick and the view's strike price mode down to the renderer, and maps its own index to
 * a visible expiration and its tick column to a ruler position for hover events. The renderer
 * calls back into this cell for its index.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.OptionStrikePriceMode;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.OptionStrikePricesView;
import com.cylania.desktop.trade.event.CurveCellEvent;
import com.cylania.javafx.control.CollectionCell;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.ui.orderEntry.curve.CurveTick;

import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Skin;

import tasty.ui.orderentry.curve.CurveColumn;
import tasty.ui.orderentry.curve.OptionExpirationTuple;

public class OptionStrikePriceRendererCell extends CollectionCell<CurveTick> {
	/**
	 * Key under which the cell stores itself in both its own and the renderer's properties, so
	 * code handling either node can find the cell.
	 */
	public static final String RENDERER_CELL = OptionStrikePriceRendererCell.class.getName();
	private final TickColumn tickColumn;
	private final OptionStrikePriceRenderer renderer;
	private final CurveController curveController;
	private final OptionStrikePricesView optionStrikePricesView;

	public OptionStrikePriceRendererCell(TickColumn tickColumn, OptionStrikePricesView optionStrikePricesView, CurveController curveController, QuoteService quoteService) {
		this.tickColumn = tickColumn;
		this.optionStrikePricesView = optionStrikePricesView;
		this.curveController = curveController;
		this.renderer = new OptionStrikePriceRenderer(curveController, this, quoteService);
		renderer.getProperties().put(RENDERER_CELL, this);
		getProperties().put(RENDERER_CELL, this);
		setGraphic(renderer);
		setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
		// The renderer wraps 3px inside the cell's width.
		renderer.wrappingWidthProperty().bind(widthProperty().subtract(3));

		// The listener fires only on later changes, so the current mode is applied right after it
		// is added.
		optionStrikePricesView.strikePriceModeProperty()
				.addListener((ChangeListener<OptionStrikePriceMode>) (observable, oldValue, newValue) -> renderer.setStrikePriceMode(newValue));
		renderer.setStrikePriceMode(optionStrikePricesView.getStrikePriceMode());
	}

	@Override
	protected void updateItem(CurveTick item, boolean empty) {
		super.updateItem(item, empty);
		// Empty cells and null items hand the renderer a null tick, which clears its quote and
		// text.
		if (!empty && null != item) {
			renderer.setCurveTick(item);
		} else {
			renderer.setCurveTick(null);
		}
	}

	@Override
	protected Skin<?> createDefaultSkin() {
		return new OptionStrikePriceRendererCellSkin(this);
	}

	public void setStrikePriceMode(OptionStrikePriceMode mode) {
		renderer.setStrikePriceMode(mode);
	}

	/**
	 * Uses the same index mapping as the renderer; returns null when the index is past the visible
	 * expirations.
	 */
	public OptionExpiration getOptionExpiration() {
		ObservableList<OptionExpirationTuple> visibleExpirations = curveController.getVisibleExpirations();
		int index = getIndex();
		if (index >= visibleExpirations.size()) {
			return null;
		}
		return visibleExpirations.get(index).getOptionExpiration();
	}

	public CurveColumn getRulerTick() {
		return tickColumn.getTickColumn();
	}

	public int getRulerIndex() {
		return tickColumn.getIndex();
	}

	/**
	 * The hover event carries the expiration, ruler index and cell index together with the strike
	 * offset given by the caller.
	 */
	public CurveCellEvent createCellHoverEvent(int strikeOffsetIndex, double strikeOffsetLayoutX) {
		return new CurveCellEvent(CurveCellEvent.STRIKE_HOVER, getOptionExpiration(), getRulerIndex(), getIndex(), strikeOffsetIndex, strikeOffsetLayoutX);
	}

	public Action getDefaultAction() {
		return optionStrikePricesView.getDefaultAction();
	}
}
