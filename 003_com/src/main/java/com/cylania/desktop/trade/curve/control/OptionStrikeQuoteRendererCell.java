/*
 * Indexed cell that shows a quote for one curve cell. A renderer from the curve controller, set to
 * the buy or sell side by the default action, produces the text and a numeric direction that the
 * cell mirrors. The cell stores itself in its properties under RENDERER_CELL, and its skin tags
 * each child node with the same key, so those nodes can look the cell up. createCellHoverEvent
 * packs the expiration, ruler column index, row index and strike offset into a strike hover event.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.event.CurveCellEvent;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionExpiration;

import javafx.scene.control.OverrunStyle;
import javafx.scene.control.Skin;

import tasty.javafx.control.SimpleIndexedCell;
import tasty.ui.orderentry.curve.CurveCell;
import tasty.ui.orderentry.curve.CurveCellQuoteRenderer;

public class OptionStrikeQuoteRendererCell extends SimpleIndexedCell<CurveCell> {
	public static final String RENDERER_CELL = OptionStrikeQuoteRendererCell.class.getName();
	private final TickColumn tickColumn;
	private final CurveCellQuoteRenderer renderer;
	private final Action defaultAction;
	/**
	 * Kept in fields because they are added as weak observers; holding them here keeps text and
	 * direction updates alive for as long as the cell exists.
	 */
	private final Observer<ChangeEvent> textObserver;
	private final Observer<ChangeEvent> directionObserver;

	public OptionStrikeQuoteRendererCell(TickColumn tickColumn,
	                                     CurveController curveController,
	                                     Action defaultAction) {
		this.tickColumn = tickColumn;
		this.renderer = curveController.createCurveCellQuoteRenderer();
		this.renderer.setBuySide(defaultAction.isLong());
		this.defaultAction = defaultAction;
		getStyleClass().add("numeric-value");
		setTextOverrun(OverrunStyle.CLIP);
		getProperties().put(RENDERER_CELL, this);
		textObserver = BouleUtil.addWeakObserverAndTrigger(renderer.textProperty(),
				event -> setText(renderer.getText()));
		directionObserver = BouleUtil.addWeakObserverAndTrigger(renderer.numericDirectionProperty(),
				event -> NumericDirectionHelper.updateDirection(this, renderer.getNumericDirection()));
	}

	@Override
	protected void updateItem(CurveCell item, boolean empty) {
		super.updateItem(item, empty);
		// The item is passed to the renderer whatever the value of empty, so the renderer also
		// receives the item of an empty cell.
		renderer.setCurveCell(item);
	}

	@Override
	protected Skin<?> createDefaultSkin() {
		return new OptionStrikeQuoteRendererCellSkin(this);
	}

	/**
	 * Returns null for an empty cell instead of reading the item.
	 */
	public OptionExpiration getOptionExpiration() {
		if (isEmpty()) {
			return null;
		}
		return getItem().getOptionExpiration();
	}

	public int getRulerIndex() {
		return tickColumn.getIndex();
	}

	/**
	 * The row comes from getIndex and the column from the tick column, so the event locates both
	 * the grid position and the hovered strike offset.
	 */
	public CurveCellEvent createCellHoverEvent(int strikeOffsetIndex, double strikeOffsetLayoutX) {
		return new CurveCellEvent(CurveCellEvent.STRIKE_HOVER,
				getOptionExpiration(), getRulerIndex(), getIndex(),
				strikeOffsetIndex, strikeOffsetLayoutX);
	}

	public Action getDefaultAction() {
		return defaultAction;
	}
}
